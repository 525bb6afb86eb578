/*
 * Pairs one CouponPrenotati with its EsercenteConvenzioni; both values are required and non-null.
 */
package com.calteto.lyc.model.response

data class CouponPrenotatiObj(
    val coupon: CouponPrenotati,
    val convenzione: EsercenteConvenzioni
)
