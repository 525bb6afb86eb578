/*
 * Carries no data; its parcel form is a single int.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

class MatchAll(
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This placeholder int is consumed by createFromParcel, keeping reads and writes in step
        // inside an enclosing Filter.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<MatchAll> {
        override fun createFromParcel(source: Parcel): MatchAll {
            source.readInt()
            return MatchAll()
        }
        override fun newArray(size: Int): Array<MatchAll?> = arrayOfNulls(size)
    }

}
