/*
 * Immutable value that pairs a non-null utente string with a list of Lyc entries.
 */
package com.calteto.lyc.model.response

data class LycCardResponse(
    val utente: String,
    val lyc: List<Lyc>
)
