/*
 * Value type of five non-null strings, with d_nascita and d_scadenza kept as unparsed text.
 */
package com.calteto.lyc.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Lyc(
    val cogn: String,
    val d_nascita: String,
    val d_scadenza: String,
    val nome: String,
    val n_card: String
) : Parcelable
