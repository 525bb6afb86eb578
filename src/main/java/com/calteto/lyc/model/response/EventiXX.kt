/*
 * Holds a compact response record with a non-null start string, an Int media field and a nested
 * InEv value.
 */
package com.calteto.lyc.model.response

data class EventiXX(
    val cat_ev: Int,
    val data_att_ev: String,
    val dis: Int,
    val id_ev: Int,
    val in_ev: InEv,
    val lat: String?,
    val long: String?,
    val media_ev: Int,
    val nome_ev: String
)
