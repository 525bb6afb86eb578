/*
 * Holds one notification row of the Room table notifiche and lets it travel in an Android Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order, since a parcel carries no
 * field names.
 */
package com.calteto.lyc.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@SuppressLint("ParcelCreator")
@Entity(tableName = "notifiche")
class Notification(
        val type: String, val title: String, val body: String, @PrimaryKey(autoGenerate = true) val id: Long,
        @ColumnInfo(name = "timestamp") val timestap: Long,
        val id_evento: String = "", val id_sottoscrizione: String ="", val id_esercente: String="", val idnews: String="",
        var visualized: Boolean = false): Parcelable {

        /**
         * Writes fields in constructor order; adding or moving a field means changing
         * createFromParcel to match.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                parcel.writeString(title)
                parcel.writeString(body)
                parcel.writeLong(id)
                parcel.writeLong(timestap)
                parcel.writeString(id_evento)
                parcel.writeString(id_sottoscrizione)
                parcel.writeString(id_esercente)
                parcel.writeString(idnews)
                // visualized travels as an int, and createFromParcel turns any nonzero value back
                // into true.
                parcel.writeInt(if (visualized) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Notification?> {
                /**
                 * Each string read uses !!, so a null string in the parcel throws rather than
                 * building the object.
                 */
                override fun createFromParcel(parcel: Parcel) = Notification(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(), 
                        parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
                override fun newArray(size: Int) = arrayOfNulls<Notification>(size)
       }
}
