package com.fenlavio.rocinante.utils

/**
 * Profile page layout: the order in which the [ProfileSection] blocks stack,
 * plus which of them the user has hidden.  Every section always exists in
 * [sections] (hiding just filters the render); sections missing from a stored
 * layout are appended (visible).
 */
data class ProfileLayout(
    val sections: List<ProfileSection>,
    val hidden: Set<ProfileSection>,
) {
    /**
     * Keeps the stored stacking order; hidden sections are only skipped here, never removed from
     * sections.
     */
    val visibleSections: List<ProfileSection> get() = sections.filter { it !in hidden }

    fun isVisible(section: ProfileSection): Boolean = section !in hidden

    fun toggled(section: ProfileSection): ProfileLayout =
        copy(hidden = if (section in hidden) hidden - section else hidden + section)

    /** Persisted form: comma-separated section ids (prefix `-` = hidden). */
    fun encode(): String =
        sections.joinToString(",") { s -> if (s in hidden) "-${s.id}" else s.id }

    companion object {
        val DEFAULT: ProfileLayout =
            ProfileLayout(sections = ProfileSection.entries.toList(), hidden = emptySet())

        fun decode(encoded: String?): ProfileLayout {
            if (encoded.isNullOrBlank()) return DEFAULT
            val sections = mutableListOf<ProfileSection>()
            val hidden = mutableSetOf<ProfileSection>()
            for (raw in encoded.split(",")) {
                val token = raw.trim()
                if (token.isEmpty()) continue
                val isHidden = token.startsWith("-")
                // Tokens with no matching section id are skipped instead of failing the whole
                // decode.
                val section = ProfileSection.fromId(token.removePrefix("-")) ?: continue
                // Duplicates keep the first occurrence and its hidden flag, so "a,-a" leaves a
                // visible.
                if (section in sections) continue
                sections += section
                if (isHidden) hidden += section
            }
            // Nothing recognised: fall back to the default.
            if (sections.isEmpty()) return DEFAULT
            // Sections missing from the stored string are appended (and shown).
            ProfileSection.entries.forEach { if (it !in sections) sections += it }
            return ProfileLayout(sections, hidden)
        }
    }
}
