/*
 * Writes an optional tag string and an optional integer to a Parcel and reads them back in the
 * same order.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Match(
    val tags: String? = null,
    val natura_convenzione: Int? = null
)
    : Parcelable {

    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(
        parcel: Parcel, flags: Int
    ) {
        parcel.writeString(tags)
        if (natura_convenzione == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(natura_convenzione)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Match> {
        override fun createFromParcel(parcel: Parcel) =
            Match(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Match?>(size)
    }
}
