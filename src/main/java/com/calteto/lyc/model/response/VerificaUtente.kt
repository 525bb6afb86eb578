/*
 * Carries a nullable cf and a non-null utente through an Android Parcel; Android rebuilds the
 * object through the static CREATOR field.
 */
package com.calteto.lyc.model.response

import android.os.Parcel
import android.os.Parcelable

data class VerificaUtente(val cf: String?, val utente: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cf)
        parcel.writeString(utente)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VerificaUtente> {
        override fun createFromParcel(parcel: Parcel): VerificaUtente {
            // Reads cf then utente, in the order writeToParcel wrote them; the !! relies on utente
            // never being written as null.
            return VerificaUtente(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VerificaUtente?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificaUtente> = Creator()
    }
}
