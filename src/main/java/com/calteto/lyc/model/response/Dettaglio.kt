/*
 * Holds one biglietto record; its dates, times and tariff stay as plain strings.
 */
package com.calteto.lyc.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Dettaglio(
    val codice_biglietto: String,
    val created_at: String?,
    val descrizione_biglietto: String,
    val dta_biglietto: String,
    val dtda_biglietto: String,
    val durata_biglietto: String?,
    val id_biglietto: Int,
    val oraa_biglietto: String?,
    val orada_biglietto: String?,
    val tariffa_biglietto: String,
    val updated_at: String?
) : Parcelable
