/*
 * Immutable card record; fields typed Any? accept any value or null, so callers cast them before
 * typed use.
 */
package com.calteto.lyc.model.response

data class Card(
    val codicelyc_cardlyc: Any?,
    val created_at: Any?,
    val dtemissione_cardlyc: String,
    val dtscadenza_cardlyc: String,
    val id_cardlyc: Int,
    val idutente_cardlyc: Int,
    val numero_cardlyc: String,
    val numeroeu_cardlyc: String,
    val stato_cardlyc: Int,
    val uniquecode_cardlyc: Any?,
    val updated_at: Any?
)
