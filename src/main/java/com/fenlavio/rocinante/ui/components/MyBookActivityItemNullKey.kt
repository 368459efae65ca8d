package com.fenlavio.rocinante.ui.components

// Default per-item lambda that yields null for any item.
object MyBookActivityItemNullKey : (Any?) -> Any? {
    /**
     * The argument is never read, so every item gets the same null result.
     */
    override fun invoke(unused: Any?): Any? = null
}
