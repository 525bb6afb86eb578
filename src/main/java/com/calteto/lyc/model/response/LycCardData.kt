/*
 * Immutable value that wraps a single list of Lyc entries under the field dati.
 */
package com.calteto.lyc.model.response

data class LycCardData (
    val dati: List<Lyc>
)
