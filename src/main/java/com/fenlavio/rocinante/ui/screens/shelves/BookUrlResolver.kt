/*
 * Returns the book URL after passing it through BookWyrmUtils.ensureJsonUrl.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.utils.BookWyrmUtils

internal suspend fun resolveBookUrl(bookUrl: String): String = BookWyrmUtils.ensureJsonUrl(bookUrl)
