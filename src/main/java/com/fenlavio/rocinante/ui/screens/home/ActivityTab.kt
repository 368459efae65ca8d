/*
 * Builds the home Activity tab from HomeUiState and hands each user action back through callbacks,
 * with the affected timeline item attached. ActivityTab picks one of three views from two facts
 * only: whether the timeline is empty and whether it is loading. ActivityList then draws the cards
 * and asks for more once its last card comes into view. Each ActivityCard keeps its own spoiler
 * and reply state per item id and reports a reply's outcome through the done callback it passes
 * up. shareTimelineItem sits apart from the composables and only builds and starts a share intent.
 */
package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.automirrored.filled.StarHalf
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.model.AppModelsKt
import com.fenlavio.rocinante.data.model.TimelineUiItem

/**
 * The Activity tab: the timeline's cards under pull to refresh; skeleton cards while the first load
 * runs, and the empty state (find people, retry) when it brings nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActivityTab(
    uiState: HomeUiState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onFindPeople: () -> Unit,
    onItemClick: (TimelineUiItem) -> Unit,
    onLikeClick: (TimelineUiItem) -> Unit,
    onBoostClick: (TimelineUiItem) -> Unit,
    onShareClick: (TimelineUiItem) -> Unit,
    onReply: (TimelineUiItem, String, (Boolean) -> Unit) -> Unit,
) {
    val items = uiState.timeline
    // The pull indicator shows only while reloading over items already on screen. During a first
    // load the timeline is empty, so the skeleton list stands in and the indicator stays hidden.
    PullToRefreshBox(
        isRefreshing = uiState.isLoading && items.isNotEmpty(),
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Order matters. Empty and loading gives skeletons, and empty and idle gives the empty
        // state. Any non-empty timeline shows the list even while isLoading is true, so a refresh
        // never blanks the existing cards.
        when {
            items.isEmpty() && uiState.isLoading -> {
                val loadingDesc = stringResource(R.string.activity_timeline_loading)
                LazyColumn(Modifier.fillMaxSize().semantics { contentDescription = loadingDesc }) {
                    // A fixed five placeholders are drawn, and the whole list carries one loading
                    // description for screen readers rather than one per card.
                    items(5) { ActivitySkeletonCard() }
                }
            }
            items.isEmpty() -> ActivityEmptyState(onFindPeople, onRefresh)
            else -> {
                // The list state lives only in this branch, so if the timeline empties and later
                // fills again, the list starts from the top with a new state.
                val listState = rememberLazyListState()
                // Reaching the last card asks for the next page.
                LaunchedEffect(listState, items.size) {
                    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                        .collect { if (it != null && it >= items.size - 1) onLoadMore() }
                }
                ActivityList(listState, items, uiState.isLoadingMore, onItemClick, onLikeClick, onBoostClick, onShareClick, onReply)
            }
        }
    }
}

/**
 * Draws one lazy item per timeline entry, plus a progress footer while a further page loads. Keys
 * come from getListKey, and LazyColumn requires keys that are unique within the list, so two
 * entries sharing a key make it throw.
 */
@Composable
private fun ActivityList(
    listState: LazyListState,
    items: List<TimelineUiItem>,
    loadingMore: Boolean,
    onItemClick: (TimelineUiItem) -> Unit,
    onLikeClick: (TimelineUiItem) -> Unit,
    onBoostClick: (TimelineUiItem) -> Unit,
    onShareClick: (TimelineUiItem) -> Unit,
    onReply: (TimelineUiItem, String, (Boolean) -> Unit) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        items(
            count = items.size,
            key = ActivityKeyAt({ AppModelsKt.getListKey(it as TimelineUiItem) }, items),
            contentType = ActivityTypeAt(NullContentType(), items),
        ) { index ->
            val item = items[index]
            // Each callback is bound to this item here, so the card never needs the item to report
            // an action. onReply passes the card's done callback through unchanged.
            ActivityCard(
                item = item,
                onOpen = OpenItemAction(onItemClick, item),
                onLike = LikeItemAction(onLikeClick, item),
                onBoost = BoostItemAction(onBoostClick, item),
                onShare = ShareItemAction(onShareClick, item),
                onReply = { text, done -> onReply(item, text, done) },
            )
        }
        // The next page's footer: a small progress indicator across the width.
        if (loadingMore) {
            // The footer is the item at index items.size, after every card, and exists only while
            // loadingMore is true.
            item {
                Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 2.dp)
                }
            }
        }
    }
}

