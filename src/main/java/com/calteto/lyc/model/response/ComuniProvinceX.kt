/*
 * Pairs a non-null string com with an integer id; immutable and value-equal.
 */
package com.calteto.lyc.model.response

data class ComuniProvinceX(
    val com: String,
    val id: Int
)
