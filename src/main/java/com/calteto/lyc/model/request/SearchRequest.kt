/*
 * Pairs a result size (default 100) with a Query and parcels the size first, then the Query's own
 * data.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class SearchRequest(
    val size: Int = 100,
    val query: Query
): Parcelable {
    companion object CREATOR: Parcelable.Creator<SearchRequest> {
        override fun createFromParcel(source: Parcel): SearchRequest {
            // Reads size before the Query, matching writeToParcel; swapping them would misread the
            // nested data.
            return SearchRequest(source.readInt(), Query.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<SearchRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(size)
            query.writeToParcel(dest, flags)
        }
    }

}
