/*
 * A content-type function that returns null for every item, whatever its value.
 */
package com.fenlavio.rocinante.ui.screens.home

class NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
