/*
 * Carries an event summary with titles, coordinates, a ticket list and two integer ids, and makes
 * it Parcelable so it can travel between Android components. writeToParcel and the Parcel
 * constructor share one field order. The nullable coordinates and ticket list are each guarded by
 * an int presence flag written before the value, while data, also nullable, relies on
 * writeString's own null handling.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable
import com.calteto.lyc.model.response.Biglietti

data class EventoHome(
    val titleMacro:String,
    val id:Int,
    val imgUrl:String,
    val distance:String,
    val categoria:Int,
    val data:String?,
    val address:String,
    val lat:Double?,
    val lng:Double?,
    val biglietti:List<Biglietti>?,
    val idEsercente:Int,
    val idSottoscritto:Int,
    val title:String
):Parcelable{
    // nomeEsercente is accepted but not stored
    constructor(
        titleMacro:String,
        id:Int,
        imgUrl:String,
        distance:String,
        categoria:Int,
        data:String?,
        address:String,
        lat:Double?,
        lng:Double?,
        biglietti:List<Biglietti>?,
        idEsercente:Int,
        idSottoscritto:Int,
        title:String,
        nomeEsercente:String?
    ) : this(titleMacro, id, imgUrl, distance, categoria, data, address, lat, lng, biglietti, idEsercente,
        idSottoscritto, title)

    /**
     * Non-null strings are forced with !!, so a stream in which titleMacro, imgUrl, distance,
     * address or title is null throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        if (parcel.readInt() == 0) {null} else {
            arrayListOf<Biglietti>().apply {
                val listSize = parcel.readInt()
                repeat(listSize){
                    add(Biglietti.CREATOR.createFromParcel(parcel))
                }
            }
        },//biglietti
        parcel.readInt(),//id esercente
        parcel.readInt(),//id sottoscritto
        parcel.readString()!!//title
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleMacro)
        parcel.writeInt(id)
        parcel.writeString(imgUrl)
        parcel.writeString(distance)
        parcel.writeInt(categoria)
        parcel.writeString(data)
        parcel.writeString(address)
        // Each coordinate is a Double? with its own flag: a lat of 41.8 writes 1 then 41.8, and a
        // missing lat writes only 0.
        if(lat==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if(lng==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        if(biglietti==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(biglietti.size)
            for(i in biglietti){
                i.writeToParcel(parcel,flags)
            }
        }
        parcel.writeInt(idEsercente)
        parcel.writeInt(idSottoscritto)
        parcel.writeString(title)
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Exposed as the CREATOR field that Android reads when rebuilding an EventoHome from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EventoHome> {
        override fun createFromParcel(parcel: Parcel): EventoHome {
            return EventoHome(parcel)
        }
        override fun newArray(size: Int): Array<EventoHome?> {
            return arrayOfNulls(size)
        }
    }

}
