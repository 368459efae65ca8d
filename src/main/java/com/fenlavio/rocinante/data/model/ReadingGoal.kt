/*
 * Pairs two required ints, max and value; nothing here keeps value within max.
 */
package com.fenlavio.rocinante.data.model

data class ReadingGoal(
    val max: Int,
    val value: Int
)
