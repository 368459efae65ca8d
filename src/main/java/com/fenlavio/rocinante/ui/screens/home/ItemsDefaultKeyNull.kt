package com.fenlavio.rocinante.ui.screens.home

/** Default content type function that assigns no content type to an item. */

object ItemsDefaultKeyNull : (Any) -> Nothing? {
    /** Returns no content type for the provided item. */
    override fun invoke(item: Any): Nothing? = null
}
