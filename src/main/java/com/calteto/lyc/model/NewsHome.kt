/*
 * Holds a news item's title, short description, date, image URL, id and text, and copies them to
 * and from a Parcel in one fixed order.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable

data class NewsHome(
    val title : String?,
    val descrizione_breve : String?,
    val date : String?,
    val imgUrl : String?,
    val id : Int = 0,
    val testo: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(descrizione_breve)
        parcel.writeString(date)
        parcel.writeString(imgUrl)
        // id is non-null, so it is written as a plain Int with no presence marker, between imgUrl
        // and testo.
        parcel.writeInt(id)
        parcel.writeString(testo)
    }

    companion object CREATOR : Parcelable.Creator<NewsHome> {
        override fun createFromParcel(parcel: Parcel): NewsHome {
            // Null strings come back as null, since readString returns the null that writeString
            // stored.
            return NewsHome(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewsHome?> {
            return arrayOfNulls(size)
        }
    }
}
