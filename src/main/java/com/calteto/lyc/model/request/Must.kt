/*
 * Groups five optional sub-conditions and parcels each behind an int presence flag. Reading must
 * consume flags and bodies in the writer's order (terms, term, multi_match, match, bool) because
 * nested objects share one Parcel, and one misplaced field shifts every later read.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Must(
    val terms: Terms? = null,
    val term: Term? = null,
    var multi_match: MultiMatch? = null,
    var match: Match? = null,
    var bool: Bool? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Must> {
        /**
         * Each argument reads a flag first: 0 yields null and reads nothing more, otherwise the
         * nested CREATOR reads the body that follows. Kotlin evaluates arguments left to right,
         * which keeps this order matching the writer.
         */
        override fun createFromParcel(source: Parcel): Must =
            Must(
                if (source.readInt() == 0) null else Terms.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Term.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else MultiMatch.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Match.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Bool.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int): Array<Must?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Each nullable field is written after a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            if (terms == null) writeInt(0)
            else {
                writeInt(1)
                terms.writeToParcel(this, flags)
            }
            if (term == null) writeInt(0)
            else {
                writeInt(1)
                term.writeToParcel(this, flags)
            }
            if (multi_match == null) writeInt(0)
            else {
                writeInt(1)
                // multi_match, match and bool are var properties, which Kotlin does not smart-cast
                // after the null check, hence the !!; terms and term are val and need none.
                multi_match!!.writeToParcel(this, flags)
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
