package com.fenlavio.rocinante

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Draws the activity's window, and the dialogs shown over it (centred, over a scrim), into a PNG
 * under target/screenshots (needs @GraphicsMode(NATIVE)).
 */
fun Activity.saveScreenshot(name: String): File {
    val decor = window.decorView
    val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    decor.draw(canvas)
    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
        val view = dialog.window!!.decorView
        canvas.drawColor(Color.argb(0x80, 0, 0, 0))
        canvas.save()
        canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
    val file = File("target/screenshots/$name")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    return file
}

/** The texts of a semantics tree, depth first (use the unmerged tree to get every Text). */
fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/** The texts of every window (the activity's and the dialogs'), in window order. */
fun ComposeTestRule.visibleTexts(): List<String> =
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { it.texts() }
