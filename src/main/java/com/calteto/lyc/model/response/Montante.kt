/*
 * Immutable value of four non-null fields: budget and tariffa strings, a Double cmedio and an Int
 * disp.
 */
package com.calteto.lyc.model.response

data class Montante(
    val budget: String,
    val cmedio: Double,
    val disp: Int,
    val tariffa: String
)
