/*
 * Holds three optional conditions, term, match and bool, and parcels each as a 0/1 presence flag
 * followed, when 1, by the nested object's own data, in that same order.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class MustNot(
    var term: Term? = null,
    var match: Match? = null,
    var bool: Bool? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MustNot> {
        /**
         * Reading mirrors the writer: a 0 flag yields null and reads nothing more, so the order
         * term, match, bool must stay identical on both sides.
         */
        override fun createFromParcel(source: Parcel): MustNot =
            MustNot(
                if (source.readInt() == 0) null else Term.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Match.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Bool.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<MustNot?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Each nullable field is written after a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (term == null) writeInt(0)
            else {
                writeInt(1)
                // All three fields are var and are not smart-cast after the null check, hence the
                // !!.
                term!!.writeToParcel(this, flags)
            }
            if (match == null) writeInt(0)
            else {
                writeInt(1)
                match!!.writeToParcel(this, flags)
            }
            if (bool == null) writeInt(0)
            else {
                writeInt(1)
                bool!!.writeToParcel(this, flags)
            }
        }
    }
}
