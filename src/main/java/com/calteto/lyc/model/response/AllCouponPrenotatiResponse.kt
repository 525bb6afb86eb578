/*
 * Wraps the list of booked CouponPrenotatiObj entries in one response object.
 */
package com.calteto.lyc.model.response

data class AllCouponPrenotatiResponse(
    val coupons: List<CouponPrenotatiObj>
)
