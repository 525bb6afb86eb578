/*
 * Holds one flat record that Gson builds from a JSON response, joining convention, merchant,
 * event, address, budget and ticket fields into a single object. Gson fills each property from the
 * JSON key with the same name, so renaming an unannotated property stops it from being filled.
 */
package com.calteto.lyc.model.response

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude stay as strings. The two ticket date properties are read from the keys
 * "min(dtda_biglietto)" and "max(dta_biglietto)" through their annotations, so those keys must
 * match the response exactly.
 */
data class Source(
    val tags: List<String>,
    val cap_indirizzo_esercenti: String?,
    val cap_indirizzo_evento: String?,
    val categoria_convenzione: Int,
    val categoria_evento: Int,
    val civico_indirizzo_esercenti: String?,
    val civico_indirizzo_evento: String?,
    val comune_indirizzo_esercenti: String?,
    val comune_indirizzo_evento: String?,
    val descbreve_convenzione: String,
    val filename_mediaconvenzioni: String?,
    val filename_mediaeventi: String?,
    val id_aderisce: Int,
    val id_esercente: Int,
    val id_evento: Int,
    val id_indirizzo_esercenti: Int,
    val id_indirizzo_evento: Int,
    val id_sottoscrive: Int,
    val idconvenzione_evento: Int,
    val indirizzo_indirizzo_esercenti: String?,
    val indirizzo_indirizzo_evento: String?,
    val latitudine_esercente: String,
    val latitudine_evento: String,
    val longitudine_esercente: String,
    val longitudine_evento: String,
    val media_convenzione: Int,
    val media_esercente: Int,
    val natura_convenzione: Int,
    val natura_esercente: Int,
    val nome_evento: String,
    val provincia_indirizzo_esercenti: String?,
    val provincia_indirizzo_evento: String?,
    val titolo_convenzione: String,
    val titolo_sottoscrive: String?,
    val toponimo_indirizzo_esercenti: String?,
    val toponimo_indirizzo_evento: String,
    val valore1_budget: String?,
    @SerializedName("min(dtda_biglietto)")val dtda_biglietto: String?,
    @SerializedName("max(dta_biglietto)")val dta_biglietto: String?,
    val dtattivazione_evento: String?,
    val dtscadenza_evento: String?,
    val tipologia_budget: Int?
)
