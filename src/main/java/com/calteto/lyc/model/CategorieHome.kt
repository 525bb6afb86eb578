package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CategorieHome(
    val drawable: Int,
    val title: String,
    val colorBackground: Int,
    val codice_categoria: Int = 1,
    var isSelected: Boolean = false
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(drawable)
        out.writeString(title)
        out.writeInt(colorBackground)
        out.writeInt(codice_categoria)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategorieHome> = object : Parcelable.Creator<CategorieHome> {
            override fun createFromParcel(parcel: Parcel): CategorieHome {
                // Arguments are read in write order; the title is asserted non-null because
                // writeToParcel only ever writes the non-null title String.
                return CategorieHome(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CategorieHome?> {
                return arrayOfNulls(size)
            }
        }
    }
}
