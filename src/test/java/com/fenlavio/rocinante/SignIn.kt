package com.fenlavio.rocinante

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** The stand-in instance with the account the tests and StartApp sign in with. */
fun startInstance(): StandInInstance = StandInInstance.start(0).apply { addAccount("alice", "secret") }

/**
 * Fills in the login screen and plays the WebView's part, as the host would: the browser loads the
 * instance's login page, posts its form, keeps the cookies the instance sets (in CookieManager), and
 * the page-finished callback that LoginScreen waits for fires.
 */
fun ComposeTestRule.signIn(scenario: ActivityScenario<MainActivity>, instance: StandInInstance, username: String, password: String) {
    waitForText(string(R.string.login_btn_login))
    onNode(hasSetTextAction() and hasText(string(R.string.login_field_instance))).performTextInput(instance.url())
    onNode(hasSetTextAction() and hasText(string(R.string.login_field_username))).performTextInput(username)
    onNodeWithText(string(R.string.login_btn_login)).performClick()
    waitUntil(10_000) { webView(scenario) != null }
    val webView = webView(scenario)!!
    val loginUrl = instance.url() + "login"
    assertEquals(loginUrl, shadowOf(webView).lastLoadedUrl)

    // The browser's part: GET the form, POST it with the CSRF token; redirects are not followed.
    val jar = mutableMapOf<String, Cookie>()
    val browser = OkHttpClient.Builder().followRedirects(false).cookieJar(object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = cookies.forEach { jar[it.name] = it }
        override fun loadForRequest(url: HttpUrl) = jar.values.toList()
    }).build()
    fun fetch(request: Request) = browser.newCall(request).execute().use { it.header("Location") to it.body!!.string() }
    val (_, form) = fetch(Request.Builder().url(loginUrl).build())
    val token = Jsoup.parse(form).selectFirst("input[name=csrfmiddlewaretoken]")!!.attr("value")
    val (location, _) = fetch(Request.Builder().url(loginUrl).post(
        FormBody.Builder().add("csrfmiddlewaretoken", token).add("localname", username).add("password", password).build()
    ).build())
    jar.values.forEach { CookieManager.getInstance().setCookie(instance.url(), "${it.name}=${it.value}") }
    val pageUrl = location?.let { loginUrl.toHttpUrl().resolve(it).toString() } ?: loginUrl
    runOnUiThread { shadowOf(webView).webViewClient.onPageFinished(webView, pageUrl) }
    waitForIdle()
}

fun webView(scenario: ActivityScenario<MainActivity>): WebView? {
    var found: WebView? = null
    scenario.onActivity { found = (it as Activity).window.decorView.find() }
    return found
}

private fun View.find(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
    else -> null
}
