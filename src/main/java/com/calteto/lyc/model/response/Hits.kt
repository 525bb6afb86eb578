/*
 * Groups Hit entries with a Double max_score and a Total.
 */
package com.calteto.lyc.model.response

data class Hits(
    val hits: List<Hit>,
    val max_score: Double,
    val total: Total
)