/** Android's share sheet with the post's text, its link and the app's footer. */
internal fun shareTimelineItem(context: Context, item: TimelineUiItem) {
    // The parts are the content, then the object id (or the item id when the object id is blank),
    // then the footer. Blank parts are dropped and the rest are joined with a blank line. For
    // example, content "", objectId "" and id "42" give "42", a blank line, then the footer text.
    val text = listOf(item.content, item.objectId.ifBlank { item.id }, context.getString(R.string.share_footer))
        .filter { it.isNotBlank() }.joinToString("\n\n")
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
    context.startActivity(Intent.createChooser(send, context.getString(R.string.share_action)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Draws one post: author, type, optional book, stars, spoiler gate, content, actions and an inline
 * reply panel. Its four state values are saved per item id with rememberSaveable. An opened
 * spoiler or a typed reply draft survives scrolling away and back and activity recreation, and
 * starts fresh for a different id.
 */
@Composable
private fun ActivityCard(
    item: TimelineUiItem,
    onOpen: () -> Unit,
    onLike: () -> Unit,
    onBoost: () -> Unit,
    onShare: () -> Unit,
    onReply: (String, (Boolean) -> Unit) -> Unit,
) {
    var spoilerShown by rememberSaveable(item.id) { mutableStateOf(false) }
    var replyOpen by rememberSaveable(item.id) { mutableStateOf(false) }
    var replyText by rememberSaveable(item.id) { mutableStateOf("") }
    var replySending by rememberSaveable(item.id) { mutableStateOf(false) }
    // The whole card opens the item, while the like, boost, reply, share and spoiler controls have
    // click handlers of their own that take their own taps.
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).clickable(onClick = onOpen)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // No description, since the actor's name sits beside it. A null or failing URL
                // leaves only the filled circle background.
                AsyncImage(
                    model = item.userAvatarUrl,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp).clip(CircleShape).background(MaterialTheme.colorScheme.secondaryContainer),
                )
                Spacer(Modifier.width(8.dp))
                Column {
                    Text(item.actorName, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                    Text(typeLabel(item.type), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
                }
            }
            // Either a title or a cover is enough. A missing cover still keeps the 48 by 72dp
            // tinted box, and a missing title leaves the box on its own.
            if (item.bookTitle != null || item.bookCoverUrl != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = item.bookCoverUrl,
                        contentDescription = item.bookTitle,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(48.dp, 72.dp).clip(RoundedCornerShape(4.dp))
                            .background(MaterialTheme.colorScheme.tertiaryContainer),
                    )
                    Spacer(Modifier.width(10.dp))
                    item.bookTitle?.let { Text(it, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge) }
                }
            }
            // Any non-null count is drawn without a range check. In Stars, 0.3 gives five empty
            // stars and 6.0 gives five full ones.
            item.starsCount?.let { Stars(it) }
            // A null spoilerText means the post has no warning. An empty one still gates the
            // content but shows the default warning label instead of its own text.
            val spoiler = item.spoilerText
            if (spoiler != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(spoiler.ifEmpty { stringResource(R.string.activity_spoiler_default) }, Modifier.weight(1f), fontWeight = FontWeight.Medium)
                    TextButton(onClick = { spoilerShown = !spoilerShown }) {
                        Text(stringResource(if (spoilerShown) R.string.activity_spoiler_hide else R.string.activity_spoiler_show))
                    }
                }
            }
            // Without a warning, the content shows at once; with one, it shows only after the
            // reader opens it. Blank content draws nothing either way.
            if ((spoiler == null || spoilerShown) && item.content.isNotBlank()) {
                Text(item.content, style = MaterialTheme.typography.bodyMedium)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The description switches with likedByMe between the unlike and like strings, and
                // the icon is filled only when liked.
                val likeDesc = stringResource(if (item.likedByMe) R.string.activity_unlike else R.string.activity_like_action)
                ActionButton(onLike, likeDesc, item.likedByMe) {
                    Icon(if (item.likedByMe) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null, Modifier.size(20.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(if (item.likedByMe) R.string.activity_liked_by_me else R.string.activity_like))
                }
                ActionButton(onBoost, stringResource(R.string.activity_boost), item.boostedByMe) {
                    Icon(Icons.Filled.Repeat, null, Modifier.size(20.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(if (item.boostedByMe) R.string.timeline_boost else R.string.activity_boost))
                }
                Spacer(Modifier.weight(1f))
                // Only toggles the panel. The draft text is kept when the panel closes, so
                // reopening shows it again.
                IconButton(onClick = { replyOpen = !replyOpen }) {
                    Icon(Icons.AutoMirrored.Filled.Reply, stringResource(R.string.activity_reply), Modifier.size(22.dp))
                }
                IconButton(onClick = onShare) {
                    Icon(Icons.Filled.Share, stringResource(R.string.share_action), Modifier.size(20.dp))
                }
            }
            if (replyOpen) {
                // The field and its send button are disabled while replySending is true. It is set
                // on send and cleared only when onReply reports back through its callback.
                OutlinedTextField(
                    value = replyText,
                    onValueChange = { replyText = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !replySending,
                    placeholder = { Text(stringResource(R.string.activity_reply_hint)) },
                    trailingIcon = {
                        IconButton(
                            enabled = replyText.isNotBlank() && !replySending,
                            onClick = {
                                replySending = true
                                onReply(replyText.trim()) { sent ->
                                    replySending = false
                                    // A sent reply closes the panel; a failed one keeps the text to try again.
                                    if (sent) {
                                        replyText = ""
                                        replyOpen = false
                                    }
                                }
                            },
                        ) { Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.activity_reply)) }
                    },
                )
                TextButton(onClick = { replyOpen = false }, Modifier.align(Alignment.End)) {
                    Text(stringResource(R.string.activity_close_panel))
                }
            }
        }
    }
}

