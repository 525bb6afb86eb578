/*
 * Holds three optional strings and an optional integer, parcelled in declaration order with the
 * integer behind a presence flag. The Parcel constructor reads them back in that same order.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

const val EVENTO = "evento"
const val PROMO = "promo"

data class MatchPhrase(
        var comune_indirizzo_esercenti: String? = null,
        var comune_indirizzo_evento: String? = null,
        var tags: String? = null,
        var natura_convenzione: Int? = null
)    : Parcelable {

    constructor(
            parcel: Parcel
    ) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(
            parcel: Parcel, flags: Int
    ) {
        parcel.writeString(comune_indirizzo_esercenti)
        parcel.writeString(comune_indirizzo_evento)
        parcel.writeString(tags)
        // Copying to a local lets the compiler smart-cast it to Int, which a mutable property
        // would not allow.
        val natura = natura_convenzione
        if (natura == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(natura)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MatchPhrase> {
        override fun createFromParcel(parcel: Parcel) =
                MatchPhrase(parcel)

        override fun newArray(size: Int) = arrayOfNulls<MatchPhrase?>(size)
    }
}
