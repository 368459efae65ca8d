/*
 * Animates the pager to page index 1, suspending until it finishes.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToSecondPage(pagerState: PagerState) = pagerState.animateScrollToPage(1)
