/*
 * Bundles a ConvenzioneXX, a Budget list, id_eserc and IndEserc, all non-nullable.
 */
package com.calteto.lyc.model.response

data class ConvenzioniOnline(
    val budget: List<Budget>,
    val convenzione: ConvenzioneXX,
    val id_eserc: Int,
    val ind_eserc: IndEserc,
)
