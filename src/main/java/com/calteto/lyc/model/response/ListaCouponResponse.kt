/*
 * Wraps a list of AllCouponPrenotatiResponse entries under the single field biglietti.
 */
package com.calteto.lyc.model.response

data class ListaCouponResponse(
    val biglietti: List<AllCouponPrenotatiResponse>
)
