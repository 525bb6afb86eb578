/*
 * Immutable coupon record of four integers and one code string.
 */
package com.calteto.lyc.model.response

data class CouponPrenotati (
    val id_coupon: Int,
    val id_cardlyc: Int,
    val id_aderisce: Int,
    val code: String,
    val utilizzato: Int
)
