/*
 * Holds a user's profile as ten strings and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel
 * reads them back in that same order, so both lists must change together or values land in the
 * wrong fields.
 */
package com.calteto.lyc.model.response

import android.os.Parcel
import android.os.Parcelable

data class ProfiloUser(
        val name: String,
        val familyName: String,
        val codiceFiscale: String,
        var email: String,
        var provinciaRes: String,
        var comuneRes: String,
        var provinciaDom: String,
        var comuneDom: String,
        var telefono: String,
        val dataNascita: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(familyName)
        parcel.writeString(codiceFiscale)
        parcel.writeString(email)
        parcel.writeString(provinciaRes)
        parcel.writeString(comuneRes)
        parcel.writeString(provinciaDom)
        parcel.writeString(comuneDom)
        parcel.writeString(telefono)
        parcel.writeString(dataNascita)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfiloUser> {
        /**
         * Each readString result is forced non-null with !!, so a parcel holding a null string
         * throws instead of building a profile.
         */
        override fun createFromParcel(parcel: Parcel): ProfiloUser {
            return ProfiloUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        /**
         * Supplies an array of size empty slots for Parcelable array support.
         */
        override fun newArray(size: Int): Array<ProfiloUser?> {
            return arrayOfNulls(size)
        }
    }
}
