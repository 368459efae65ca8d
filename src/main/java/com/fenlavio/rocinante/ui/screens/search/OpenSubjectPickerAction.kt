/*
 * Opens the subject picker for one index by storing the index first and then setting the open
 * flag.
 */
package com.fenlavio.rocinante.ui.screens.search

import androidx.compose.runtime.MutableState

internal class OpenSubjectPickerAction(
    private val index: Int,
    private val subjectPickerFor: MutableState<Int>,
    private val subjectPickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        subjectPickerFor.value = index
        subjectPickerOpen.value = true
    }
}
