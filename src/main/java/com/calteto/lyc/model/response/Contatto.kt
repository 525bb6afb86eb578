/*
 * Five nullable strings; every field may be absent, so read each null-safely.
 */
package com.calteto.lyc.model.response

data class Contatto(
    val cel: String?,
    val link: String?,
    val mail: String?,
    val pec: String?,
    val tel: String?
)
