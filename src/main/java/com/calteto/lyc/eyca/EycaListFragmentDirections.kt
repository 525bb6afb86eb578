/*
 * Builds the NavDirections for the two navigation actions that leave the list destination. One
 * goes to the map and carries an array of Convenzione plus lat, lng and a flag; the other goes to
 * the detail screen and carries a single Convenzione. The class and both action types are private,
 * so callers can get them only through the companion factory functions. A caller hands the result
 * to a NavController, which reads the action id and the argument Bundle.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.Convenzione
import java.io.Serializable

class EycaListFragmentDirections private constructor() {
    private data class ActionEycaListFragmentToEycaMap(
        val convenzioni: Array<Convenzione>,
        val lat: String,
        val lng: String,
        val isFromDettaglio: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eycaListFragment_to_eycaMap
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The array is stored as a Parcelable array, so this call compiles only because
                // Convenzione is a Parcelable type.
                result.putParcelableArray("convenzioni", this.convenzioni)
                result.putString("lat", this.lat)
                result.putString("lng", this.lng)
                result.putBoolean("isFromDettaglio", this.isFromDettaglio)
                return result
            }
    }

    private data class ActionEycaListFragmentToEycaDetail(
        val convenzione: Convenzione
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eycaListFragment_to_eycaDetail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The type is checked by reflection at run time: Parcelable is tried first, then
                // Serializable. A type that is neither makes getArguments throw
                // UnsupportedOperationException instead of returning a Bundle.
                if (Parcelable::class.java.isAssignableFrom(Convenzione::class.java)) {
                    result.putParcelable("convenzione", this.convenzione as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Convenzione::class.java)) {
                    result.putSerializable("convenzione", this.convenzione as Serializable)
                } else {
                    throw UnsupportedOperationException(Convenzione::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Stores the four values as given; they are put into a Bundle only when the NavController
         * calls getArguments.
         */
        fun actionEycaListFragmentToEycaMap(
            convenzioni: Array<Convenzione>,
            lat: String,
            lng: String,
            isFromDettaglio: Boolean
        ): NavDirections = ActionEycaListFragmentToEycaMap(convenzioni, lat,lng,isFromDettaglio)

        fun actionEycaListFragmentToEycaDetail(convenzione: Convenzione): NavDirections =
            ActionEycaListFragmentToEycaDetail(convenzione)
    }
}
