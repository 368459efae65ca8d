package com.fenlavio.rocinante.data.api

import kotlin.text.Charsets

import okhttp3.ResponseBody.Companion.toResponseBody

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
                } else {
                    val v = if (elem.tagName() == "textarea") elem.text() else elem.attr("value")
                    builder.addFormDataPart(inputName, v)
                }
            }
        }
    }

    return submitProfilePreferences(builder.build())
}
