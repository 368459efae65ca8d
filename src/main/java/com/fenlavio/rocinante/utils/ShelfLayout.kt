package com.fenlavio.rocinante.utils

/**
 * User shelf layout: the ORDER in which the shelf's sections stack + which of
 * them are hidden, persisted as one string like [ProfileLayout]. Built-in
 * sections missing from a stored layout are appended.
 */
data class ShelfLayout(
    val order: List<String>,
    val hidden: Set<String>,
    /** Shelf body alignment. */
    val alignment: ShelfAlignment,
) {
    /** Visible sections in display order; slugs not part of [order] stack last. */
    fun visible(customThemes: List<String>): List<String> {
        val available = customThemes.toSet()
        // Slugs in order that are not in customThemes are dropped. The rest keep their stored
        // order, and unseen themes follow in input order before hidden ones are removed. For
        // example, order [a,b,c] with themes [c,x,a] gives [a,c,x].
        return (order.filter { it in available } + customThemes.filter { it !in order })
            .filter { it !in hidden }
    }

    fun isVisible(slug: String): Boolean = slug !in hidden

    /** Toggle only when [slug] is allowed to hide. */
    fun toggled(slug: String): ShelfLayout {
        if (!canHide(slug)) return this
        return copy(hidden = if (slug in hidden) hidden - slug else hidden + slug)
    }

    /** Whether [slug] may be hidden; unknown slugs may. */
    fun canHide(slug: String): Boolean = ShelfSection.fromSlug(slug)?.canHide ?: true

    /** Moves the section at index [from] to index [to]. */
    fun moved(from: Int, to: Int): ShelfLayout {
        // Out-of-range indices are ignored rather than throwing.
        if (from !in order.indices || to !in order.indices || from == to) return this
        // The index `to` applies to the list after removal, and add accepts up to size. For
        // example, [a,b,c] moved(0,2) gives [b,c,a].
        return copy(order = order.toMutableList().apply { add(to, removeAt(from)) })
    }

    /** Registers [slug] if needed and hides it, when it is allowed to hide. */
    fun hiding(slug: String): ShelfLayout {
        if (!canHide(slug)) return this
        // Registering first puts the slug in order, so encode writes it with its "-" mark.
        return withKnown(listOf(slug)).copy(hidden = hidden + slug)
    }

    /** Registers [slug] if needed and shows it. */
    fun showing(slug: String): ShelfLayout =
        withKnown(listOf(slug)).copy(hidden = hidden - slug)

    fun withAlignment(alignment: ShelfAlignment): ShelfLayout = copy(alignment = alignment)

    /** Appends the slugs of [slugs] that are not yet in [order]. */
    fun withKnown(slugs: List<String>): ShelfLayout {
        val missing = slugs.filter { it !in order }
        if (missing.isEmpty()) return this
        return copy(order = order + missing)
    }

    /** "slug,slug,-slug,…" — `-` marks hidden. */
    fun encode(): String = order.joinToString(",") { if (it in hidden) "-$it" else it }

    companion object {
        val DEFAULT: ShelfLayout = ShelfLayout(
            order = ShelfSection.entries.map { it.slug },
            hidden = emptySet(),
            alignment = ShelfAlignment.TOP,
        )

        /**
         * Reads a persisted layout. Section ids are translated to their slugs,
         * duplicates keep the first occurrence, and hiding stays limited to
         * sections that may be hidden.
         */
        fun decode(s: String?, alignmentId: String?): ShelfLayout {
            val alignment = ShelfAlignment.fromId(alignmentId)
            // Alignment is read separately, so it survives a blank or unusable layout string.
            if (s.isNullOrBlank()) return DEFAULT.copy(alignment = alignment)
            val order = mutableListOf<String>()
            val hidden = mutableSetOf<String>()
            for (raw in s.split(",")) {
                val token = raw.trim()
                if (token.isEmpty()) continue
                val wantsHidden = token.startsWith("-")
                val rawSlug = token.removePrefix("-")
                if (rawSlug.isEmpty()) continue

                // Section ids map to their slugs, and unrecognised tokens stay as custom slugs
                // instead of being dropped.
                val slug = ShelfSection.fromId(rawSlug)?.slug ?: rawSlug
                if (slug !in order) {
                    order += slug
                    val sectionCanHide = ShelfSection.fromSlug(slug)?.canHide ?: true
                    // Only the first occurrence sets the flag, and a "-" on a section that cannot
                    // hide is ignored.
                    if (wantsHidden && sectionCanHide) hidden += slug
                }
            }
            if (order.isEmpty()) return DEFAULT.copy(alignment = alignment)
            ShelfSection.entries.forEach {
                if (it.slug !in order) order += it.slug
            }
            return ShelfLayout(order, hidden, alignment)
        }
    }
}
