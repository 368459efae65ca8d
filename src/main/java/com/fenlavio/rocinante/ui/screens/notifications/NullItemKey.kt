/*
 * A key function that returns null for every item, whatever its value.
 */
package com.fenlavio.rocinante.ui.screens.notifications

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
