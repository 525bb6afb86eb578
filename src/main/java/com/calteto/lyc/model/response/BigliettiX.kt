/*
 * Immutable record of one ticket purchase line; only durata, barcode and media may be null.
 */
package com.calteto.lyc.model.response

data class BigliettiX(
    val data: String,
    val durata: Int?,
    val id_acquisto: Int,
    val id_biglietto: Int,
    val categoria: Int,
    val quantita: Int,
    val nome_evento: String,
    val ora: String,
    val stato: String,
    val tipo_biglietto: String,
    val barcode: String?,
    val media: String?
)
