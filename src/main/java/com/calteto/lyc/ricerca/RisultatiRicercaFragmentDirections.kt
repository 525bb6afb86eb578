/*
 * Navigation actions out of the search results. Each companion factory wraps its arguments in a
 * private NavDirections. Its getActionId gives the navigation action id, and getArguments packs
 * the arguments into a new Bundle under fixed keys. The private constructor leaves the companion
 * functions as the only entry point; their result is what NavController.navigate takes.
 */
package com.calteto.lyc.ricerca

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome

class RisultatiRicercaFragmentDirections private constructor() {
    companion object {
        fun actionRisultatiRicercaFragmentToMapConvenzioniEventiFragment(
            eventi: Array<EventoHome>?,
            convenzioni: Array<ConvenzioneHome>?
        ): NavDirections = ActionRisultatiRicercaFragmentToMapConvenzioniEventiFragment(eventi, convenzioni)

        fun actionRisultatiRicercaFragmentToConvenzioniDetailFragment(
            convenzione: ConvenzioneHome
        ): NavDirections = ActionRisultatiRicercaFragmentToConvenzioniDetailFragment(convenzione)

        fun actionRisultatiRicercaFragmentToEventiDetail(
            evento: EventoHome
        ): NavDirections = ActionRisultatiRicercaFragmentToEventiDetail(evento)
    }

    /**
     * Data-class equality compares arrays by reference, so two instances holding arrays with equal
     * contents are not equal.
     */
    private data class ActionRisultatiRicercaFragmentToMapConvenzioniEventiFragment(
        val eventi: Array<EventoHome>?,
        val convenzioni: Array<ConvenzioneHome>?
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_risultatiRicercaFragment_to_mapConvenzioniEventiFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null array is still stored, as a null value under its key.
            result.putParcelableArray("eventi", eventi)
            result.putParcelableArray("convenzioni", convenzioni)
            return result
        }
    }

    private data class ActionRisultatiRicercaFragmentToConvenzioniDetailFragment(
        val convenzione: ConvenzioneHome
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_risultatiRicercaFragment_to_convenzioniDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The cast holds because ConvenzioneHome implements Parcelable through its own
            // writeToParcel and CREATOR.
            result.putParcelable("convenzione", convenzione as Parcelable)
            return result
        }
    }

    private data class ActionRisultatiRicercaFragmentToEventiDetail(
        val evento: EventoHome
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_risultatiRicercaFragment_to_eventiDetail

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This cast throws ClassCastException if an EventoHome is not Parcelable.
            result.putParcelable("evento", evento as Parcelable)
            return result
        }
    }
}
