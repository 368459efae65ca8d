package com.fenlavio.rocinante.ui.components

/** What NewPostSheet hands on: the text, its privacy, and its content warning (null when off). */
data class NewPost(val text: String, val privacy: String, val contentWarning: String?)
