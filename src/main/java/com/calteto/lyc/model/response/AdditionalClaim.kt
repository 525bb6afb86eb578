/*
 * Holds a single claim as a URI string paired with its value.
 */
package com.calteto.lyc.model.response

data class AdditionalClaim(
    val uri: String,
    val value: String
)
