/*
 * Parcelable pair of a budget and its ticket detail list.
 */
package com.calteto.lyc.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BigliettoNew(
    val budget: BudgetXX,
    val dettaglio: List<Dettaglio>
) : Parcelable