/**
 * Gives an icon-and-label pair one rounded tap target. clip comes before clickable so the ripple
 * is rounded, and merged semantics expose a single node with the given description. The active
 * flag picks the colour, which the Icon and Text inside pick up through LocalContentColor because
 * they set none.
 */
@Composable
private fun ActionButton(onClick: () -> Unit, description: String, active: Boolean, content: @Composable RowScope.() -> Unit) {
    val color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Row(
        Modifier.clip(RoundedCornerShape(16.dp)).clickable(onClick = onClick)
            .semantics(mergeDescendants = true) { contentDescription = description }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides color) { content() }
    }
}

/** Five stars, whole, half and empty, for a rating of 0.5 to 5. */
@Composable
private fun Stars(rating: Double) {
    // A whole rating is read without decimals: 4.0 gives "4", while 3.5 stays "3.5".
    val desc = stringResource(R.string.activity_rating_desc, if (rating % 1.0 == 0.0) rating.toInt().toString() else rating.toString())
    Row(Modifier.semantics(mergeDescendants = true) { contentDescription = desc }) {
        for (star in 1..5) {
            // Each star is full when the rating reaches it, and half when the rating reaches half
            // a star below it. For 3.5, stars 1 to 3 are full, 4 is half and 5 is empty. 3.7 draws
            // the same, since it falls short of 4.
            val icon = when {
                rating >= star -> Icons.Filled.Star
                rating >= star - 0.5 -> Icons.AutoMirrored.Filled.StarHalf
                else -> Icons.Filled.StarBorder
            }
            Icon(icon, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.tertiary)
        }
    }
}

/** The label of the instance's status type; a type without one shows as it comes. */
@Composable
private fun typeLabel(type: String): String = when (type) {
    "Review", "Article" -> stringResource(R.string.activity_type_review)
    "Comment" -> stringResource(R.string.activity_type_comment)
    "Quotation" -> stringResource(R.string.activity_type_quotation)
    "Note", "GeneratedNote" -> stringResource(R.string.activity_type_note)
    "Rating", "ReviewRating" -> stringResource(R.string.activity_type_rating)
    "Announce" -> stringResource(R.string.activity_type_announce)
    "Add" -> stringResource(R.string.activity_type_add)
    "Create" -> stringResource(R.string.activity_type_create)
    else -> type
}

/** A grey stand-in for a card while the timeline loads. */
@Composable
private fun ActivitySkeletonCard() {
    // The grey boxes follow a card's layout: a 36dp avatar circle and a name bar, then a
    // full-width text line and a 60% one.
    val shade = MaterialTheme.colorScheme.surfaceVariant
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(36.dp).clip(CircleShape).background(shade))
                Spacer(Modifier.width(8.dp))
                Box(Modifier.size(120.dp, 14.dp).background(shade))
            }
            Box(Modifier.fillMaxWidth().height(14.dp).background(shade))
            Box(Modifier.fillMaxWidth(0.6f).height(14.dp).background(shade))
        }
    }
}

/** No activity: a word on why, "find people" (the Search tab) and "retry"; it scrolls so pull to refresh works. */
@Composable
private fun ActivityEmptyState(onFindPeople: () -> Unit, onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Icon(Icons.Filled.Person, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
        Text(stringResource(R.string.activity_empty_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.activity_empty_body), textAlign = TextAlign.Center)
        Text(stringResource(R.string.activity_empty_hint), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        FilledTonalButton(onClick = onFindPeople) {
            Icon(Icons.Filled.PersonSearch, null, Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.activity_empty_find_people))
        }
        // Retry is the same onRefresh that the pull gesture uses, as ActivityTab passes it in.
        OutlinedButton(onClick = onRetry) { Text(stringResource(R.string.activity_empty_retry)) }
    }
}
