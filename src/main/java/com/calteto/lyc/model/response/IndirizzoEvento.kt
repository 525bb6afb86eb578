/*
 * Value type of six non-null strings plus an Int id_indirizzo_evento; unlike Indirizzo, no field
 * here accepts null.
 */
package com.calteto.lyc.model.response

data class IndirizzoEvento(
    val cap_indirizzo_evento: String,
    val civico_indirizzo_evento: String,
    val comune_indirizzo_evento: String,
    val id_indirizzo_evento: Int,
    val indirizzo_indirizzo_evento: String,
    val provincia_indirizzo_evento: String,
    val toponimo_indirizzo_evento: String
)
