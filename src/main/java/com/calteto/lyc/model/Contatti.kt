/*
 * Contact details (mail, phone, alert, web) that can travel in a Parcel, with all four Strings
 * written and read in one fixed order.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default, so Contatti() needs no arguments; a default applies only when the
 * argument is omitted, not when null is passed.
 */
data class Contatti(
        val mail: String? = "info@contatti.example",
        val phone: String? = "000000000000",
        val alert: String? = "info@contatti.example",
        val web: String? = "http://www.gazzetta.it"
        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mail)
        parcel.writeString(phone)
        parcel.writeString(alert)
        parcel.writeString(web)
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Contatti> {
        override fun createFromParcel(parcel: Parcel): Contatti {
            // A null field survives the round trip as null rather than reverting to its default.
            return Contatti(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Contatti?> {
            return arrayOfNulls(size)
        }
    }

}
