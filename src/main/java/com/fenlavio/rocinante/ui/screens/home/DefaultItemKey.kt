/*
 * Key selector that returns null for every item it is given.
 */
package com.fenlavio.rocinante.ui.screens.home

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
