/*
 * Immutable value of seven fields, every one nullable, so readers must handle any field being
 * absent.
 */
package com.calteto.lyc.model.response

data class MaterialiInformativi (
    val nomefile_materiali: String?,
    val titolo_materiali: String?,
    val logged: Int?,
    val file_materiali: String?,
    val tipo_materiali: Int?,
    val coupon: Int?,
    val descbreve_materiali: String?
)
