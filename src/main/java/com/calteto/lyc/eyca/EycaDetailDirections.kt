/*
 * Builds the navigation action from the detail screen to the map, carrying the discounts to plot,
 * the coordinates as strings and the isFromDettaglio flag. Instances come only from the companion
 * factory, because the constructor is private.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.Convenzione

class EycaDetailDirections private constructor() {
    private data class ActionEycaDetailToEycaMap(
        val convenzioni: Array<Convenzione>,
        val lat: String,
        val lng: String,
        val isFromDettaglio: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eycaDetail_to_eycaMap

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The array cast succeeds only if Convenzione implements Parcelable, because JVM
                // arrays keep their element type; otherwise getArguments throws
                // ClassCastException.
                result.putParcelableArray("convenzioni", this.convenzioni as Array<Parcelable>)
                result.putString("lat", this.lat)
                result.putString("lng", this.lng)
                result.putBoolean("isFromDettaglio", this.isFromDettaglio)
                return result
            }
    }

    companion object {
        fun actionEycaDetailToEycaMap(
            convenzioni: Array<Convenzione>,
            lat: String,
            lng: String,
            isFromDettaglio: Boolean
        ): NavDirections = ActionEycaDetailToEycaMap(convenzioni, lat, lng, isFromDettaglio)
    }
}
