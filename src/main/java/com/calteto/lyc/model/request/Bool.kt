/*
 * Converts four optional clause groups to and from an Android Parcel. writeToParcel emits the
 * fields in declaration order, each behind an int flag of 1 for present or 0 for null, with list
 * sizes written before their elements. The Parcel constructor reads them back in that same order,
 * since Kotlin evaluates its arguments left to right. Filter elements may hold a nested Bool, so
 * the layout can recurse.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Bool(
        var filter: List<Filter>? = null,
        var should: List<Should>? = null,
        var must_not: MustNot? = null,
        var must: Must? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                // Any nonzero flag counts as present, after which the next int is taken as the
                // list size.
                if (it == 0) null
                else
                    parcel.readInt().let { size ->
                        ArrayList<Filter>(size).apply {
                            for (i in 0 until size) add(Filter.CREATOR.createFromParcel(parcel))
                        }
                    }
            },
            parcel.readInt().let {
                if (it == 0) null
                else
                    parcel.readInt().let { size ->
                        ArrayList<Should>(size).apply {
                            for (i in 0 until size) add(Should.CREATOR.createFromParcel(parcel))
                        }
                    }
            },
            parcel.readInt().let { if (it == 0) null else MustNot.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else Must.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two filters write 1, 2, then both bodies; an empty list writes 1, 0 and reads
        // back as empty, not null.
        filter?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        should?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        must_not?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        must?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bool> {
        override fun createFromParcel(parcel: Parcel): Bool {
            return Bool(parcel)
        }

        override fun newArray(size: Int): Array<Bool?> {
            return arrayOfNulls(size)
        }
    }
}
