package com.fenlavio.rocinante.ui.screens.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.utils.InstanceUrl

/** The public list of instances that "find an instance" opens. */
private const val INSTANCE_DIRECTORY = "https://joinbookwyrm.com/instances/"

/** A session cookie of the instance (Django's sessionid, under the instance's own prefix). */
private val SESSION_COOKIE = Regex("""(^|;\s*)\w*sessionid=[^;\s]""")

private val LOCAL_USERNAME = Regex("""[\w.\-]+""")

/**
 * Sign-in: the user names the instance and the username here, then signs in on the instance's own
 * login page (a WebView). Once the instance has set its session cookie, [onLoginSuccess] gets the
 * username, the instance's cookies (a Cookie header string) and the instance URL.
 */
@Composable
fun LoginScreen(onLoginSuccess: (username: String, cookie: String, instanceUrl: String) -> Unit) {
    val context = LocalContext.current
    var instance by rememberSaveable { mutableStateOf("") }
    var username by rememberSaveable { mutableStateOf("") }
    var instanceError by rememberSaveable { mutableStateOf(false) }
    var usernameError by rememberSaveable { mutableStateOf(false) }
    // The instance whose login page is open, with the username it is for.
    var loginPage by rememberSaveable { mutableStateOf<Pair<String, String>?>(null) }

    loginPage?.let { (instanceUrl, localName) ->
        // Back leaves the instance's page for the form, before the app's exit dialog.
        BackHandler { loginPage = null }
        InstanceLoginPage(instanceUrl, localName) { cookie -> onLoginSuccess(localName, cookie, instanceUrl) }
        return
    }

    fun submit() {
        val (localName, handleDomain) = splitUsername(username)
        // A handle ("alice@instance.social") names the instance when the field is left empty.
        val instanceUrl = instanceUrlOrNull(instance.ifBlank { handleDomain.orEmpty() })
        instanceError = instanceUrl == null
        usernameError = !LOCAL_USERNAME.matches(localName)
        if (instanceUrl != null && !usernameError) loginPage = instanceUrl to localName
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_rocinante_logo),
            contentDescription = null,
            modifier = Modifier.size(72.dp).clip(CircleShape),
        )
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.login_subtitle), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.login_card_title), style = MaterialTheme.typography.titleMedium)
                OutlinedTextField(
                    value = instance,
                    onValueChange = { instance = it; instanceError = false },
                    label = { Text(stringResource(R.string.login_field_instance)) },
                    placeholder = { Text("bookwyrm.social") },
                    isError = instanceError,
                    supportingText = if (instanceError) {
                        { Text(stringResource(R.string.login_error_instance)) }
                    } else null,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Next),
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = username,
                    onValueChange = { username = it; usernameError = false },
                    label = { Text(stringResource(R.string.login_field_username)) },
                    placeholder = { Text(stringResource(R.string.login_username_hint)) },
                    isError = usernameError,
                    supportingText = if (usernameError) {
                        { Text(stringResource(R.string.login_error_username)) }
                    } else null,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    modifier = Modifier.fillMaxWidth(),
                )
                Button(onClick = ::submit, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.login_btn_login))
                }
                OutlinedButton(
                    onClick = {
                        // Accounts are made on the instance itself, on its landing page.
                        val instanceUrl = instanceUrlOrNull(instance)
                        instanceError = instanceUrl == null
                        if (instanceUrl != null) openInBrowser(context, "$instanceUrl/")
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.login_btn_create_account))
                }
                TextButton(onClick = { openInBrowser(context, INSTANCE_DIRECTORY) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.login_find_instance))
                }
            }
        }
        Text(
            stringResource(R.string.login_footer),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}

/** The instance's root URL without the trailing slash, or null when [raw] names no host. */
private fun instanceUrlOrNull(raw: String): String? {
    val url = InstanceUrl.INSTANCE.normalize(raw)
    val host = url.substringAfter("://").substringBefore(':')
    return url.takeIf { host.contains('.') || host == "localhost" }
}

/** The local username of [raw] ("alice", "@alice" or "alice@instance.social") and the handle's domain. */
private fun splitUsername(raw: String): Pair<String, String?> {
    InstanceUrl.INSTANCE.splitHandle(raw)?.let { return it.first to it.second }
    return raw.trim().removePrefix("@") to null
}

private fun openInBrowser(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * The instance's own login page. After each page load the instance's cookies are read; once they
 * hold a session cookie, [onSessionCookie] gets them, once.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun InstanceLoginPage(instanceUrl: String, localName: String, onSessionCookie: (String) -> Unit) {
    val signedIn = remember { mutableStateOf(false) }
    AndroidView(
        modifier = Modifier.fillMaxSize().safeDrawingPadding(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        val cookie = CookieManager.getInstance().getCookie(instanceUrl)
                        if (cookie != null && SESSION_COOKIE.containsMatchIn(cookie)) {
                            CookieManager.getInstance().flush()
                            if (!signedIn.value) {
                                signedIn.value = true
                                onSessionCookie(cookie)
                            }
                            return
                        }
                        // Fills in the instance's login form with the username given in the app.
                        view.evaluateJavascript(
                            "var f = document.querySelector('input[name=localname]'); if (f && !f.value) f.value = '$localName';",
                            null,
                        )
                    }
                }
                loadUrl("$instanceUrl/login")
            }
        },
    )
}
