/*
 * All fields are nullable; @Parcelize generates the Parcelable code, so instances can be passed
 * through a Bundle or Intent.
 */
package com.calteto.lyc.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaticPageResponse(
    val id: Int?,
    val titolo: String?,
    val testo: String?,
    val dtpub: String?,
    val mod: String?
) : Parcelable
