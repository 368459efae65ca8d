package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.ActivityPubCollection
import com.fenlavio.rocinante.data.model.BookWyrmAuthor
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.OutboxPage
import com.fenlavio.rocinante.data.model.ShelfPage
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The instance's HTML pages, forms and ActivityPub JSON. The base URL is the instance root; most
 * calls pass absolute URLs. Redirects are not followed (NetworkClient), so a form post answers with
 * its own 3xx.
 */
interface BookWyrmApi {
    /** Any page, as it comes (status, headers, body). */
    @GET
    suspend fun getRawHtmlResponse(@Url url: String): Response<ResponseBody>

    /**
     * Any ActivityPub document as text; a non-2xx answer throws HttpException. The Accept header asks
     * for the JSON of pages that are HTML to a browser (an actor's URL, a status's).
     */
    @Headers("Accept: application/activity+json, application/json")
    @GET
    suspend fun getRawJson(@Url url: String): ResponseBody

    @GET("preferences/profile")
    suspend fun getProfilePreferences(): Response<ResponseBody>

    @POST("preferences/profile")
    suspend fun submitProfilePreferences(@Body body: MultipartBody): Response<ResponseBody>

    /** The local user's actor document. */
    @GET("user/{username}.json")
    suspend fun getUserProfile(@Path("username") username: String): BookWyrmProfile

    /** A followers / following collection's first document (its totalItems). */
    @GET
    suspend fun getCollectionData(@Url url: String): ActivityPubCollection

    // Follows (the profile's lists, who to follow). A user is named by a candidate handle
    // (FollowActions): a local name, name@host, @name or an actor URL. The CSRF token defaults to
    // the session's csrftoken cookie.
    @GET("user/{username}/followers.json")
    suspend fun getFollowers(@Path("username") username: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): FollowingPage

    @GET("user/{username}/following.json")
    suspend fun getFollowing(@Path("username") username: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): FollowingPage

    /** Any actor document, by its id (the actor URL answers with JSON when asked for it). */
    @Headers("Accept: application/activity+json")
    @GET
    suspend fun getProfile(@Url url: String): BookWyrmProfile

    @FormUrlEncoded
    @POST("follow")
    suspend fun followUser(@Field("user") username: String, @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken()): Response<ResponseBody>

    @FormUrlEncoded
    @POST("unfollow")
    suspend fun unfollowUser(@Field("user") username: String, @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken()): Response<ResponseBody>

    @FormUrlEncoded
    @POST("accept-follow-request")
    suspend fun acceptFollowRequest(@Field("user") username: String, @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken()): Response<ResponseBody>

    @FormUrlEncoded
    @POST("delete-follow-request")
    suspend fun deleteFollowRequest(@Field("user") username: String, @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken()): Response<ResponseBody>

    // Notifications: the clear-all form.
    @FormUrlEncoded
    @POST("notifications")
    suspend fun postClearNotifications(@Field("csrfmiddlewaretoken") csrfToken: String): Response<ResponseBody>

    /** The instance's ISBN lookup: a JSON array of search results (`key`, `title`, `author`, ...). */
    @GET("isbn/{isbn}.json")
    suspend fun searchByIsbn(@Path("isbn") isbn: String): Response<ResponseBody>

    /** The instance's copy of a book at any URL (its own or a remote one): a 3xx to the local page. */
    @GET("resolve-book")
    suspend fun resolveBook(@Query("remote_id") url: String): Response<ResponseBody>

    /** A book's (edition's) ActivityPub document, `<book url>.json`. */
    @GET
    suspend fun getBookDetails(@Url url: String): BookWyrmBookDetails

    /** An author's ActivityPub document, `<author url>.json`. */
    @GET
    suspend fun getAuthor(@Url url: String): BookWyrmAuthor

    /** One page of an actor's outbox (`…/outbox?page=N`). */
    @GET
    suspend fun getOutboxData(@Url url: String): OutboxPage

    /** Posts a status (the feed's compose form); null fields are left out. */
    @FormUrlEncoded
    @POST("post/")
    suspend fun createStatus(
        @Field("user") user: String,
        @Field("content") content: String,
        @Field("privacy") privacy: String,
        @Field("csrfmiddlewaretoken") csrfToken: String,
        @Field("content_warning") contentWarning: String? = null,
        @Field("sensitive") sensitive: String? = null,
    ): Response<ResponseBody>

