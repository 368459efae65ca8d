/*
 * A content-type function that gives null for every item passed in.
 */
package com.fenlavio.rocinante.ui.screens.notifications

object NullItemType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
