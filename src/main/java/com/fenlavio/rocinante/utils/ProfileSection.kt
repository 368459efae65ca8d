package com.fenlavio.rocinante.utils

import androidx.annotation.StringRes
import com.fenlavio.rocinante.R

/** The blocks of the profile page below its header, in their default order ([ProfileLayout]). */
enum class ProfileSection(val id: String, @StringRes val title: Int) {
    READING_GOAL("reading_goal", R.string.profile_reading_goal_title),
    CURRENTLY_READING("currently_reading", R.string.profile_currently_reading),
    TOP_RATED("top_rated", R.string.profile_top_rated),
    WHO_TO_FOLLOW("who_to_follow", R.string.profile_who_to_follow),
    STATS("stats", R.string.profile_section_stats);

    companion object {
        /** Null when no section has this id. */
        fun fromId(id: String): ProfileSection? = entries.firstOrNull { it.id == id }
    }
}
