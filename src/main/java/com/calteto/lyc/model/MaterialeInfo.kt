/*
 * Holds nullable title, name, description and link strings plus a type code and a coupon flag. It
 * writes them to a Parcel in the same layout as Link: four strings, then type and isCoupon, each
 * behind a 0/1 presence marker.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable

data class MaterialeInfo(
    val title : String?,
    val name: String?,
    val description: String?,
    val link: String?,
    val type: Int?,
    val isCoupon: Boolean?
) : Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(name)
            writeString(description)
            writeString(link)
            // nullable values are preceded by a 0 (null) / 1 (present) marker
            if (type == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(type)
            }
            if(isCoupon == null){
                writeInt(0)
            }else{
                writeInt(1)
                // Storing 1 or 0 after the presence marker keeps false and null apart: null writes
                // 0, false writes 1, 0.
                writeInt(if (isCoupon) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MaterialeInfo> {
        override fun createFromParcel(parcel: Parcel): MaterialeInfo {
            // Reads mirror the write order, and each marker int must be consumed before its value
            // or every later field is read from the wrong slot.
            return MaterialeInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else{parcel.readInt()},
                if(parcel.readInt() == 0) null else{parcel.readInt() != 0}
            )
        }

        override fun newArray(size: Int): Array<MaterialeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
