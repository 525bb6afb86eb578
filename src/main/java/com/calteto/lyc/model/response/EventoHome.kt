/*
 * Holds a response record whose coordinates are non-null strings, whose dates may be null, and
 * which nests an InEvXX value.
 */
package com.calteto.lyc.model.response

data class EventoHome(
    val cat_ev: Int,
    val data_att_ev: String?,
    val data_fine_ev: String?,
    val id_ev: Int,
    val in_ev: InEvXX,
    val lat: String,
    val long: String,
    val media_ev: String,
    val nome_ev: String
)
