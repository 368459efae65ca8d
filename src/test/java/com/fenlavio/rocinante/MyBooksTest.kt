package com.fenlavio.rocinante

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The My Books tab: the stand-in's shelves with their counts, a shelf's books, creating a shelf. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyBooksTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        val author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        // Shelved in this order: the shelf lists the last shelved first.
        listOf("Always Coming Home", "Lavinia", "The Dispossessed").forEach {
            instance.shelve("alice", instance.addBook(it, "About $it.", "English", author), instance.shelf("alice", "to-read"))
        }
        instance.shelve("alice", instance.addBook("Earthsea", "Islands.", "English", author), instance.shelf("alice", instance.addShelf("alice", "Favourite worlds", "", "public")))
    }

    @After
    fun tearDown() = instance.stop()

    private fun onMyBooks(block: (ActivityScenario<MainActivity>) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        rule.signIn(it, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_my_books))
        rule.onNodeWithText(string(R.string.nav_my_books)).performClick()
        block(it)
    }

    private fun shelfRow(title: String, count: Int) = hasClickAction() and hasText(title) and hasText("$count")

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun myBooksListsTheShelvesWithTheirCounts() = onMyBooks {
        rule.waitUntil(10_000) { rule.onAllNodes(shelfRow(string(R.string.shelf_to_read_title), 3)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(shelfRow(string(R.string.shelf_read_title), 0)).assertExists()
        rule.onNodeWithText(string(R.string.shelf_own_section)).assertExists()
        rule.onNode(shelfRow("Favourite worlds", 1)).assertExists()
    }

    @Test
    fun aShelfShowsItsBooksSortingByTitleReversesThemAndABookOpensItsDialog() = onMyBooks {
        rule.waitForText(string(R.string.shelf_to_read_title))
        rule.onNodeWithText(string(R.string.shelf_to_read_title)).performClick()
        rule.waitForText("Always Coming Home")
        assertTrue(top("The Dispossessed") < top("Lavinia") && top("Lavinia") < top("Always Coming Home"))
        rule.onNode(hasContentDescription(string(R.string.shelf_sort))).performClick()
        rule.onNodeWithText(string(R.string.shelf_sort_title_asc)).performClick()
        rule.waitForIdle()
        assertTrue(top("Always Coming Home") < top("Lavinia") && top("Lavinia") < top("The Dispossessed"))
        rule.onNodeWithText("Lavinia").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("About Lavinia.") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aCreatedShelfIsOnTheInstanceAndInTheList() = onMyBooks {
        rule.waitForText("Favourite worlds")
        rule.onNode(hasContentDescription(string(R.string.shelf_create_action))).performClick()
        rule.onNode(hasSetTextAction() and hasText(string(R.string.shelf_create_name))).performTextInput("Islands")
        rule.onNodeWithText(string(R.string.progress_btn_save)).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(shelfRow("Islands", 0)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Islands", instance.shelves("alice").last().name())
    }
}
