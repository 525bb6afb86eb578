/*
 * Immutable value of five fields, where img_n is the only one that may be null.
 */
package com.calteto.lyc.model.response

data class New(
    val data_pub_n: String,
    val descb_n: String,
    val id_n: Int,
    val img_n: String?,
    val tit_n: String
)
