package com.fenlavio.rocinante.data.api

import android.os.Handler
import android.os.Looper
import com.fenlavio.rocinante.data.model.ProfileIcon
import com.fenlavio.rocinante.data.model.ProfileIconDeserializer
import com.fenlavio.rocinante.utils.NetworkErrors
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the instance's API over one OkHttp client per session. The client keeps the session's
 * cookies (SessionCookieJar, sent to the instance's host only) and does not follow redirects, so a
 * form post answers with its own 3xx. A 401 or 403 from the instance ends the session
 * (NetworkErrors.sessionExpiredEvent).
 */
object NetworkClient {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ProfileIcon::class.java, ProfileIconDeserializer())
        .create()

    /** The instance of the last API built: its root URL without the trailing slash. */
    @Volatile
    var lastInstanceHost: String? = null
        private set

    @Volatile
    var lastOkHttpClient: OkHttpClient? = null
        private set

    @Volatile
    private var lastCookieJar: SessionCookieJar? = null

    /** Calls to other hosts (covers, Open Library): no session cookies, redirects followed. */
    val imageCallFactory: Call.Factory = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The API of [instanceUrl], sending [cookie] (a Cookie header string, e.g. from the WebView). */
    fun create(instanceUrl: String, cookie: String): BookWyrmApi {
        val host = cleanHost(instanceUrl)
        val jar = SessionCookieJar(cookie, host)
        val client = OkHttpClient.Builder()
            .cookieJar(jar)
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                if ((response.code == 401 || response.code == 403) && isInstanceHost(response.request.url.host, host)) {
                    // Its observers are the UI's: they get it on the main thread.
                    Handler(Looper.getMainLooper()).post { NetworkErrors.reportSessionExpired() }
                }
                response
            }
            .build()
        val baseUrl = instanceUrl.trim().let { if (it.startsWith("http")) it else "https://$it" }.trimEnd('/') + "/"
        lastInstanceHost = baseUrl.trimEnd('/')
        lastOkHttpClient = client
        lastCookieJar = jar
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BookWyrmApi::class.java)
    }

    /** The session's csrftoken cookie, or null when it has none. */
    fun currentCsrfToken(): String? = lastCookieJar?.currentCsrfToken()

    /** Called after a book's edit is saved. The client keeps no HTTP cache, so no copy of [url] is held to drop. */
    fun evictCachedBook(url: String) {}

    /** Whether [host] is the instance [instanceHost] names (either may carry a scheme, port or path). */
    fun isInstanceHost(host: String, instanceHost: String?): Boolean {
        if (instanceHost.isNullOrBlank()) return false
        return cleanHost(host).equals(cleanHost(instanceHost), ignoreCase = true)
    }

    /** Whether a redirect [location] (absolute or relative to [requestUrl]) leads to the instance's login page. */
    fun isLoginLocation(location: String?, requestUrl: HttpUrl): Boolean {
        if (location.isNullOrBlank()) return false
        val target = requestUrl.resolve(location) ?: location.toHttpUrlOrNull() ?: return false
        return target.encodedPath.trimEnd('/') == "/login"
    }

    /** A host without scheme, user, port, path or trailing dot, in lower case. */
    internal fun cleanHost(host: String): String =
        host.trim().substringAfter("://").substringAfter('@').substringBefore('/').substringBefore('?')
            .substringBefore(':').trimEnd('.').lowercase()
}

/**
 * Reposts the preferences page's first POST form with name and summary replaced; a failed fetch
 * returns that response unchanged.
 */
suspend fun BookWyrmApi.editProfile(name: String, summary: String, csrfToken: String): retrofit2.Response<okhttp3.ResponseBody> {
    val resp = getProfilePreferences()
    if (!resp.isSuccessful) return resp
    val body = resp.body()?.string() ?: return resp

    val doc = org.jsoup.Jsoup.parse(body)
    // Without a POST form, a locally built 400 response is returned.
    val form = doc.selectFirst("form[method=post]") ?: return retrofit2.Response.error(400, "Form not found".toByteArray(Charsets.UTF_8).toResponseBody(null))

    val builder = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
    builder.addFormDataPart("csrfmiddlewaretoken", csrfToken)

    // Copy every other field of the form so the submission keeps the current values
    form.select("input, textarea, select").forEach { elem ->
        val inputName = elem.attr("name")
        // The page's own token is skipped so only the passed token is sent.
        if (inputName.isNullOrBlank() || inputName == "csrfmiddlewaretoken") return@forEach

        val inputType = elem.attr("type").lowercase()
        if (inputType == "file") return@forEach // Skip file inputs

        when (inputName) {
            "name" -> builder.addFormDataPart(inputName, name)
            "summary", "description", "bio" -> builder.addFormDataPart(inputName, summary)
            else -> {
                if (inputType == "checkbox" || inputType == "radio") {
                    if (elem.hasAttr("checked")) {
                        // Unchecked boxes are omitted, as a browser would; a checked box without a
                        // value sends "on".
                        val vStr = elem.attr("value").ifEmpty { "on" }
                        builder.addFormDataPart(inputName, vStr)
                    }
                } else if (elem.tagName() == "select") {
                    // The selected option is sent (else the first, as a browser would), its value over its text.
                    val selected = elem.selectFirst("option[selected]") ?: elem.selectFirst("option")
                    selected?.let { builder.addFormDataPart(inputName, if (it.hasAttr("value")) it.attr("value") else it.text()) }
                } else {
                    val v = if (elem.tagName() == "textarea") elem.text() else elem.attr("value")
                    builder.addFormDataPart(inputName, v)
                }
            }
        }
    }

    return submitProfilePreferences(builder.build())
}
