/*
 * Builds the app's Compose root. ThemedContent reads the stored settings to choose light or dark,
 * dynamic colour and pure black, then hosts RocinanteApp inside that theme. RocinanteApp waits for
 * SessionViewModel to finish checking the session, then starts a NavHost at home or login and
 * routes between login, home and settings. It also shows the changelog and exit dialogs. Logout
 * from a screen and a session-expired event from NetworkErrors both go through one onLogout, which
 * clears the session and WebView cookies and resets the back stack to login.
 */
package com.fenlavio.rocinante

import android.app.Activity
import android.webkit.CookieManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.data.local.ThemeMode
import com.fenlavio.rocinante.data.model.SessionData
import com.fenlavio.rocinante.ui.components.ChangelogDialog
import com.fenlavio.rocinante.ui.screens.home.HomeScreen
import com.fenlavio.rocinante.ui.screens.login.LoginScreen
import com.fenlavio.rocinante.ui.screens.login.SessionViewModel
import com.fenlavio.rocinante.ui.screens.settings.SettingsScreen
import com.fenlavio.rocinante.ui.theme.RocinanteTheme
import com.fenlavio.rocinante.utils.NetworkErrors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** What MainActivity.java hands to ComposeView.setContent: the app inside its theme and surface. */
val themedContentLambda: @Composable () -> Unit = { ThemedContent() }

/**
 * Private, so themedContentLambda is the only way to reach it from outside this file.
 */
@Composable
private fun ThemedContent() {
    val context = LocalContext.current
    // remember keeps one SettingsPreferences across recompositions instead of building a new one
    // on each frame.
    val settingsPreferences = remember { SettingsPreferences(context) }
    // The all-default SettingsData is the value rendered until settingsFlow emits. Its theme mode
    // therefore decides the first frame.
    val settings by settingsPreferences.settingsFlow.collectAsState(initial = SettingsData())
    // SYSTEM defers to the device's own dark setting; LIGHT and DARK ignore it.
    val darkTheme = when (settings.themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    // Arguments are passed by position, so their order must follow RocinanteTheme's parameter
    // list.
    RocinanteTheme(darkTheme, settings.dynamicColor, settings.pureBlack) {
        // The surface fills the whole size, so the app's content sits on the themed background.
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            RocinanteApp()
        }
    }
}

