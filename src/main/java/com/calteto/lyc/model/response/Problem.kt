/*
 * Holds a response's title, its integer status and its detail text.
 */
package com.calteto.lyc.model.response

data class Problem(
    val title: String,
    val status: Int,
    val detail: String
)
