/*
 * Immutable value of six non-null fields; unlike in New, img_n here cannot be null.
 */
package com.calteto.lyc.model.response

data class NewX(
    val data_pub_n: String,
    val desc_n: String,
    val id_n: Int,
    val img_n: String,
    val testo_n: String,
    val tit_n: String
)
