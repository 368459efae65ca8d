/*
 * Animates the pager to page index 2, suspending until it finishes.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToThirdPage(pagerState: PagerState) = pagerState.animateScrollToPage(2)
