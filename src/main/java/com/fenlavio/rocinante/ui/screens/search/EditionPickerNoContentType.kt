/*
 * A content-type function that returns null for every item it is passed.
 */
package com.fenlavio.rocinante.ui.screens.search

internal object EditionPickerNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
