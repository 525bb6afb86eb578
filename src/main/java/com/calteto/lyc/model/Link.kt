/*
 * Describes a link entry made of nullable strings, a type code and a coupon flag. writeToParcel
 * flattens it into a Parcel and CREATOR rebuilds it, reading the fields in exactly the order they
 * were written.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable

data class Link(
    val title : String?,
    val name: String?,
    val description: String?,
    val link: String?,
    val type: Int?,
    val isCoupon: Boolean?
) : Parcelable  {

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
           if (isCoupon == null){
               writeInt(0)
           }else{
               writeInt(1)
               // The Boolean travels as an Int after its marker, 1 for true and 0 for false, so a
               // false flag writes 1, 0 while null writes only 0.
               writeInt(if(isCoupon) 1 else 0)
           }
       }
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // Each nullable field reads its marker first and the value only when the marker is
            // non-zero: for type = 5 the parcel holds 1, 5 and yields 5, while a 0 marker yields
            // null with no further read.
            return Link(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else{parcel.readInt()},
                if(parcel.readInt() == 0) null else{parcel.readInt() != 0}
            )
        }
        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
