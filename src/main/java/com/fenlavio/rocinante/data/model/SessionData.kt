/*
 * Groups the instance URL, username and cookie strings; all three are required and non-null.
 */
package com.fenlavio.rocinante.data.model

data class SessionData(
    val instanceUrl: String,
    val username: String,
    val cookie: String
)
