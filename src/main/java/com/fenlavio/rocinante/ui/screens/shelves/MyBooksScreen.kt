package com.fenlavio.rocinante.ui.screens.shelves

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.scrapeShelfPage
import com.fenlavio.rocinante.data.api.userShelves
import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.ui.components.CreateShelfDialog
import com.fenlavio.rocinante.ui.components.ShelfLayoutDialog
import com.fenlavio.rocinante.ui.screens.settings.LogoutConfirmDialog
import com.fenlavio.rocinante.utils.ShelfAlignment
import com.fenlavio.rocinante.utils.ShelfLayout
import com.fenlavio.rocinante.utils.ShelfSection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/** A shelf of the books page with its number of books (null when it could not be counted). */
internal data class ShelfWithCount(val shelf: BookWyrmScraper.UserShelf, val count: Int?)

/** The built-in shelves' titles, descriptions and icons, by slug. */
@Composable
private fun systemShelfItems(): Map<String, ShelfUiItem> = mapOf(
    ShelfSection.TO_READ.slug to ShelfUiItem(ShelfSection.TO_READ.slug, stringResource(R.string.shelf_to_read_title),
        stringResource(R.string.shelf_to_read_desc), Icons.Filled.Bookmark),
    ShelfSection.READING.slug to ShelfUiItem(ShelfSection.READING.slug, stringResource(R.string.shelf_reading_title),
        stringResource(R.string.shelf_reading_desc), Icons.Filled.Schedule),
    ShelfSection.READ.slug to ShelfUiItem(ShelfSection.READ.slug, stringResource(R.string.shelf_read_title),
        stringResource(R.string.shelf_read_desc), Icons.Filled.CheckCircle),
    ShelfSection.STOPPED_READING.slug to ShelfUiItem(ShelfSection.STOPPED_READING.slug, stringResource(R.string.shelf_stopped_title),
        stringResource(R.string.shelf_stopped_desc), Icons.Filled.PauseCircle),
)

