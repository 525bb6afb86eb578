/*
 * Builds the navigation directions used to leave the events screen. Each companion factory wraps
 * its arguments in a private NavDirections data class. The navigation component then reads the
 * action id and argument Bundle from that object. One action carries a single event to a detail
 * destination; the other carries two nullable arrays to a map destination.
 */
package com.calteto.lyc.eventi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

class EventiFragmentDirections private constructor() {
    companion object {
        fun actionEventiFragmentToEventiDetail(
            evento: EventoHome
        ): NavDirections = ActionEventiFragmentToEventiDetail(evento)

        fun actionEventiFragmentToMapConvenzioniEventiFragment(
            eventi: Array<EventoHome>?,
            convenzioni: Array<ConvenzioneHome>?
        ): NavDirections = ActionEventiFragmentToMapConvenzioniEventiFragment(eventi, convenzioni)
    }

    private data class ActionEventiFragmentToEventiDetail(
        val evento: EventoHome
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventiFragment_to_eventiDetail

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The type check runs at runtime on EventoHome's class. The event is stored as a
            // Parcelable when it implements that, otherwise as a Serializable; when it implements
            // neither, building the arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java)) {
                result.putParcelable("evento", evento as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
                result.putSerializable("evento", evento as Serializable)
            } else {
                throw UnsupportedOperationException(EventoHome::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Because both properties are arrays, the generated equals and hashCode compare them by
     * reference, not by content.
     */
    private data class ActionEventiFragmentToMapConvenzioniEventiFragment(
        val eventi: Array<EventoHome>?,
        val convenzioni: Array<ConvenzioneHome>?
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_eventiFragment_to_mapConvenzioniEventiFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Passing these arrays here compiles only because EventoHome and ConvenzioneHome are
            // Parcelable. A null array is stored as a null value under its key.
            result.putParcelableArray("eventi", eventi)
            result.putParcelableArray("convenzioni", convenzioni)
            return result
        }
    }
}
