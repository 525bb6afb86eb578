/*
 * Holds one discount agreement's display data and lets it pass between Android components as a
 * Parcelable. writeToParcel writes every property into a Parcel in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two sequences
 * must change together. Nullable lists and coordinates are preceded by an int flag, 0 for null and
 * 1 for present, while Contatti writes itself inline.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Several fields have defaults, including the category, rating, dates, contacts, coordinates,
 * category type and id, so callers can omit them; an explicit null for lat or lng is kept through
 * parceling.
 */
data class Convenzione(val logoUrl : String, val title : String, val description : String, val address : String,
                       val logoCategoria : Int,
                       val tipoSconto : String,
                       val distance : String,
                       val nomeCategoria : String = "Cultura e Tempo Libero",
                       val rating : Int = 3,
                       val startDate : String = "24/04/2020",
                       val endDate : String = "30/04/2020",
                       val links: List<Link>?,
                       val files: List<MaterialeInfo>?,
                       val contatti : Contatti = Contatti(),
                       val lat : Double? = 41.817,
                       val lng : Double? = 12.450,
                       val tipoCategoria: Int = 1,
                       val id : Int = 0,
                       val num_coupons : Int,
                       val prenotabile : Int
) : Parcelable {
    /**
     * Reads values strictly in writeToParcel's order, and a null string read here throws at the !!
     * instead of building an object. For each list, a 0 flag yields null; otherwise
     * createTypedArrayList reads the count and the per-item flags that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt()==0) null else parcel.createTypedArrayList(Link.CREATOR)!!,
        if (parcel.readInt()==0) null else parcel.createTypedArrayList(MaterialeInfo.CREATOR),
        Contatti.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()==0) null else parcel.readDouble(),
        if (parcel.readInt()==0) null else parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(address)
        parcel.writeInt(logoCategoria)
        parcel.writeString(tipoSconto)
        parcel.writeString(distance)
        parcel.writeString(nomeCategoria)
        parcel.writeInt(rating)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // Uses the same layout as Parcel.writeTypedList so createTypedArrayList can read it back:
        // for two links the stream is 1, 2, then for each item a 1 followed by that link's own
        // fields.
        if (links == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            links.forEach { link -> if (link == null) parcel.writeInt(0) else {parcel.writeInt(1) ; link.writeToParcel(parcel, flags) } }
        }
        if (files == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(files.size)
            files.forEach { file -> if (file == null) parcel.writeInt(0) else {parcel.writeInt(1) ; file.writeToParcel(parcel, flags) } }
        }
        // No presence flag is written because contatti is non-null and the reader calls
        // Contatti.CREATOR directly.
        contatti.writeToParcel(parcel, flags)
        // lat and lng each take a flag int, plus a double only when present; for example, a null
        // lat writes just 0.
        if (lat == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lng == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        parcel.writeInt(tipoCategoria)
        parcel.writeInt(id)
        parcel.writeInt(num_coupons)
        parcel.writeInt(prenotabile)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Convenzione> {
            override fun createFromParcel(parcel: Parcel): Convenzione {
                return Convenzione(parcel)
            }

            // Returns an array of nulls of the requested size; Parcel fills in the elements
            // separately.
            override fun newArray(size: Int): Array<Convenzione?> {
                return arrayOfNulls(size)
            }
        }
    }
}
