/*
 * Animates the pager to page index 0, suspending until it finishes.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState) = pagerState.animateScrollToPage(0)
