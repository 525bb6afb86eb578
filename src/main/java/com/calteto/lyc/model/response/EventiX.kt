/*
 * Holds one response record as immutable values; the coordinates are nullable strings, and the
 * last two lists may be null while the other three may not.
 */
package com.calteto.lyc.model.response

/**
 * Being a data class, equality, hashCode and copy cover every constructor field, the lists
 * included.
 */
data class EventiX(
    val cat_ev: Int,
    val data_att_ev: String?,
    val data_fine_ev: String?,
    val data_ades_sott: String,
    val desc_evento: String?,
    val lat: String?,
    val long: String?,
    val id_ev: Int,
    val media_ev: String,
    val max_pren: Int,
    val natura: Int?,
    val nome_es: String,
    val nome_ev: String,
    val titolo: String,
    val indirizzo: List<IndirizzoEvento>,
    val contatto: List<ContattoEvento>,
    val biglietti: List<BigliettoNew>,
    val materiali: List<MaterialiInformativi>?,
    val referral: List<ReferralLink>?,
)
