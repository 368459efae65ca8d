package com.fenlavio.rocinante.ui.screens.search

// Default content type for subject items: none
object SubjectPickerNoContentType : (Any?) -> Any? {
	/**
	 * Ignores the item, so every subject shares one content type.
	 */
	override fun invoke(item: Any?): Any? = null
}
