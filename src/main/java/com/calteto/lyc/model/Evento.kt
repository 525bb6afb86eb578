/*
 * Models one event with its place, dates, coupon counts, links, files, contacts and tickets, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes every field in
 * constructor order, and the Parcel constructor reads them back in that same order. Any field that
 * is added, removed or reordered must therefore change in both places together. Nested Link,
 * MaterialeInfo, Contatti and BigliettoNew values go into the same stream through their own
 * writeToParcel and are read back through their creators.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable
import com.calteto.lyc.model.response.BigliettoNew
import kotlinx.parcelize.parcelableCreator

class Evento(
    val title: String,
    val date: String,
    val address: String,
    val imgUrl: String,
    val distance: String,
    val categoria: Int,
    val description: String?,
    val lat: Double = 41.817,
    val lng: Double = 12.45,
    val startDate: String = "24/04/2020",
    val endDate: String = "30/04/2020",
    val hours: String = "",
    val totalCoupon: Int = 30,
    val availableCoupon: Int = 10,
    val rating: Int = 3,
    val naturaEvento:Int?,
    val links: List<Link>,
    val files: List<MaterialeInfo>,
    val contatti: Contatti = Contatti(),
    val id: Int = 0,
    val coloreCategoria: Int = 0,
    val logoCategoria: Int = 0,
    var biglietti: List<BigliettoNew> = emptyList(),
    var nomeEsercente: String? = "Non Disponibile",
    var titleMacro: String? = "Non Disponibile",
    var max_pren:Int
) : Parcelable {

    /**
     * Reads the stream by position, and each String read with !! throws if the stream holds null
     * there, so the writer must have stored a non-null value at each of those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,//title
        parcel.readString()!!,//date
        parcel.readString()!!,//address
        parcel.readString()!!,//imgUrl
        parcel.readString()!!,//distance
        parcel.readInt(),//categoria
        parcel.readString(),//description
        parcel.readDouble(),//lat
        parcel.readDouble(),//lng
        parcel.readString()!!,//startDate
        parcel.readString()!!,//endDate
        parcel.readString()!!,//hours
        parcel.readInt(),//totalCoupon
        parcel.readInt(),//availableCoupon
        parcel.readInt(),//rating
        if(parcel.readInt()==0){null} else {parcel.readInt()},//naturaEvento
        arrayListOf<Link>().apply {
            // Each list is prefixed by its element count, so a count of 0 gives an empty list
            // rather than null, and every list comes back as an ArrayList.
            val ll = parcel.readInt()
            for(i in 0 until ll){
                add(Link.CREATOR.createFromParcel(parcel))
            }
        },//links
        arrayListOf<MaterialeInfo>().apply {
            val fl = parcel.readInt()
            for(i in 0 until fl){
                add(MaterialeInfo.CREATOR.createFromParcel(parcel))
            }
        },//files
        Contatti.CREATOR.createFromParcel(parcel),//contatti
        parcel.readInt(),//id
        parcel.readInt(),//coloreCategoria
        parcel.readInt(),//logoCategoria
        arrayListOf<BigliettoNew>().apply {
            val bl = parcel.readInt()
            for(i in 0 until bl){
                // The creator is looked up through kotlinx.parcelize instead of a CREATOR field,
                // but it must still read back exactly what BigliettoNew.writeToParcel wrote.
                add(parcelableCreator<BigliettoNew>().createFromParcel(parcel))
            }
        },//biglietti
        parcel.readString(),//nomeEsercente
        parcel.readString(),//titleMacro
        parcel.readInt()//max_pren
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(address)
        parcel.writeString(imgUrl)
        parcel.writeString(distance)
        parcel.writeInt(categoria)
        parcel.writeString(description)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(hours)
        parcel.writeInt(totalCoupon)
        parcel.writeInt(availableCoupon)
        parcel.writeInt(rating)
        // Nullable naturaEvento uses a presence flag: a value of 5 writes 1 then 5, and null
        // writes only 0, so the constructor reads the flag first to decide whether a second int
        // follows.
        if(naturaEvento!=null){
            parcel.writeInt(1)
            parcel.writeInt(naturaEvento)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(links.size)
        for(i in links){
            i.writeToParcel(parcel,flags)
        }
        parcel.writeInt(files.size)
        for(i in files){
            i.writeToParcel(parcel,flags)
        }
        // Contatti is written with no presence flag, so the reader always expects a complete
        // Contatti block at this point.
        contatti.writeToParcel(parcel,flags)
        parcel.writeInt(id)
        parcel.writeInt(coloreCategoria)
        parcel.writeInt(logoCategoria)
        parcel.writeInt(biglietti.size)
        for(i  in biglietti){
            i.writeToParcel(parcel,flags)
        }
        parcel.writeString(nomeEsercente)
        parcel.writeString(titleMacro)
        parcel.writeInt(max_pren)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion as the CREATOR field when unparcelling an Evento; newArray only
     * allocates a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Evento> {
        override fun createFromParcel(parcel: Parcel): Evento {
            return Evento(parcel)
        }

        override fun newArray(size: Int): Array<Evento?> {
            return arrayOfNulls(size)
        }
    }

}