    /** Replies to the status [replyParent] (its numeric id). */
    @FormUrlEncoded
    @POST("post/reply")
    suspend fun replyToStatus(
        @Field("user") user: String,
        @Field("content") content: String,
        @Field("reply_parent") replyParent: String,
        @Field("privacy") privacy: String,
        @Field("csrfmiddlewaretoken") csrfToken: String,
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("favorite/{id}")
    suspend fun likeStatus(@Path("id") statusId: String, @Field("csrfmiddlewaretoken") csrfToken: String): Response<ResponseBody>

    @FormUrlEncoded
    @POST("unfavorite/{id}")
    suspend fun unlikeStatus(@Path("id") statusId: String, @Field("csrfmiddlewaretoken") csrfToken: String): Response<ResponseBody>

    @FormUrlEncoded
    @POST("boost/{id}")
    suspend fun boostStatus(@Path("id") statusId: String, @Field("csrfmiddlewaretoken") csrfToken: String): Response<ResponseBody>

    /**
     * Puts book [bookId] on the shelf [shelfIdentifier] (its slug); with [removeFrom], takes it off that
     * shelf first (a move). The CSRF token is the session's.
     */
    @FormUrlEncoded
    @POST("shelve/")
    suspend fun shelveBook(
        @Field("book") bookId: String,
        @Field("shelf") shelfIdentifier: String,
        @Field("change-shelf-from") removeFrom: String? = null,
        @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken(),
    ): Response<ResponseBody>

    /** Takes book [bookId] off the shelf numbered [shelfNumber]; the instance returns to [bookUrl]. */
    @FormUrlEncoded
    @POST("unshelve/")
    suspend fun unshelveBook(
        @Field("book") bookId: String,
        @Field("shelf") shelfNumber: String,
        @Header("Referer") bookUrl: String,
        @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken(),
    ): Response<ResponseBody>

    /**
     * The book page's reading-status forms: [status] "want", "start", "finish" or "stop" puts the book on
     * that status's shelf; start, finish and stop date the current readthrough.
     */
    @FormUrlEncoded
    @POST("reading-status/{status}/{bookId}")
    suspend fun updateReadingStatus(
        @Path("status") status: String,
        @Path("bookId") bookId: String,
        @Field("privacy_controlled") privacyControlled: String? = null,
        @Field("privacy") privacy: String? = null,
        @Field("start_date") startDate: String? = null,
        @Field("finish_date") finishDate: String? = null,
        @Field("stopped_date") stoppedDate: String? = null,
        @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken(),
    ): Response<ResponseBody>

    // ------------------------------------------------ a book's reading, reviews and quotes (the book page's forms)
    // The forms that the callers post without a token take the session's csrftoken cookie.

    /** A review of edition [bookId]; null fields are left out. */
    @FormUrlEncoded
    @POST("post/review")
    suspend fun postReview(
        @Field("book") bookId: String,
        @Field("user") userId: String,
        @Field("name") name: String?,
        @Field("content") reviewContent: String,
        @Field("rating") rating: String?,
        @Field("privacy") privacy: String,
        @Field("content_warning") cwText: String?,
        @Field("sensitive") sensitive: String?,
        @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken(),
    ): Response<ResponseBody>

    /** A rating alone (no text). */
    @FormUrlEncoded
    @POST("post/rating")
    suspend fun postReviewRating(
        @Field("book") bookId: String,
        @Field("user") userId: String,
        @Field("rating") rating: String?,
        @Field("privacy") privacy: String,
        @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken(),
    ): Response<ResponseBody>

    /** A quotation; [position] and [endPosition] are its first and last page, [positionMode] their kind ("PG"). */
    @FormUrlEncoded
    @POST("post/quotation")
    suspend fun postQuotation(
        @Field("book") bookId: String,
        @Field("user") userId: String,
        @Field("quote") quote: String,
        @Field("content") content: String,
        @Field("privacy") privacy: String,
        @Field("content_warning") cwText: String?,
        @Field("sensitive") sensitive: String?,
        @Field("position") position: String?,
        @Field("endposition") endPosition: String?,
        @Field("position_mode") positionMode: String?,
        @Field("csrfmiddlewaretoken") csrfToken: String? = NetworkClient.currentCsrfToken(),
    ): Response<ResponseBody>

    /** A comment on edition [bookId], with the reading progress it was written at. */
    @FormUrlEncoded
    @POST("post/comment")
    suspend fun postComment(
        @Field("book") bookId: String,
        @Field("user") userId: String,
        @Field("content") content: String,
        @Field("privacy") privacy: String,
        @Field("content_warning") cwText: String?,
        @Field("progress") progress: String?,
        @Field("progress_mode") progressMode: String?,
        @Field("csrfmiddlewaretoken") csrfToken: String?,
    ): Response<ResponseBody>

    /** Changes readthrough [id]: its dates, and its progress when given. */
    @FormUrlEncoded
    @POST("edit-readthrough")
    suspend fun editReadthrough(
        @Field("id") id: String,
        @Field("start_date") startDate: String?,
        @Field("finish_date") finishDate: String?,
        @Field("csrfmiddlewaretoken") csrfToken: String?,
        @Field("progress") progress: String? = null,
        @Field("progress_mode") progressMode: String? = null,
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("create-readthrough")
    suspend fun createReadthrough(
        @Field("book") bookId: String,
        @Field("user") userId: String,
        @Field("start_date") startDate: String?,
        @Field("finish_date") finishDate: String?,
        @Field("csrfmiddlewaretoken") csrfToken: String?,
    ): Response<ResponseBody>

    /** A page of a shelf's JSON, `/user/{u}/books/{shelf}.json?page=N`. */
    @GET
    suspend fun getShelfData(@Url url: String): ShelfPage

    /** The books page's create-shelf form; a 3xx to the new shelf. */
    @FormUrlEncoded
    @POST("create-shelf/")
    suspend fun createShelf(
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("privacy") privacy: String,
        @Field("user") user: String,
        @Field("csrfmiddlewaretoken") csrfToken: String,
    ): Response<ResponseBody>

    /** Any form at [url], its body built by the caller (url-encoded or multipart). */
    @POST
    suspend fun postForm(@Url url: String, @Body body: RequestBody): Response<ResponseBody>
}
