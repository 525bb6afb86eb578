/*
 * Builds the NavDirections for the two actions that leave the convenzioni list, pairing each
 * action id with an argument bundle. The class cannot be instantiated. Callers use the companion
 * factories, which hide the private data classes behind the NavDirections interface.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

class ConvenzioniFragmentDirections private constructor() {
    private data class ActionConvenzioniFragmentToConvenzioniDetailFragment(
        val convenzione: ConvenzioneHome
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_convenzioniFragment_to_convenzioniDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The argument goes under "convenzione" as a Parcelable when ConvenzioneHome
            // implements Parcelable, and otherwise as a Serializable. If it is neither, building
            // the bundle throws UnsupportedOperationException when navigation asks for the
            // arguments.
            if (Parcelable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                result.putParcelable("convenzione", this.convenzione as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                result.putSerializable("convenzione", this.convenzione as Serializable)
            } else {
                throw UnsupportedOperationException(ConvenzioneHome::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionConvenzioniFragmentToMapConvenzioniEventiFragment(
        val eventi: Array<EventoHome>?,
        val convenzioni: Array<ConvenzioneHome>?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_convenzioniFragment_to_mapConvenzioniEventiFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Both arrays are nullable and are put even when null, so the destination always
            // receives the keys "eventi" and "convenzioni", possibly with null values.
            result.putParcelableArray("eventi", this.eventi)
            result.putParcelableArray("convenzioni", this.convenzioni)
            return result
        }
    }

    companion object {
        /**
         * Returns the action as plain NavDirections, so callers depend only on the action id and
         * the argument bundle.
         */
        fun actionConvenzioniFragmentToConvenzioniDetailFragment(convenzione: ConvenzioneHome):
                NavDirections = ActionConvenzioniFragmentToConvenzioniDetailFragment(convenzione)

        fun actionConvenzioniFragmentToMapConvenzioniEventiFragment(
            eventi: Array<EventoHome>?,
            convenzioni: Array<ConvenzioneHome>?
        ): NavDirections = ActionConvenzioniFragmentToMapConvenzioniEventiFragment(eventi,
                convenzioni)
    }
}
