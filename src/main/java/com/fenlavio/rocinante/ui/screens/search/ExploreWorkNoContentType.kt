/*
 * A content-type function that returns null for any item it is given.
 */
package com.fenlavio.rocinante.ui.screens.search

internal object ExploreWorkNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
