/*
 * Parcelable wrapper around one MontanteX, written and read by Parcelize-generated code.
 */
package com.calteto.lyc.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BudgetXX(
    val montante: MontanteX
) : Parcelable
