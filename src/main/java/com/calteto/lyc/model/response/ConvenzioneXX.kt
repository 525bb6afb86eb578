/*
 * Record in which all nine fields are nullable, so any of them may be absent.
 */
package com.calteto.lyc.model.response

data class ConvenzioneXX(
    val budget: String?,
    val desc_b: String?,
    val id_cat: Int?,
    val id_ades: Int?,
    val id_conv: Int?,
    val media: Int?,
    val immagine: String?,
    val tipo_b: String?,
    val titolo_conv: String?
)
