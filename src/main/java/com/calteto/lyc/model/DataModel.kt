/*
 * Carries six typed lists and one VerificaUtente, and flattens them into an Android Parcel so the
 * whole object can be passed between components. writeToParcel writes each list as its size
 * followed by its elements, then the VerificaUtente. CREATOR reads the same fields back in exactly
 * that order.
 */
package com.calteto.lyc.model

import android.os.Parcel
import android.os.Parcelable
import com.calteto.lyc.model.response.VerificaUtente

data class DataModel(
    val news: List<NewsHome>,
    val convenzioni: List<ConvenzioneHome>,
    val eventi: List<EventoHome>,
    val categorieHome: List<CategorieHome>,
    val topNews: List<NewsHome>,
    val convenzioniWeb: List<ConvenzioneHome>,
    val verificaUtente: VerificaUtente
): Parcelable {

    /**
     * Zero tells Parcelable that the content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The size prefix tells createFromParcel how many elements to read; news and topNews share
        // a type, so writing them in swapped order would silently swap their contents.
        parcel.writeInt(news.size)
        news.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(convenzioni.size)
        convenzioni.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(eventi.size)
        eventi.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(categorieHome.size)
        categorieHome.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(topNews.size)
        topNews.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(convenzioniWeb.size)
        convenzioniWeb.forEach {
            it.writeToParcel(parcel, flags)
        }

        // This is written last and without a count because it is one required object.
        verificaUtente.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DataModel> {
        override fun createFromParcel(parcel: Parcel): DataModel {

            // Kotlin evaluates arguments left to right, so each List(n) reads its count and then n
            // elements; a list written with size 0 reads back as empty.
            return DataModel(
                List(parcel.readInt()) { NewsHome.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { ConvenzioneHome.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { EventoHome.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { CategorieHome.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { NewsHome.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { ConvenzioneHome.CREATOR.createFromParcel(parcel) },
                VerificaUtente.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DataModel?> {
            return arrayOfNulls(size)
        }
    }
}
