/*
 * Value type of seven nullable strings, so callers must handle null for every field.
 */
package com.calteto.lyc.model.response

data class Indirizzo(
    val cap_indirizzo: String?,
    val civico_indirizzo: String?,
    val comune_indirizzo: String?,
    val indirizzo_indirizzo: String?,
    val provincia_indirizzo: String?,
    val regione_indirizzo: String?,
    val toponimo_indirizzo: String?
)
