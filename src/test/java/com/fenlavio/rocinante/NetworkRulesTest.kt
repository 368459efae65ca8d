/*
 * Checks, without any UI, the network rules that signing in and instance requests depend on. These
 * cover which cookies the session jar sends and keeps, how typed instance addresses and handles
 * are normalized, how HTTP statuses and exceptions map to error kinds, which redirects count as
 * success, and how the unread notification count is found. Most tests call the utilities directly.
 * The last starts a JDK HttpServer on a loopback port and points a NetworkClient at it, so its
 * requests go through the real client.
 */
package com.fenlavio.rocinante

import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.SessionCookieJar
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.InstanceUrl
import com.fenlavio.rocinante.utils.NetworkErrorKind
import com.fenlavio.rocinante.utils.NetworkErrors
import com.sun.net.httpserver.HttpServer
import java.net.ConnectException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** The rules that signing in and every instance request rest on. */
class NetworkRulesTest {
    /**
     * Instance base URL used when saving cookies as if they came in a response from the instance.
     */
    private val instance = "https://books.example/".toHttpUrl()

    /**
     * Maps each cookie the jar would attach to a request for url from its name to its value, so
     * tests compare plain maps; an empty map means nothing would be sent.
     */
    private fun SessionCookieJar.sent(url: String) = loadForRequest(url.toHttpUrl()).associate { it.name to it.value }

    @Test
    fun cookieJarSendsOnlyToTheInstanceAndKeepsItCurrent() {
        // The header string holds two cookies, a Path attribute and a pair with an empty name;
        // only the two named cookies come back, so attributes and nameless pairs are not kept as
        // cookies.
        val jar = SessionCookieJar("bookwyrm_sessionid=s1; csrftoken=t1; Path=/; =x", "https://books.example")
        assertEquals(mapOf("bookwyrm_sessionid" to "s1", "csrftoken" to "t1"), jar.sent("https://books.example/user/alice"))
        // A different host gets no cookies, even for an image request.
        assertEquals(emptyMap<String, String>(), jar.sent("https://covers.example/a.jpg"))
        assertEquals("t1", jar.currentCsrfToken())

        // expiresAt(1) is one millisecond after the epoch and already past, so saving it removes
        // the stored session cookie, while the csrftoken of the same name replaces t1 with t2.
        val deleted = Cookie.Builder().name("bookwyrm_sessionid").value("x").domain("books.example").expiresAt(1).build()
        val renewed = Cookie.Builder().name("csrftoken").value("t2").domain("books.example").build()
        jar.saveFromResponse(instance, listOf(deleted, renewed))
        assertEquals(mapOf("csrftoken" to "t2"), jar.sent("https://books.example/"))

        // A session on another host drops the previous host's cookies.
        jar.syncSession("https://other.example", "bookwyrm_sessionid=s9")
        // After both syncs, requests to books.example get only s10: s9 and the t2 csrftoken saved
        // above are gone.
        jar.syncSession("https://third.example", "bookwyrm_sessionid=s10")
        assertEquals(mapOf("bookwyrm_sessionid" to "s10"), jar.sent("https://books.example/"))
    }

    @Test
    fun instanceUrlsAndHandles() {
        val urls = InstanceUrl.INSTANCE
        // Surrounding spaces, the path and upper case are dropped, and https is added when no
        // scheme is given.
        assertEquals("https://bookwyrm.social", urls.normalize("  BookWyrm.Social/user/x "))
        // An explicit http scheme and port are kept; only the trailing slash goes.
        assertEquals("http://127.0.0.1:8080", urls.normalize("http://127.0.0.1:8080/"))
        // A user@host handle yields the host's URL.
        assertEquals("https://book.club", urls.normalize("alice@book.club"))
        // Blank input normalizes to an empty string rather than a URL.
        assertEquals("", urls.normalize("   "))
        // A leading @ and a trailing slash are removed and the domain is lower-cased, while the
        // user part keeps its case.
        assertEquals("alice" to "book.club", urls.splitHandle("@alice@Book.Club/"))
        assertNull(urls.splitHandle("alice"))
        assertNull(urls.splitHandle("al ice@book.club"))
        // A domain without a dot is rejected here, like a handle with a space or one without @.
        assertNull(urls.splitHandle("alice@localhost"))
    }

