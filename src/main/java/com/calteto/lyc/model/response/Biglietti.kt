/*
 * Holds one ticket record of nine strings and two integers, and makes it Parcelable by writing
 * every field in declaration order and reading the fields back in that same order through the
 * CREATOR companion.
 */
package com.calteto.lyc.model.response

import android.os.Parcel
import android.os.Parcelable

data class Biglietti(
    val codice_biglietto: String,
    val created_at: String,
    val descrizione_biglietto: String,
    val dta_biglietto: String,
    val dtda_biglietto: String,
    val durata_biglietto: Int,
    val id_biglietto: Int,
    val oraa_biglietto: String,
    val orada_biglietto: String,
    val tariffa_biglietto: String,
    val updated_at: String
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel exactly, since a Parcel
     * carries no field names; swapping two lines would shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codice_biglietto)
        parcel.writeString(created_at)
        parcel.writeString(descrizione_biglietto)
        parcel.writeString(dta_biglietto)
        parcel.writeString(dtda_biglietto)
        parcel.writeInt(durata_biglietto)
        parcel.writeInt(id_biglietto)
        parcel.writeString(oraa_biglietto)
        parcel.writeString(orada_biglietto)
        parcel.writeString(tariffa_biglietto)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Biglietti> {
        override fun createFromParcel(parcel: Parcel): Biglietti {
            // Each readString result is forced non-null with !!, so a parcel with a null string in
            // any of these positions throws instead of building a ticket.
            return Biglietti(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Biglietti?> {
            return arrayOfNulls(size)
        }
    }
}