/** `https://host` without the trailing slash, and the local part of a handle. */
internal fun shelfBase(instanceUrl: String) = (if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl").trimEnd('/')
internal fun localUser(username: String) = username.removePrefix("@").substringBefore("@").trim()

/** The number of books on shelf [identifier]: its JSON's totalItems, else the rows of its page. */
private suspend fun shelfCount(api: BookWyrmApi, instanceUrl: String, username: String, identifier: String): Int? {
    val shelfUrl = "${shelfBase(instanceUrl)}/user/${localUser(username)}/books/$identifier"
    return try {
        api.getShelfData("$shelfUrl.json").totalItems
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        scrapeShelfPage(api, shelfUrl, "${shelfBase(instanceUrl)}/")?.size
    }
}

/**
 * My Books: the built-in shelves and the user's own, each with its number of books, in the order,
 * visibility and alignment of the saved layout (edited in ShelfLayoutDialog); a shelf opens its
 * books. "+" creates a shelf (unless the layout turned it off); the alarm sets the reading reminder; the
 * menu resyncs or logs out. A shelf asked for from elsewhere ([shelfToOpen], a slug) opens once the shelves are known.
 */
@Composable
fun MyBooksScreen(
    api: BookWyrmApi,
    instanceUrl: String,
    username: String,
    onOpenBook: (String, String?) -> Unit,
    onLogout: () -> Unit,
    shelfToOpen: MutableState<String?>,
) {
    var shelves by remember { mutableStateOf<List<ShelfWithCount>?>(null) }
    // Home makes its client again as the session's cookie is renewed: the latest one is used, without loading again.
    val currentApi by rememberUpdatedState(api)
    var reload by remember { mutableIntStateOf(0) }
    var openShelf by remember { mutableStateOf<BookWyrmScraper.UserShelf?>(null) }
    var header by remember { mutableStateOf<ShelfHeader?>(null) }
    var showCreate by remember { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }
    var showLayout by remember { mutableStateOf(false) }
    var showReminder by remember { mutableStateOf(false) }
    var showLogout by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val preferences = remember { SettingsPreferences(context) }
    val settingsState = remember { preferences.settingsFlow }.collectAsState(SettingsData())
    val settings = settingsState.value
    val layout = ShelfLayout.decode(settings.shelfLayout, settings.shelfAlignment)
    LaunchedEffect(instanceUrl, username, reload) {
        val api = currentApi
        shelves = userShelves(instanceUrl, username, api).map { ShelfWithCount(it, shelfCount(api, instanceUrl, username, it.identifier)) }
    }

    LaunchedEffect(shelves, shelfToOpen.value) {
        shelves?.firstOrNull { it.shelf.identifier == shelfToOpen.value }?.let { openShelf = it.shelf; shelfToOpen.value = null }
    }

    val shelf = openShelf
    if (shelf != null) {
        Column(Modifier.fillMaxSize()) {
            header?.let { ShelfHeaderRow(it) }
            ShelfDetail(api, instanceUrl, username, shelf, systemShelfItems()[shelf.identifier]?.title ?: shelf.name, preferences, settingsState,
                onBack = { openShelf = null; reload++ }, onHeaderChange = { header = it }, onOpenBook = onOpenBook)
        }
        return
    }
    val system = systemShelfItems()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.shelf_screen_subtitle), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            IconButton(onClick = { showReminder = true }) { Icon(Icons.Filled.Alarm, stringResource(R.string.reminder_title)) }
            if (settings.shelfAllowCreate) {
                IconButton(onClick = { showCreate = true }) { Icon(Icons.Filled.Add, stringResource(R.string.shelf_create_action)) }
            }
            Box {
                IconButton(onClick = { menuOpen = true }) { Icon(Icons.Filled.MoreVert, null) }
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    DropdownMenuItem(text = { Text(stringResource(R.string.shelf_resync)) }, onClick = { menuOpen = false; reload++ })
                    DropdownMenuItem(text = { Text(stringResource(R.string.nav_logout)) }, onClick = { menuOpen = false; showLogout = true })
                }
            }
        }
        val list = shelves
        if (list == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        val bySlug = list.associateBy { it.shelf.identifier }
        val systemRows = layout.visible(list.filter { it.shelf.isSystem }.map { it.shelf.identifier }).mapNotNull { bySlug[it] }
        val ownRows = layout.visible(list.filter { !it.shelf.isSystem }.map { it.shelf.identifier }).mapNotNull { bySlug[it] }
        // A handful of shelves: all are composed, in a scrolling column, at the top or the bottom of the tab.
        val alignment = if (layout.alignment == ShelfAlignment.BOTTOM) Alignment.BottomCenter else Alignment.TopCenter
        Box(Modifier.fillMaxSize(), contentAlignment = alignment) {
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                systemRows.forEach { row ->
                    val item = system[row.shelf.identifier]
                    ShelfRow(item?.title ?: row.shelf.name, item?.description, item?.icon ?: Icons.AutoMirrored.Filled.LibraryBooks, row.count) {
                        openShelf = row.shelf
                    }
                }
                if (ownRows.isNotEmpty()) {
                    HorizontalDivider(Modifier.fillMaxWidth().padding(top = 8.dp))
                    Text(stringResource(R.string.shelf_own_section), Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
                    ownRows.forEach { row ->
                        ShelfRow(row.shelf.name, null, Icons.AutoMirrored.Filled.LibraryBooks, row.count) { openShelf = row.shelf }
                    }
                }
                Column(
                    Modifier.fillMaxWidth().clickable { showLayout = true }.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(Icons.Filled.Edit, null, Modifier.size(18.dp))
                    Spacer(Modifier.height(8.dp))
                    Text(stringResource(R.string.shelf_layout_edit))
                }
            }
        }
    }
    if (showLayout) {
        // The built-in shelves under their titles, then the user's own.
        val entries = shelves.orEmpty().map { it.shelf.copy(name = system[it.shelf.identifier]?.title ?: it.shelf.name) }
        ShelfLayoutDialog(layout, entries, settings.shelfAllowCreate, onDismiss = { showLayout = false }, onConfirm = { updated, allowCreate ->
            showLayout = false
            scope.launch { saveShelfLayout(preferences, updated, allowCreate) }
        })
    }
    if (showLogout) LogoutConfirmDialog(onLogout) { showLogout = false }
    if (showReminder) ReminderDialog(preferences, settings, onDismiss = { showReminder = false })
    if (showCreate) {
        CreateShelfDialog(api, instanceUrl, username, onDismiss = { showCreate = false }, onCreated = { showCreate = false; reload++ })
    }
}

@Composable
private fun ShelfRow(title: String, description: String?, icon: ImageVector, count: Int?, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null)
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        Text(count?.toString() ?: "–", style = MaterialTheme.typography.titleMedium)
    }
}
