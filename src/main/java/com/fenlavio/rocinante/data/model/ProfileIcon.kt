/*
 * Carries one optional icon URL, so callers must handle a null url.
 */
package com.fenlavio.rocinante.data.model

data class ProfileIcon(val url: String?)
