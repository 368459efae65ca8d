package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.ActivityPubObject
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.fenlavio.rocinante.utils.HtmlUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

// --- PROCESADOR DE ACTIVIDADES ---
// Contiene la lógica compleja para extraer datos de un objeto ActivityPub (JSON)
// y transformarlo en un objeto plano (TimelineUiItem) listo para la UI.
suspend fun TimelineRepository.buildTimelineItem(
    activity: ActivityPubActivity,
    actorNameHint: String?, // Nombre del actor si ya lo tenemos
    actorAvatarHint: String? // Avatar del actor si ya lo tenemos
): TimelineUiItem {
    // Obtener el objeto ActivityPub (contenido real del post)
    var realObject = activity.objectData

    // Si el objeto no viene embebido, lo descargamos desde la URL (Lazy Loading)
    if (realObject == null) {
        // Only a bare JSON string (the object's URL) is fetched. An embedded object would already
        // be in objectData.
        val urlId = activity.rawObjectData?.takeIf { it.isJsonPrimitive }?.asString
        if (urlId != null) {
            try {
                // Timeout: 4s
                val jsonStr = withTimeoutOrNull(4000) { fetchJsonForObject(this@buildTimelineItem, urlId) }
                if (jsonStr != null) {
                    realObject = Gson().fromJson(jsonStr, ActivityPubObject::class.java)
                }
            } catch (e: Exception) {
                // Ignorar errores silenciosamente, salvo la cancelación
                if (e is CancellationException) throw e
            }
        }
    }


    // --- HEURÍSTICA DE TIPO DE ACTIVIDAD ---
    // Intentamos mantener tipos específicos de BookWyrm (Comment, Quotation, Rating...)
    val rawType = if (activity.type == "Create") {
        // For Create, the inner object's type (Comment, Quotation…) wins over "Create" itself.
        realObject?.type ?: activity.type ?: context.getString(R.string.activity_fallback_type)
    } else {
        activity.type ?: context.getString(R.string.activity_fallback_type)
    }
    // Los artículos se muestran como reseñas
    val uiType = if (rawType == "Article") "Review" else rawType
    // Contenido textual del post
    val isAddActivity = activity.type == "Add"
    // This falls back to the last path segment of the id, e.g. ".../book/12" gives "12".
    val bookNameFromAdd = realObject?.name ?: realObject?.id?.substringAfterLast("/")
    var rawContent = when {
        // Para los "Add" al shelf generamos un texto por defecto
        isAddActivity && !bookNameFromAdd.isNullOrBlank() ->
            context.getString(R.string.activity_added_book_to_shelf_named, bookNameFromAdd)
        isAddActivity ->
            context.getString(R.string.activity_added_book_to_shelf)
        else -> realObject?.content ?: realObject?.name ?: activity.content ?: activity.name ?: ""
    }
    val bookFromActivity = activity.inReplyToBook
    // --- LÓGICA DE PORTADAS ---
    // 1. Intentar obtener portada adjunta al post
    val attachments = realObject?.attachment
    var coverUrl = attachments?.firstOrNull { it.mediaType?.startsWith("image/") == true || it.url?.endsWith(".jpg") == true || it.url?.endsWith(".png") == true || it.url?.endsWith(".webp") == true || it.url?.endsWith(".jpeg") == true }?.url
    if (coverUrl == null) coverUrl = realObject?.cover?.url

    // 2. Intentar obtener portada de la URL del libro asociado (Reseñas, listas...)
    val isBookTypeFromObject = realObject?.type == "Edition" || realObject?.type == "Work" || realObject?.type == "Book"
    val bookUrl = realObject?.inReplyToBook
        ?: bookFromActivity ?: if (isBookTypeFromObject && realObject != null) realObject.id else null


    if (bookUrl != null) {
        // Guardar/Recuperar de la caché en memoria
        if (coverUrl != null) {
            // The cover is stored under both the raw and the canonical book URL, so a later lookup
            // in either form hits.
            BookWyrmScraper.bookCoverCache[bookUrl] = coverUrl
            // También guardamos la versión canónica para facilitar el acierto
            BookWyrmScraper.bookCoverCache[BookWyrmScraper.canonicalBookUrl(bookUrl)] = coverUrl
        } else {
            // Intentar recuperar de caché (probando la versión directa y canónica)
            coverUrl =
                BookWyrmScraper.bookCoverCache[bookUrl] ?: BookWyrmScraper.bookCoverCache[BookWyrmScraper.canonicalBookUrl(
                    bookUrl
                )
                ]

            // Último recurso: Red (timeout de 1.5s)
            if (coverUrl == null) {
                coverUrl = try {
                    // ".../book/12" becomes ".../book/12.json"; a URL that already ends in ".json"
                    // is left unchanged.
                    val jsonUrl = if (bookUrl.endsWith(".json")) bookUrl else "$bookUrl.json"
                    // withTimeoutOrNull returns null on timeout instead of throwing, so a slow
                    // fetch ends here and not in the catch.
                    val jsonStr = withTimeoutOrNull(1500) { fetchJsonForBook(this@buildTimelineItem, jsonUrl) }
                    // Only bodies that look like a JSON object are parsed; HTML or empty responses
                    // give null.
                    if (jsonStr != null && jsonStr.trim().startsWith("{")) {
                        val j = com.google.gson.JsonParser().parse(jsonStr).asJsonObject
                        // cover.url is preferred; otherwise the first attachment's url is used.
                        val urlFound = j.getAsJsonObject("cover")?.get("url")?.asString
                            ?: j.getAsJsonArray("attachment")?.firstOrNull()?.asJsonObject?.get("url")?.asString
                        if (urlFound != null) {
                            BookWyrmScraper.bookCoverCache[bookUrl] = urlFound
                            BookWyrmScraper.bookCoverCache[BookWyrmScraper.canonicalBookUrl(bookUrl)] = urlFound
                        }
                        // Misses are never cached, so a book without a cover is fetched again on
                        // every build.
                        urlFound
                    } else null
                } catch (e: Exception) { if (e is CancellationException) throw e; null }
            }
        }
    }

    // --- BÚSQUEDA DE IDENTIDAD (ACTOR) ---
    // Obtener nombre y avatar del usuario que hizo el post
    // 1. Usar datos de pistas si vienen disponibles
    var finalActorName = actorNameHint ?: ""
    var finalActorAvatar = actorAvatarHint

    val actorUrl = activity.actor
    if (!actorUrl.isNullOrBlank()) {
        // 2. Intentar obtener desde el caché global de perfiles
        var profile = userRepository.profileCache[actorUrl]

        // 3. Si no está en caché, descargarlo de la red (timeout de 2.5s)
        if (profile == null) {
            // Timeouts, non-object bodies and parse errors all give null, and nothing is cached,
            // so the next item by this actor tries again.
            profile = try {
                val userStr = withTimeoutOrNull(2500) { fetchJsonForProfile(this@buildTimelineItem, actorUrl) }

                if (userStr != null && userStr.trim().startsWith("{")) {
                    NetworkClient.gson.fromJson(userStr, BookWyrmProfile::class.java).also {
                        userRepository.profileCache[actorUrl] = it
                    }
                } else null
            } catch (e: Exception) {
                // Ignorar, salvo la cancelación
                if (e is CancellationException) throw e
                null
            }
        }

        if (profile != null) {
            try {
                // Name precedence: a non-blank name, then preferredUsername, then the last path
                // segment of the actor URL.
                finalActorName = if (!profile.name.isNullOrBlank()) profile.name else profile.preferredUsername ?: actorUrl.substringAfterLast("/")
                // This always replaces actorAvatarHint, even with null when the profile has no
                // icon.
                finalActorAvatar = profile.icon?.url
            } catch (_: Exception) { /* Ignorar parsing */ }
        }
    }

    // Placeholder final si todo falla
    if (finalActorName.isBlank()) {
        finalActorName = context.getString(R.string.activity_unknown_user)
    }

    // Limpiar contenido HTML a Texto Plano
    val cleanContent = HtmlUtils.stripHtml(rawContent)

    // Texto por defecto para añadidos al shelf sin texto asociado
    val effectiveContent = if (cleanContent.isBlank()) {
        if (isAddActivity) context.getString(R.string.activity_added_book_generic) else ""
    } else cleanContent
    // --- EXTRACTOR DE TÍTULO DE LIBRO PARA EL HEADER ---
    // Usamos el nombre del objeto como título en el header
    val finalBookName = if ((isBookTypeFromObject || isAddActivity) && realObject != null) {
        // A blank name counts as no title.
        realObject.name?.takeIf { it.isNotBlank() }
    } else {
        null
    }

    // 1. Rating/Stars logic
    val rawRating = realObject?.rating
    // Ratings outside 0.5..5.0 (inclusive), e.g. 0 or 6, show no stars.
    val starsCount = if (rawRating != null && rawRating in 0.5..5.0) rawRating else null

    // 2. CW / Spoiler Logic
    val isSensitive = (realObject?.sensitive == true)
    val spoilerText = realObject?.summary?.let { HtmlUtils.stripHtml(it).trim() } ?: ""

    // A sensitive post with no summary gets an empty, non-null spoiler, so it is still flagged; a
    // post that is not sensitive and has no summary gets null. Text is cut to 200 characters.
    val finalSpoilerText = if (isSensitive || !spoilerText.isNullOrEmpty()) spoilerText.take(200) else null

    // --- CONSTRUCCIÓN DEL MODELO DE UI ---
    // Empaquetamos todo en un objeto simple para que Compose no tenga que pensar
    return TimelineUiItem(
        id = activity.id ?: "",
        type = uiType,
        published = activity.published ?: "",
        content = effectiveContent,
        bookCoverUrl = coverUrl,     // URL de portada (o null)
        bookUrl = bookUrl,    // URL para abrir al tocar
        actorName = finalActorName,
        actorUrl = actorUrl.orEmpty(),
        userAvatarUrl = finalActorAvatar,
        objectId = realObject?.id ?: activity.id ?: "",

        // El título que acabamos de buscar
        bookTitle = finalBookName,

        starsCount = starsCount,
        spoilerText = finalSpoilerText
    )
}
