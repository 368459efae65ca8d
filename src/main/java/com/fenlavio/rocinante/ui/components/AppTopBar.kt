/*
 * Draws the shared Material 3 top bar. The title row shows the logo only when no back callback is
 * passed; the navigation slot shows a back arrow only when one is. The settings action is always
 * present. When a scroll behavior is passed, the bar switches to its scrolled container colour as
 * content moves under it. Without one, it keeps the surface colour.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R

/**
 * The app's top bar: the logo and [title] (or a back arrow when [onBackClick] is given, and then no
 * logo), and the settings button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String,
    onSettingsClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onBackClick: (() -> Unit)? = null,
) {
    // Read once from the theme, so the title, the icons and both container states follow the
    // current light or dark scheme.
    val colors = MaterialTheme.colorScheme
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Without a back action the app logo is shown before the title.
                if (onBackClick == null) {
                    // Decorative, so screen readers skip it (null description). The clip crops the
                    // drawable to a 28 dp circle.
                    Image(
                        painter = painterResource(R.drawable.ic_rocinante_logo),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp).clip(CircleShape),
                    )
                    // Keeps a fixed gap between the logo and the title; it is skipped along with
                    // the logo when there is a back arrow.
                    Spacer(Modifier.width(10.dp))
                }
                // Long titles are held to one line and cut with an ellipsis, so the bar keeps its
                // height.
                Text(
                    title,
                    color = colors.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        },
        navigationIcon = {
            if (onBackClick != null) {
                // Reached only with a non-null onBackClick, so screens that pass none get an empty
                // navigation slot rather than a dead button.
                IconButton(onClick = onBackClick) {
                    // The auto-mirrored arrow flips in right-to-left layouts. The string resource
                    // gives accessibility services a label.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                }
            }
        },
        actions = {
            IconButton(onClick = onSettingsClick) {
                // The tint repeats actionIconContentColor below, so the icon keeps that colour
                // however IconButton resolves its content colour.
                Icon(Icons.Filled.Settings, stringResource(R.string.nav_settings), tint = colors.onSurfaceVariant)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.surface,
            scrolledContainerColor = colors.surfaceContainer,
            titleContentColor = colors.onSurface,
            actionIconContentColor = colors.onSurfaceVariant,
        ),
        scrollBehavior = scrollBehavior,
    )
}
