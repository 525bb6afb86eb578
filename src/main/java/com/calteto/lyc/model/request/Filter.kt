/*
 * Serializes a clause with five optional parts to a Parcel, writing each as an int presence flag
 * followed, when 1, by that part's own parcel body. The constructor reads the same five flags in
 * the same order, so adding or reordering a field means changing both sides together. A nested
 * Bool may in turn contain further Filters.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Filter(
    var bool: Bool? = null,
    var match_phrase: MatchPhrase? = null,
    var multi_match: MultiMatch? = null,
    var terms: Terms? = null,
    var match_all: MatchAll? = null
)    : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt().takeIf { it != 0 }?.let { Bool.CREATOR.createFromParcel(source) },
        source.readInt().takeIf { it != 0 }?.let { MatchPhrase.CREATOR.createFromParcel(source) },
        source.readInt().takeIf { it != 0 }?.let { MultiMatch.CREATOR.createFromParcel(source) },
        source.readInt().takeIf { it != 0 }?.let { Terms.CREATOR.createFromParcel(source) },
        source.readInt().takeIf { it != 0 }?.let { MatchAll.CREATOR.createFromParcel(source) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (bool != null) {
            dest.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            bool!!.writeToParcel(dest, flags)
        }
        else dest.writeInt(0)

        if (match_phrase != null) {
            dest.writeInt(1)
            match_phrase!!.writeToParcel(dest, flags)
        }
        else dest.writeInt(0)

        if (multi_match != null) {
            dest.writeInt(1)
            multi_match!!.writeToParcel(dest, flags)
        }
        else dest.writeInt(0)

        if (terms != null) {
            dest.writeInt(1)
            terms!!.writeToParcel(dest, flags)
        }
        else dest.writeInt(0)

        if (match_all != null) {
            dest.writeInt(1)
            match_all!!.writeToParcel(dest, flags)
        }
        else dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(source: Parcel): Filter = Filter(source)

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }
}
