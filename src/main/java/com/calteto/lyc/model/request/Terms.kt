/*
 * Parcels two optional lists of Int ids. Each list is written as a marker (0 null, 1 present),
 * then its size, then each element. createFromParcel reverses this and rebuilds each list as an
 * ArrayList. A null list and an empty list stay distinct: null writes only 0, while empty writes 1
 * then size 0. For example, categoria_convenzione = [4, 7] with categoria_evento = null writes 1,
 * 2, 4, 7, 0.
 */
package com.calteto.lyc.model.request

import android.os.Parcel
import android.os.Parcelable

data class Terms(val categoria_convenzione: List<Int>? = null,
                 val categoria_evento: List<Int>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(categoria_convenzione == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The size goes first so the reader knows how many Ints belong to this list before it
            // reaches the marker of categoria_evento.
            parcel.writeInt(categoria_convenzione.size)
            categoria_convenzione.forEach {
                parcel.writeInt(it)
            }
        }
        if(categoria_evento == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(categoria_evento.size)
            categoria_evento.forEach {
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Terms> {
        override fun createFromParcel(parcel: Parcel): Terms {
            // Arguments are evaluated left to right, so the first list is read completely before
            // the second list's marker is read.
            return Terms(
                    when(parcel.readInt()){
                        0 -> null
                        else -> {
                            val categoria_convenzione = arrayListOf<Int>()
                            // A size of 0 makes the loop run zero times, which yields an empty
                            // list rather than null.
                            val size = parcel.readInt()
                            for(i in 0 until size) {
                                categoria_convenzione.add(parcel.readInt())
                            }
                            categoria_convenzione
                        }
                    },
                    when(parcel.readInt()){
                        0 -> null
                        else -> {
                            val categoria_evento = arrayListOf<Int>()
                            val size = parcel.readInt()
                            for(i in 0 until size) {
                                categoria_evento.add(parcel.readInt())
                            }
                            categoria_evento
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<Terms?> {
            return arrayOfNulls(size)
        }
    }
}
