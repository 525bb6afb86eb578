/*
 * Immutable value of four fields that Android can pass between components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel rebuilds the
 * object through the Parcel constructor, which reads them back in that order.
 */
package com.calteto.lyc.model.response

import android.os.Parcel
import android.os.Parcelable

data class MontanteX(
    val tipobudget: Int,
    val desc_budget: String,
    val disp: Int,
    val totali: Int
): Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, and the !! throws if the string read back
     * is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tipobudget)
        parcel.writeString(desc_budget)
        parcel.writeInt(disp)
        parcel.writeInt(totali)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MontanteX> {
        override fun createFromParcel(parcel: Parcel): MontanteX {
            return MontanteX(parcel)
        }

        override fun newArray(size: Int): Array<MontanteX?> {
            return arrayOfNulls(size)
        }
    }
}
