/*
 * Holds one static page's id, title, text and two dates, kept as strings, so it can be passed in
 * an Android Parcel.
 */
package com.calteto.lyc.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class StaticPage(val id: Int, val title: String, val description: String, val initDate: String, val uptDate: String): Parcelable {

    /**
     * The id goes first as an int, then the four strings in constructor order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(title)
                parcel.writeString(description)        
                parcel.writeString(initDate)
                parcel.writeString(uptDate)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<StaticPage?> {
                /**
                 * Reads fields back in the order written, and throws on any null string.
                 */
                override fun createFromParcel(parcel: Parcel) = StaticPage(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<StaticPage>(size)
       }
}
