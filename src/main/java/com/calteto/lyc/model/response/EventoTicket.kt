/*
 * Bundles one event's ids, category, dates, InEvX location, lat/long as strings, media and
 * Sottoscrizione into one immutable value.
 */
package com.calteto.lyc.model.response

data class EventoTicket(
    val cat_ev: Int,
    val data_att_ev: String?,
    val data_fine_ev: String?,
    val dis: Int,
    val id_ev: Int,
    val in_ev: InEvX,
    val id_eser: Int,
    val lat: String,
    val long: String,
    val media_ev: String,
    val nome_ev: String,
    val nome_eser: String?,
    val titolo: String,
    val id_sottoscrive: Int,
    val sottoscrizione: Sottoscrizione,
    val descrizione_date: String?
)
