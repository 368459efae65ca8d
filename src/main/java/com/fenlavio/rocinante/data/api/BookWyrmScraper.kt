package com.fenlavio.rocinante.data.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.jsoup.Jsoup
import retrofit2.Response

fun BookWyrmScraper.buildProfileFormFields(html: String, newName: String, newSummary: String): List<Pair<String, String>>? {
    // Falls back to any POST form holding a summary field. Returns null when neither form exists.
    val form = Jsoup.parse(html).selectFirst("form[name=edit-profile]")
        ?: Jsoup.parse(html).select("form[method=post]").firstOrNull { it.selectFirst("[name=summary]") != null }
        ?: return null

    return form.select("input[name], textarea[name], select[name]").mapNotNull { element ->
        val name = element.attr("name").trim()
        // The token is skipped here because editProfile adds the caller's token itself. Copying
        // the page's token as well would send it twice.
        if (name.isEmpty() || name == "csrfmiddlewaretoken") return@mapNotNull null
        when {
            name == "name" -> Pair(name, newName)
            name == "summary" || name == "description" || name == "bio" -> Pair(name, newSummary)
            element.tagName() == "select" -> {
                // With no option marked selected, the first option is sent. Its value attribute is
                // used over its text.
                val selected = element.selectFirst("option[selected]") ?: element.selectFirst("option")
                selected?.let { Pair(name, if (it.hasAttr("value")) it.attr("value") else it.text()) }
            }
            element.tagName() == "textarea" -> Pair(name, element.wholeText())
            element.attr("type").lowercase() in listOf("file", "submit", "button", "image", "reset") -> null
            element.attr("type").lowercase() in listOf("checkbox", "radio") -> {
                // Matches browser submission: unchecked boxes send nothing, and checked ones
                // without a value send "on".
                if (element.hasAttr("checked")) Pair(name, element.attr("value").ifEmpty { "on" }) else null
            }
            else -> Pair(name, element.attr("value"))
        }
    }
}

suspend fun editProfile(
    api: BookWyrmApi, newName: String, newSummary: String, csrfToken: String
): Response<ResponseBody> {
    val getResponse = api.getProfilePreferences()
    if (!getResponse.raw().isSuccessful) return getResponse
    val html = getResponse.body()?.string() ?: return getResponse

    val fields = BookWyrmScraper.buildProfileFormFields(html, newName, newSummary)
        ?: return Response.error(400, "Form not found".toResponseBody())

    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
    multipart.addFormDataPart("csrfmiddlewaretoken", csrfToken)
    for (field in fields) {
        multipart.addFormDataPart(field.first, field.second)
    }
    return api.submitProfilePreferences(multipart.build())
}
