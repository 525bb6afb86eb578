/*
 * Wraps a single required Bool and parcels nothing of its own: no presence flag is written, so its
 * Parcel form is exactly the Bool's and reading goes straight to Bool.CREATOR.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Query(
    val bool: Bool
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Query> {
        override fun createFromParcel(source: Parcel): Query =
            Query(Bool.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<Query?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        bool.writeToParcel(dest, flags)
    }
}
