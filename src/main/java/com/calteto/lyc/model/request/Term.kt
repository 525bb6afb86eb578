/*
 * Carries up to three optional filter values and parcels them. The Int field needs its own
 * presence marker because Parcel.writeInt takes a non-null Int. The two Strings go through
 * writeString and readString, which carry null themselves. createFromParcel reads the marker, then
 * the Int when present, then the two strings.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Term(var natura_convenzione: Int? = null,
                var comune_indirizzo_esercenti: String? = null,
                var comune_indirizzo_evento: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value when present
        if (natura_convenzione == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(natura_convenzione!!)
        }
        parcel.writeString(comune_indirizzo_esercenti)
        parcel.writeString(comune_indirizzo_evento)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Term> {
        override fun createFromParcel(parcel: Parcel): Term {
            // Any non-zero marker counts as present. The Int is read only in that case, so the two
            // string reads stay aligned with what was written.
            return Term(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Term?> {
            return arrayOfNulls(size)
        }
    }
}
