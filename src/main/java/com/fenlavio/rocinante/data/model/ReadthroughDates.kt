/*
 * Ties optional started and finished strings to a required readthrough id; both dates default to
 * null.
 */
package com.fenlavio.rocinante.data.model

data class ReadthroughDates(
    val id: String,
    val started: String? = null,
    val finished: String? = null
)
