package com.fenlavio.rocinante

import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.repository.TimelineRepository
import com.fenlavio.rocinante.data.repository.UserRepository
import com.fenlavio.rocinante.data.repository.loadTimelineContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timeline when the feed page gives nothing: the statuses of the outboxes, as ActivityPub has them. */
@RunWith(RobolectricTestRunner::class)
class TimelineFallbackTest {
    @Test
    fun withoutTheFeedPageTheTimelineComesFromTheOutbox() = runBlocking {
        val instance = startInstance()
        try {
            // Status 1, the first on this instance, as the objectId check shows.
            instance.addStatus("alice", "Review", "Slow start, great end.", "Dune", "${instance.url()}book/1", 4.0, "Ending")
            instance.addStatus("alice", "First!")
            instance.addAccount("bob", "pw")
            // The boost takes the next status number, 4, and the outbox lists by number, newest
            // first: 4, 2, then 1.
            instance.boost("alice", instance.addStatus("bob", "Reading Dune again"))
            // Without a session the feed page sends to the login page, while outboxes and actors are public.
            val api = NetworkClient.create(instance.url(), "")
            val repository = TimelineRepository(api, UserRepository(api), appContext)
            val load = loadTimelineContent(instance.url(), "alice", repository, "${instance.url()}user/alice/outbox", "", "")

            assertNull(load.nextFeedPage)
            // The boost item carries the text of bob's status.
            assertEquals(listOf("Reading Dune again", "First!", "Slow start, great end."), load.items.map { it.content })
            // A boost is the booster's.
            assertEquals("Announce" to "Alice", load.items[0].type to load.items[0].actorName)
            assertEquals("${instance.url()}user/alice", load.items[0].actorUrl)
            val review = load.items[2]
            assertEquals("Review", review.type)
            assertEquals("Alice", review.actorName)
            assertEquals(4.0, review.starsCount)
            // Taken from the status's content warning, which its JSON sends as summary.
            assertEquals("Ending", review.spoilerText)
            assertEquals("${instance.url()}book/1", review.bookUrl)
            assertTrue(review.objectId.endsWith("/user/alice/status/1"))
        } finally {
            // Runs even when an assertion fails, so the server always stops.
            instance.stop()
        }
    }
}
