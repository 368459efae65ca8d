package com.fenlavio.rocinante.data.api

// Borra de la caché los datos guardados de una página de libro (vía NetworkClient).
internal suspend fun BookWyrmScraper.forgetBookEdits(bookUrl: String) {
    // This function sends no request; it only works through NetworkClient's cache.
    NetworkClient.evictCachedBook(bookUrl)
}
