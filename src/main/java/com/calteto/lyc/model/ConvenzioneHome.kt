/*
 * Carries one promo between screens through hand-written Parcelable code. writeToParcel and
 * CREATOR.createFromParcel must handle the eleven fields in the same order with matching calls;
 * otherwise every later field is read shifted. Nullable numbers go through writeValue and
 * readValue so that null survives the trip, and online travels as an int.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable

/**
 * List entry for a promo (convenzione): in store, or online when [online] is true.
 */
data class ConvenzioneHome(
    val title: String?,
    val image: String?,
    val distance: String?,
    val description: String?,
    val address: String?,
    val idCategoria: Int,
    val tipoSconto: String?,
    val lat: Double?,
    val lng: Double?,
    val id: Int?,
    val online: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(distance)
        parcel.writeString(description)
        parcel.writeString(address)
        parcel.writeInt(idCategoria)
        parcel.writeString(tipoSconto)
        // writeValue records a type tag before the value, so a null lat reads back as null rather
        // than 0.0.
        parcel.writeValue(lat)
        parcel.writeValue(lng)
        parcel.writeValue(id)
        // true is written as 1, and only 1 is read back as true.
        parcel.writeInt(if (online) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ConvenzioneHome> {
        override fun createFromParcel(parcel: Parcel) = ConvenzioneHome(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readInt() == 1
        )

        /**
         * The array starts filled with nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<ConvenzioneHome?> = arrayOfNulls(size)
    }
}
