/*
 * Holds one record's fields as plain values, with card and stato required, while appid,
 * appid_utentiapp, telefono_utentiapp, created_at and updated_at may be null.
 */
package com.calteto.lyc.model.response

/**
 * Every date-like field, such as dtnascita_utentiapp or dtultimolog_utentiapp, is kept as a
 * String, and this class parses none of them.
 */
data class ProfiloDataItem(
    val appid: String?,
    val appid_utentiapp: String?,
    val card: Card,
    val cf_utentiapp: String,
    val cognome_utentiapp: String,
    val created_at: String?,
    val domicilio_utentiapp: String,
    val dtaggiorna_utentiapp: String,
    val dtnascita_utentiapp: String,
    val dtregistrazione_utentiapp: String,
    val dtultimolog_utentiapp: String,
    val email_utentiapp: String,
    val id_utentiapp: Int,
    val nome_utentiapp: String,
    val residenza_utentiapp: String,
    val stato: Stato,
    val stato_utentiapp: Int,
    val telefono_utentiapp: String?,
    val updated_at: String?
)
