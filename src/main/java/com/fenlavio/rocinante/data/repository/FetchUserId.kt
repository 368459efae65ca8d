package com.fenlavio.rocinante.data.repository

internal suspend fun BookWyrmRepository.getUserId(profileUrl: String): String? {
    return try {
        val response = api.getRawHtmlResponse("$profileUrl/books/to-read")
        if (response.isSuccessful) {
            val html = response.body()?.string() ?: ""
            // The "user" field may list its name and value attributes in either order
            val r = Regex("""name=["']user["'][^>]*?value=["'](\d+)["']|value=["'](\d+)["'][^>]*?name=["']user["']""", RegexOption.IGNORE_CASE)
            val m = r.find(html)
            // Group 1 is set when name precedes value, group 2 for the reverse; no match or a
            // failed request yields null.
            m?.groups?.get(1)?.value ?: m?.groups?.get(2)?.value
        } else null
    } catch (_: Exception) {
        null
    }
}
