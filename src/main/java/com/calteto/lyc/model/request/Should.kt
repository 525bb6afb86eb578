/*
 * Holds up to six optional query clauses and moves them through an Android Parcel. writeToParcel
 * writes each clause in a fixed order: bool, match_phrase, multi_match, match, terms, term. Each
 * clause is an Int marker (0 absent, 1 present), followed by the clause's own parcel data when it
 * is present. createFromParcel reads the markers in the same order and passes the parcel to each
 * clause type's createFromParcel. Parcel data carries no field names, so reordering either side
 * would misread every later clause.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Should(var bool: Bool? = null,
                  var match_phrase: MatchPhrase? = null,
                  var multi_match: MultiMatch? = null,
                  var match: Match? = null,
                  var terms: Terms? = null,
                  var term: Term? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(bool == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after its null check.
            // The clause writes into the same parcel with no length prefix, so the next marker
            // must come only after its data.
            bool!!.writeToParcel(parcel, flags)
        }
        if(match_phrase == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            match_phrase!!.writeToParcel(parcel, flags)
        }
        if(multi_match == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            multi_match!!.writeToParcel(parcel, flags)
        }
        if(match == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            match!!.writeToParcel(parcel, flags)
        }
        if(terms == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            terms!!.writeToParcel(parcel, flags)
        }
        if(term == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            term!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Should> {
        override fun createFromParcel(parcel: Parcel): Should {
            // Kotlin evaluates these arguments left to right, so their order matches the write
            // order. For example, markers 0 then 1 give bool = null, then read a MatchPhrase from
            // the following bytes. Any non-zero marker counts as present.
            return Should(
                    if(parcel.readInt() == 0){
                        null
                    } else {
                        Bool.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    } else {
                        MatchPhrase.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    } else {
                        MultiMatch.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    } else {
                        Match.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    } else {
                        Terms.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    } else {
                        Term.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<Should?> {
            return arrayOfNulls(size)
        }
    }
}
