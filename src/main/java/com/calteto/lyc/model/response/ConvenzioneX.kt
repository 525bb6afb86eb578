/*
 * Immutable record whose twelve fields are all required except d_scad, id_ades and immagine, which
 * may be null.
 */
package com.calteto.lyc.model.response

data class ConvenzioneX(
    val budget: String,
    val cat_conv: String,
    val col_cat: String,
    val d_scad: String?,
    val desc_conv: String,
    val id_conv: Int,
    val id_ades: Int?,
    val immagine: String?,
    val nome_conv: String,
    val tipo_budget: String,
    val num_coupons: Int,
    val prenotabile: Int
)
