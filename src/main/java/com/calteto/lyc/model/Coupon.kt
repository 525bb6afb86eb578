package com.calteto.lyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A booked event ticket as the coupon screens show it.
 */
@Parcelize
data class Coupon(
    val imgUrl: String,
    val categoria: Int,
    val title: String,
    val address: String,
    val date: String,
    val time: String,
    val type: String,
    val ticketCode: String,
    val idAcquisto: Int,
    val idBiglietto: Int,
    val quantita: Int,
    val stato: String,
    val isPassed: Boolean
) : Parcelable
