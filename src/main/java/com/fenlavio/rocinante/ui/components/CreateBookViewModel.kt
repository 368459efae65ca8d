/*
 * Drives a create-book screen through one StateFlow of UiState, which holds the current step, the
 * lookup flag, a pending author confirmation, a duplicate warning, author suggestions and a
 * one-shot event. submit checks the ISBN for an existing book, reusing any result from the
 * debounced checkDuplicate, then gets the cover bytes from the caller's lambda and sends the form.
 * handle then turns the result into a Created or Failed event, or into a Confirmation that waits
 * for author choices; confirm resends that form and goes back through handle. start must be called
 * first: whenever the session key changes, it cancels every job and clears the remembered ISBN
 * checks.
 */
package com.fenlavio.rocinante.ui.components

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.OpenLibraryLookup
import com.fenlavio.rocinante.data.api.confirmCreateBook
import com.fenlavio.rocinante.data.api.createBookManually
import com.fenlavio.rocinante.data.api.findBookUrlByIsbn
import com.fenlavio.rocinante.data.api.shelveCreatedBook
import com.fenlavio.rocinante.data.repository.SearchRepository
import com.fenlavio.rocinante.utils.CreateBookForm
import com.fenlavio.rocinante.utils.IsbnUtils
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CreateBookViewModel @Inject constructor() : ViewModel() {

    /**
     * Snapshot of the form fields. It is kept as pendingRequest so that handle can read the shelf,
     * ISBN, title and andAddAnother after either submit or confirm.
     */
    data class Request(
        val title: String,
        val authors: List<String>,
        val subtitle: String,
        val isbn: String,
        val pages: String,
        val publishedDate: String,
        val description: String,
        val languages: String,
        val physicalFormat: String,
        val publishers: String,
        val series: String,
        val seriesNumber: String,
        val shelfSlug: String,
        val andAddAnother: Boolean,
    )

    /**
     * A non-null step means work is in progress. submit moves through CHECKING_DUPLICATES,
     * PREPARING_COVER and SENDING, and SHELVING only when a created book has a shelf; confirm uses
     * CONFIRMING instead.
     */
    enum class Step { CHECKING_DUPLICATES, PREPARING_COVER, SENDING, CONFIRMING, SHELVING }

    data class Confirmation(
        val form: BookWyrmScraper.BookEditForm,
        val options: List<BookWyrmScraper.AuthorOption>,
        /** Autor elegido para cada campo del formulario. */
        val selections: Map<String, BookWyrmScraper.AuthorOption>,
    )

    /**
     * fromSubmit is true when submit stopped to show this warning, and false when it came from the
     * check made while typing.
     */
    data class Duplicate(
        val isbn: String,
        val url: String,
        val fromSubmit: Boolean,
    )

    data class AuthorSuggestions(
        val index: Int,
        val names: List<String>,
    )

    /**
     * One-shot results for the screen; each stays in state until consumeEvent clears it or start
     * resets the state.
     */
    sealed class Event {
        data class Created(
            val bookUrl: String,
            val title: String,
            val andAddAnother: Boolean,
            /** null = no se pidió estantería. */
            val shelved: Boolean?,
        ) : Event()

        data class Failed(val message: String) : Event()

        data class LookupDone(val data: OpenLibraryLookup.BookData?) : Event()
    }

    data class UiState(
        val step: Step? = null,
        val isLookingUp: Boolean = false,
        val confirmation: Confirmation? = null,
        val duplicate: Duplicate? = null,
        val authorSuggestions: AuthorSuggestions? = null,
        val event: Event? = null,
    ) {
        /**
         * lookupIsbn, submit and confirm all return early while this is true, so only one of them
         * runs at a time.
         */
        val isWorking: Boolean get() = step != null
    }

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Compared in start, so calling start again with the same key keeps the current state and any
     * running jobs.
     */
    private var sessionKey: String? = null
    private var job: Job? = null
    private var lookupJob: Job? = null
    private var duplicateJob: Job? = null
    private var suggestionsJob: Job? = null
    /**
     * Set only by submit and never cleared by confirm or cancelConfirmation, so the confirmation
     * path reuses the request of the submit that led to it.
     */
    private var pendingRequest: Request? = null

    /** Último ISBN comprobado en la instancia y la URL encontrada (null si no existe). */
    private var checkedIsbn: String? = null
    /**
     * Always written together with checkedIsbn; null means no book was found for that ISBN.
     */
    private var checkedUrl: String? = null
    /**
     * ISBN the user chose to create anyway; both showDuplicateIfAny and submit skip the warning
     * for it until start clears it.
     */
    private var acceptedDuplicateIsbn: String? = null

    /**
     * Keyed by the trimmed, lowercased query. Empty results are cached too, and start does not
     * clear this map.
     */
    private val authorCache = mutableMapOf<String, List<String>>()

    /** Reinicia el estado cuando cambia la sesión. */
    fun start(sessionKey: String) {
        if (this.sessionKey == sessionKey) return
        this.sessionKey = sessionKey
        // Cancelling before the reset stops a running job from writing old results into the fresh
        // state.
        listOf(job, lookupJob, duplicateJob, suggestionsJob).forEach { it?.cancel() }
        pendingRequest = null
        checkedIsbn = null
        checkedUrl = null
        acceptedDuplicateIsbn = null
        _state.value = UiState()
    }

    fun lookupIsbn(isbn: String) {
        // A lookup cancelled by start leaves isLookingUp true only until the UiState() reset on
        // the next line clears it.
        if (_state.value.isLookingUp || _state.value.isWorking) return
        _state.update { it.copy(isLookingUp = true) }
        lookupJob = viewModelScope.launch {
            val data = OpenLibraryLookup.lookup(isbn)
            _state.update { it.copy(isLookingUp = false, event = Event.LookupDone(data)) }
        }
    }

    fun checkDuplicate(api: BookWyrmApi, raw: String) {
        // clean is null when the input does not normalize to a valid ISBN, and a null clean clears
        // any shown warning.
        val clean = IsbnUtils.normalize(raw).takeIf { IsbnUtils.isIsbn(it) }
        duplicateJob?.cancel()
        // A warning is kept only if it is for the same ISBN as the new input.
        _state.update { if (it.duplicate?.isbn != clean) it.copy(duplicate = null) else it }
        // A new ISBN waits 500 ms before the lookup; a call in that time cancels the job at the
        // line above, so fast typing sends only the last value.
        if (clean != null && clean != checkedIsbn) {
            duplicateJob = viewModelScope.launch {
                delay(DUPLICATE_DEBOUNCE_MS)
                val url = BookWyrmScraper.findBookUrlByIsbn(clean, api)
                checkedIsbn = clean
                checkedUrl = url
                showDuplicateIfAny(clean, false)
            }
            return
        }
        // Same ISBN as the last check: the remembered result is reused with no network call, and
        // only when it is not already shown.
        if (clean != null && _state.value.duplicate?.isbn != clean) {
            showDuplicateIfAny(clean, false)
        }
    }

    /** Muestra el aviso de duplicado si el ISBN ya existe y no se aceptó antes. */
    private fun showDuplicateIfAny(isbn: String, fromSubmit: Boolean): Boolean {
        // Returns false when the remembered check is for another ISBN or found no book.
        val url = checkedUrl.takeIf { checkedIsbn == isbn } ?: return false
        if (isbn == acceptedDuplicateIsbn) return false
        _state.update { it.copy(duplicate = Duplicate(isbn, url, fromSubmit)) }
        return true
    }

    fun acceptDuplicate() {
        val duplicate = _state.value.duplicate ?: return
        acceptedDuplicateIsbn = duplicate.isbn
        _state.update { it.copy(duplicate = null) }
    }

    /**
     * Unlike acceptDuplicate, this records nothing, so a later check of the same ISBN can warn
     * again.
     */
    fun dismissDuplicate() {
        _state.update { it.copy(duplicate = null) }
    }

    fun suggestAuthors(api: BookWyrmApi, instanceUrl: String, index: Int, query: String) {
        suggestionsJob?.cancel()
        val trimmed = query.trim()
        // With MIN_AUTHOR_QUERY at 3, "Ta" hides the suggestions and "Tol" searches.
        if (trimmed.length < MIN_AUTHOR_QUERY) {
            _state.update { it.copy(authorSuggestions = null) }
            return
        }
        suggestionsJob = viewModelScope.launch {
            val key = trimmed.lowercase(Locale.ROOT)
            // " Tolkien" and "tolkien" share the key "tolkien"; a cache hit skips both the 400 ms
            // wait and the search.
            val names = authorCache[key] ?: run {
                delay(SUGGESTIONS_DEBOUNCE_MS)
                val results = SearchRepository(api).searchBooksScraped(trimmed, instanceUrl)
                CreateBookForm.matchingAuthors(trimmed, results.mapNotNull { it.author })
                    .also { authorCache[key] = it }
            }
            _state.update {
                // An empty match list sets null so no popup shows; index tells the screen which
                // author field the names belong to.
                it.copy(authorSuggestions = AuthorSuggestions(index, names).takeIf { names.isNotEmpty() })
            }
        }
    }

    fun clearAuthorSuggestions() {
        suggestionsJob?.cancel()
        _state.update { it.copy(authorSuggestions = null) }
    }

    fun submit(
        api: BookWyrmApi,
        instanceUrl: String,
        request: Request,
        checkDuplicates: Boolean,
        cover: suspend () -> Pair<ByteArray?, String>
    ) {
        // A second submit while one is running is ignored and does not replace pendingRequest.
        if (_state.value.isWorking) return
        pendingRequest = request
        suggestionsJob?.cancel()
        _state.update {
            it.copy(step = Step.CHECKING_DUPLICATES, duplicate = null, authorSuggestions = null)
        }
        job = viewModelScope.launch {
            val isbn = IsbnUtils.normalize(request.isbn)
            // The check is skipped when the caller turns it off, when the input is not a valid
            // ISBN, or when the user already accepted that ISBN.
            if (checkDuplicates && IsbnUtils.isIsbn(isbn) && isbn != acceptedDuplicateIsbn) {
                // A pending debounced check is cancelled here so it cannot overwrite checkedUrl
                // after this direct lookup.
                if (isbn != checkedIsbn) {
                    duplicateJob?.cancel()
                    checkedUrl = BookWyrmScraper.findBookUrlByIsbn(isbn, api)
                    checkedIsbn = isbn
                }
                // A known book stops the submit before the cover is read or anything is sent.
                if (showDuplicateIfAny(isbn, true)) {
                    _state.update { it.copy(step = null) }
                    return@launch
                }
            }
            _state.update { it.copy(step = Step.PREPARING_COVER) }
            val (bytes, mime) = cover()
            _state.update { it.copy(step = Step.SENDING) }
            // The raw request.isbn is sent here, not the normalized value used for the checks.
            val result = BookWyrmScraper.createBookManually(
                instanceUrl, api, request.title, request.authors, request.subtitle, request.isbn,
                request.pages, request.publishedDate, request.description, request.languages,
                request.physicalFormat, request.publishers, request.series, request.seriesNumber,
                bytes, mime
            )
            handle(api, result)
        }
    }

    fun select(option: BookWyrmScraper.AuthorOption) {
        _state.update { state ->
            val confirmation = state.confirmation ?: return@update state
            state.copy(
                confirmation = confirmation.copy(selections = confirmation.selections + (option.field to option))
            )
        }
    }

    fun confirm(api: BookWyrmApi, cover: suspend () -> Pair<ByteArray?, String>) {
        val confirmation = _state.value.confirmation
        if (confirmation == null || _state.value.isWorking) return
        _state.update { it.copy(step = Step.CONFIRMING) }
        job = viewModelScope.launch {
            // Si el formulario ya trae la portada guardada en el servidor, no se vuelve a enviar.
            val hasCachedCover = confirmation.form.fields.any {
                it.first.contains("cover-clearable_file_input_cache-key")
            }
            // With the cover already held by the server, cover() is not called and null bytes go
            // with a fixed type.
            val (bytes, mime) = if (hasCachedCover) Pair(null, "image/jpeg") else cover()
            // Sends one chosen option per field, because selections maps each field to a single
            // option.
            val result = BookWyrmScraper.confirmCreateBook(
                confirmation.form, confirmation.selections.values.toList(), bytes, api, mime
            )
            handle(api, result)
        }
    }

    /**
     * Only the form is dropped; pendingRequest stays until the next submit replaces it.
     */
    fun cancelConfirmation() {
        _state.update { it.copy(confirmation = null) }
    }

    fun consumeEvent() {
        _state.update { it.copy(event = null) }
    }

    private suspend fun handle(api: BookWyrmApi, result: BookWyrmScraper.CreateBookResult) {
        val request = pendingRequest
        when (result) {
            is BookWyrmScraper.CreateBookResult.Created -> {
                // Shelving runs only for a non-blank slug and a non-blank bookId; otherwise
                // shelved stays null, and the screen is told no shelf was requested.
                val shelfSlug = request?.shelfSlug?.takeIf { it.isNotBlank() && result.bookId.isNotBlank() }
                val shelved: Boolean? = if (shelfSlug == null) null else {
                    _state.update { it.copy(step = Step.SHELVING) }
                    BookWyrmScraper.shelveCreatedBook(api, result.bookId, shelfSlug)
                }
                // Records the new book as the check result for its ISBN, so a later check of that
                // ISBN warns about it without another lookup.
                val isbn = IsbnUtils.normalize(request?.isbn.orEmpty()).takeIf { IsbnUtils.isIsbn(it) }
                if (isbn != null) {
                    checkedIsbn = isbn
                    checkedUrl = result.bookUrl
                }
                _state.update {
                    it.copy(
                        step = null,
                        confirmation = null,
                        event = Event.Created(
                            result.bookUrl,
                            request?.title.orEmpty(),
                            request?.andAddAnother == true,
                            shelved
                        )
                    )
                }
            }
            is BookWyrmScraper.CreateBookResult.NeedsAuthorConfirmation -> {
                // Each field starts with its first option; options for fields a, a, b give a map
                // holding the first a and the b.
                val selections = result.options.groupBy { it.field }.mapValues { it.value.first() }
                _state.update {
                    it.copy(step = null, confirmation = Confirmation(result.form, result.options, selections))
                }
            }
            is BookWyrmScraper.CreateBookResult.Error -> {
                // confirmation is left untouched, so a failed confirm keeps the author choices on
                // screen for another try.
                _state.update { it.copy(step = null, event = Event.Failed(result.message)) }
            }
        }
    }

    private companion object {
        /**
         * Debounce waits for the duplicate check and author suggestions, and the shortest trimmed
         * query that searches for authors.
         */
        const val DUPLICATE_DEBOUNCE_MS = 500L
        const val MIN_AUTHOR_QUERY = 3
        const val SUGGESTIONS_DEBOUNCE_MS = 400L
    }
}
