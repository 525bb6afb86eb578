/*
 * Pairs an integer value with a relation string; neither property may be null.
 */
package com.calteto.lyc.model.response

data class Total(
    val relation: String,
    val value: Int
)
