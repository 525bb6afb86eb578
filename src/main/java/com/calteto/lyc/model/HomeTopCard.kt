/*
 * Carries a card's image URL, title, subtitle and id and round-trips them through an Android
 * Parcel.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable

data class HomeTopCard(
    val imgUrl: String,
    val title: String,
    val subtitle: String,
    val id: Int = 0
    ) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
         dest.writeString(imgUrl)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeTopCard> {
        override fun createFromParcel(parcel: Parcel): HomeTopCard {
            // Fields are read in writeToParcel's order, and each !! throws NullPointerException if
            // a null string comes back.
            return HomeTopCard(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomeTopCard?> {
            return arrayOfNulls(size)
        }
    }
}
