/*
 * Builds the navigation actions that leave the map screen for the agreement detail screen and the
 * event detail screen, each action carrying one model object. The constructor and both action
 * classes are private, so the companion factory functions are the only way to get these
 * NavDirections. When Jetpack Navigation asks for the arguments, each action packs its object into
 * a new Bundle under a fixed key. At runtime it checks whether the model class is Parcelable or
 * Serializable, and throws UnsupportedOperationException if it is neither.
 */
package com.calteto.lyc.maps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

class MapConvenzioniEventiFragmentDirections private constructor() {

    private data class ActionMapConvenzioniEventiFragmentToConvenzioniDetailFragment(
        val convenzione: ConvenzioneHome
    ) : NavDirections {
        /**
         * The destination is chosen by this action resource id, so it must match an action defined
         * in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_mapConvenzioniEventiFragment_to_convenzioniDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a class implementing both is
                // stored as Parcelable; the destination must read it back under the key
                // "convenzione".
                if (Parcelable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                    result.putParcelable("convenzione", this.convenzione as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                    result.putSerializable("convenzione", this.convenzione as Serializable)
                } else {
                    // Reached only if ConvenzioneHome implements neither interface, which makes
                    // every navigation through this action fail when its arguments are built.
                    throw UnsupportedOperationException(ConvenzioneHome::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionMapConvenzioniEventiFragmentToEventiDetail(
        val evento: EventoHome
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mapConvenzioniEventiFragment_to_eventiDetail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Same order as the agreement action: Parcelable is tried first, and the key here
                // is "evento".
                if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java)) {
                    result.putParcelable("evento", this.evento as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
                    result.putSerializable("evento", this.evento as Serializable)
                } else {
                    throw UnsupportedOperationException(EventoHome::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Wraps the agreement in a data class, so two actions built from equal agreements are
         * equal.
         */
        fun actionMapConvenzioniEventiFragmentToConvenzioniDetailFragment(convenzione: ConvenzioneHome): NavDirections =
            ActionMapConvenzioniEventiFragmentToConvenzioniDetailFragment(convenzione)

        fun actionMapConvenzioniEventiFragmentToEventiDetail(evento: EventoHome): NavDirections =
            ActionMapConvenzioniEventiFragmentToEventiDetail(evento)
    }

}