    @Test
    fun errorsAreClassifiedByStatusThenByType() {
        assertEquals(NetworkErrorKind.SESSION_EXPIRED, NetworkErrors.classify(401))
        assertEquals(NetworkErrorKind.SESSION_EXPIRED, NetworkErrors.classify(403))
        assertEquals(NetworkErrorKind.NOT_FOUND, NetworkErrors.classify(404))
        assertEquals(NetworkErrorKind.RATE_LIMITED, NetworkErrors.classify(429))
        // The 5xx range ends at 599; 600 falls through to OTHER.
        assertEquals(NetworkErrorKind.SERVER_DOWN, NetworkErrors.classify(599))
        assertEquals(NetworkErrorKind.OTHER, NetworkErrors.classify(600))
        assertEquals(NetworkErrorKind.OFFLINE, NetworkErrors.classify(ConnectException()))
        assertEquals(NetworkErrorKind.TIMEOUT, NetworkErrors.classify(SocketTimeoutException()))
        // Even without a timeout exception type, a message mentioning a timeout classifies as
        // TIMEOUT.
        assertEquals(NetworkErrorKind.TIMEOUT, NetworkErrors.classify(IllegalStateException("read Timeout")))
    }

    @Test
    fun aRedirectToTheLoginPageIsNoSuccess() {
        // Builds a 302 response whose Location header is the given value, wrapped as a Retrofit
        // error response.
        fun redirect(location: String): Response<Unit> = Response.error("".toResponseBody(), okhttp3.Response.Builder()
            .request(Request.Builder().url("https://books.example/post/").build())
            .protocol(Protocol.HTTP_1_1).code(302).message("Found").header("Location", location)
            .body("".toResponseBody()).build())
        // Relative and absolute login URLs both fail; the second goes through isWriteSuccess,
        // which must reject a login redirect as well.
        assertFalse(BookWyrmUtils.isOkRedirect(redirect("/login?next=/post/")))
        assertFalse(BookWyrmUtils.isWriteSuccess(redirect("https://books.example/login/")))
        assertFalse(BookWyrmUtils.isOkRedirect(redirect("/.within.website/?redir=/")))
        // A redirect elsewhere on the instance, such as a profile, counts as success.
        assertTrue(BookWyrmUtils.isOkRedirect(redirect("/user/alice")))
        // Host comparison ignores case and the default https port, but a host that merely starts
        // with the instance's name does not match.
        assertTrue(NetworkClient.isInstanceHost("BOOKS.example", "https://books.example:443/"))
        assertFalse(NetworkClient.isInstanceHost("books.example.evil", "https://books.example/"))
    }

    @Test
    fun unreadCountFallsBackToTheHomePageAndToZero() = runBlocking {
        // Read by the server's handler on each request; null makes the API path answer 404.
        var apiCount: String? = null
        // Port 0 lets the system pick a free port, which is read back below from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/api/updates/notifications" -> apiCount
                "/" -> """<nav><strong data-poll="notifications"> 7 </strong></nav>"""
                else -> null
            }
            // For HttpServer a length of -1 means no body and 0 means a chunked body of any
            // length.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null) -1 else 0)
            exchange.responseBody.use { out -> body?.let { out.write(it.toByteArray()) } }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/"
            val api = NetworkClient.create(url, "")
            // With the API at 404, the count comes from the home page's notifications element, its
            // " 7 " trimmed to 7.
            assertEquals(7, BookWyrmScraper.unreadNotificationCount(url, api))
            apiCount = """{"count": 3}"""
            // Once the API answers, its count of 3 is used instead of the page's 7.
            assertEquals(3, BookWyrmScraper.unreadNotificationCount(url, api))
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0)
        }
        // No server from this test listens at that address, so both sources fail and the result is
        // 0 rather than an exception.
        assertEquals(0, BookWyrmScraper.unreadNotificationCount("http://127.0.0.1:9/", NetworkClient.create("http://127.0.0.1:9/", "")))
    }
}
