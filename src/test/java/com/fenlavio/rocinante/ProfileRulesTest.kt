/*
 * Unit checks for three pure rules behind the profile. They cover how far ahead of or behind a
 * yearly reading goal the user is on a given date, how a stored section layout string decodes and
 * round-trips, and which handle forms are tried, in order, when following a user.
 */
package com.fenlavio.rocinante

import com.fenlavio.rocinante.data.repository.FollowActions
import com.fenlavio.rocinante.utils.ProfileLayout
import com.fenlavio.rocinante.utils.ProfileSection
import com.fenlavio.rocinante.utils.ReadingGoalPace
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules that the profile's goal, its saved layout and following someone rest on. */
class ProfileRulesTest {
    @Test
    fun paceComparesBooksReadWithTheShareOfTheYearGone() {
        // Day 73 of 2025: a goal of 24 expects 24 × 73 / 365 ≈ 4.8 books, counted as 5, so 3 read
        // gives −2 and 7 read gives +2.
        val day73 = LocalDate.of(2025, 3, 14)
        assertEquals(-2, ReadingGoalPace.INSTANCE.booksAheadOfSchedule(3, 24, day73))
        assertEquals(2, ReadingGoalPace.INSTANCE.booksAheadOfSchedule(7, 24, day73))
        // A goal of 0 gives null rather than a pace.
        assertNull(ReadingGoalPace.INSTANCE.booksAheadOfSchedule(3, 0, day73))
    }

    @Test
    fun aStoredLayoutKeepsItsOrderAndHiddenSectionsAndGainsNewOnes() {
        // Spaces around names are trimmed, "-" marks a hidden section, and both the unknown name
        // and the repeated who_to_follow are ignored.
        val layout = ProfileLayout.decode("who_to_follow, -reading_goal,unknown,who_to_follow")
        assertEquals(listOf(ProfileSection.WHO_TO_FOLLOW, ProfileSection.READING_GOAL), layout.sections.take(2))
        // Sections missing from the string are added, so every entry appears once.
        assertEquals(ProfileSection.entries.toSet(), layout.sections.toSet())
        assertEquals(setOf(ProfileSection.READING_GOAL), layout.hidden)
        assertEquals(layout, ProfileLayout.decode(layout.encode()))
        // A string with no known section names decodes to DEFAULT.
        assertEquals(ProfileLayout.DEFAULT, ProfileLayout.decode("nothing,known"))
    }

    @Test
    fun followTriesTheHandleFormsOfALocalOrARemoteUser() {
        val local = "https://books.example/user/bob"
        // For a local user, a full handle is tried without its leading @, then with it, then as
        // the profile URL.
        assertEquals(listOf("bob@books.example", "@bob@books.example", local),
            FollowActions.followCandidates("https://books.example/", "@bob@books.example", local))
        assertEquals(listOf("bob", "@bob", local), FollowActions.followCandidates("https://books.example/", "bob", local))
        val remote = "https://other.example/user/carol"
        // For a remote user typed by bare name, the order is the bare name, name@host taken from
        // the URL, @name, then the URL.
        assertEquals(listOf("carol", "carol@other.example", "@carol", remote),
            FollowActions.followCandidates("https://books.example/", "carol", remote))
        assertEquals(listOf("carol@other.example", "@carol@other.example", remote),
            FollowActions.followCandidates("https://books.example/", "carol@other.example", remote))
    }
}
