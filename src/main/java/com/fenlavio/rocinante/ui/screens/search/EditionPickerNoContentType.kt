package com.fenlavio.rocinante.ui.screens.search

/**
 * Every edition row gets the same null content type.
 */
internal object EditionPickerNoContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
