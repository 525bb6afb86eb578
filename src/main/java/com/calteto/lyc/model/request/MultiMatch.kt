/*
 * Stores a lenient flag, a query string and a type (default "best_fields"), and parcels them in
 * that order, with the flag written as an int.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class MultiMatch (
    val lenient: Boolean = true,
    val query: String,
    val type: String = "best_fields"
): Parcelable {
    companion object CREATOR: Parcelable.Creator<MultiMatch> {
        /**
         * Reads in write order: any non-zero int gives lenient = true, and a null string makes !!
         * throw.
         */
        override fun createFromParcel(source: Parcel): MultiMatch =
            MultiMatch(
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<MultiMatch?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (lenient) 1 else 0)
            writeString(query)
            writeString(type)
        }
    }
}