@Composable
fun RocinanteApp() {
    val context = LocalContext.current
    val navController = rememberNavController()

    val navBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    // Route of the top entry, such as "settings". It is null before the NavHost sets its graph,
    // which keeps the back handler disabled. On settings the handler is also off, so back pops
    // normally.
    val currentDestination = navBackStackEntry?.destination?.route

    // 1. ESTADO: Mostra o popup de confirmação de saída
    val showExitDialog = remember { mutableStateOf(false) }

    // --- DETECTOR DE RECURSOS DO APARELHO (Botão Físico e Gestos Drag-in) ---
    BackHandler(enabled = (currentDestination == "home" || currentDestination == "login")) {
        // Ativa o popup em vez de fechar instantaneamente
        showExitDialog.value = true
    }

    // 2. ESTADO, DADOS E REGRAS DO POP-UP (CHANGELOG)
    val showChangelog = remember { mutableStateOf(false) }
    // Scope bound to this composition, so the version write is cancelled if RocinanteApp leaves
    // composition first.
    val changelogScope = rememberCoroutineScope()
    // A separate instance from the one in ThemedContent; both read the same settings flow.
    val settingsPreferences = remember { SettingsPreferences(context) }
    // Compared with the stored lastChangelogVersion. For example, a stored "1.4.2" shows the
    // dialog, and dismissing it stores "1.4.3", so it does not show again. Changing this string
    // makes the changelog appear once more.
    val currentAppVersion = "1.4.3"

    // The Unit key runs this once when the composable enters composition. first() takes a single
    // settings snapshot instead of collecting.
    LaunchedEffect(Unit) {
        val settings = settingsPreferences.settingsFlow.first()
        if (settings.lastChangelogVersion != currentAppVersion) {
            showChangelog.value = true
        }
    }

    // Independent of the exit dialog, so both can be on screen together.
    if (showChangelog.value) {
        ChangelogDialog(
            onDismiss = {
                showChangelog.value = false
                changelogScope.launch {
                    // Stored only on dismiss, so leaving the app with the dialog open shows it
                    // again next launch.
                    settingsPreferences.setLastChangelogVersion(currentAppVersion)
                }
            }
        )
    }

    // --- EXIBIÇÃO DA JANELA: Confirmação de Saída do App ---
    if (showExitDialog.value) {
        // Tapping outside or pressing back only hides the dialog; only the confirm button finishes
        // the activity.
        AlertDialog(
            onDismissRequest = { showExitDialog.value = false },
            title = { Text(stringResource(R.string.exit_dialog_title)) },
            text = { Text(stringResource(R.string.exit_dialog_msg)) },
            confirmButton = {
                Button(
                    onClick = {
                        showExitDialog.value = false
                        (context as? Activity)?.finish()
                    }
                ) {
                    Text(stringResource(R.string.exit_dialog_confirm))
                }
            },
            dismissButton = {
                Button(onClick = { showExitDialog.value = false }) {
                    Text(stringResource(R.string.exit_dialog_cancel))
                }
            }
        )
    }

    // viewModel() reuses the instance held by the nearest ViewModelStoreOwner, so session state is
    // not rebuilt on recomposition.
    val sessionViewModel: SessionViewModel = viewModel()

    val authState by sessionViewModel.uiState.collectAsState()

    // Enquanto a sessão é verificada, exibe apenas um indicador de carregamento
    if (authState.isCheckingSession) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { 
            CircularProgressIndicator()
        }
        // Returning here skips the NavHost and the session-expired observer below, so neither
        // starts until the check is done.
        return
    }

    // Decided only after checking ends: a stored session starts at home, and no session starts at
    // login.
    val startDestination = if (authState.session != null) "home" else "login"

    // Logout (Settings, My Books) and session expiry alike.
    val onLogout: () -> Unit = {
        sessionViewModel.logout()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        navController.navigate("login") {
            // popUpTo(0) inclusive empties the whole stack, so login becomes the root. Back from
            // there then opens the exit dialog instead of returning to home or settings.
            popUpTo(0) { inclusive = true }
        }
    }

    // All four transitions run for 300 ms. A push slides the new screen in from the right edge
    // while the old one drifts a third to the left (on a 1080 px width, to -360). A pop reverses
    // this.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = {
            slideInHorizontally(animationSpec = tween(300)) { fullWidth -> fullWidth } +
                    fadeIn(animationSpec = tween(300))
        },
        exitTransition = {
            slideOutHorizontally(animationSpec = tween(300)) { fullWidth -> -fullWidth / 3 } +
                    fadeOut(animationSpec = tween(300))
        },
        popEnterTransition = {
            slideInHorizontally(animationSpec = tween(300)) { fullWidth -> -fullWidth / 3 } +
                    fadeIn(animationSpec = tween(300))
        },
        popExitTransition = {
            slideOutHorizontally(animationSpec = tween(300)) { fullWidth -> fullWidth } +
                    fadeOut(animationSpec = tween(300))
        }
    ) {
        composable("login") {
            // The callback gives username, cookie and instanceUrl, but SessionData takes
            // instanceUrl first, so the order is rearranged here.
            LoginScreen { username, cookie, instanceUrl ->
                sessionViewModel.saveSession(SessionData(instanceUrl, username, cookie))
                navController.navigate("home") {
                    // Removing login from the stack leaves home as the root, so back on home shows
                    // the exit dialog.
                    popUpTo("login") { inclusive = true }
                }
            }
        }

        composable("home") {
            // Renders nothing for this entry whenever the session is null.
            authState.session?.let { session ->
                HomeScreen(
                    cookie = session.cookie,
                    instanceUrl = session.instanceUrl,
                    username = session.username,
                    onNavigateToSettings = {
                        navController.navigate("settings")
                    },
                    onLogout = onLogout,
                )
            }
        }

        composable("settings") {
            // Same session guard as home; with no session the settings entry stays blank.
            authState.session?.let { session ->
                SettingsScreen(
                    currentUsername = session.username,
                    onNavigateBack = {
                        navController.popBackStack()
                    },
                    onLogout = onLogout,
                )
            }
        }
    }

    // --- OBSERVADOR GLOBAL: sessão expirada ---
    LaunchedEffect(Unit) {
        // Starts after the NavHost has set the graph, and collects for as long as it stays composed.
        // The pending event is dropped as it is acted on, so a recreated activity does not act on it again.
        NetworkErrors.sessionExpiredEvent.collect {
            NetworkErrors.sessionExpiredHandled()
            // Shares the manual logout path, so an expired session clears cookies and resets
            // navigation the same way.
            onLogout()
        }
    }
}
