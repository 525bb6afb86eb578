/*
 * Builds the navigation directions (an action id plus an argument Bundle) for the four
 * destinations reachable from the event detail screen. Callers go through the companion factory
 * functions and never instantiate the outer class. The rating and profile-update actions carry no
 * arguments and use ActionOnlyNavDirections. The ticket-booking and map actions are private data
 * classes that pack their fields into a Bundle under fixed keys only when getArguments is called.
 */
package com.calteto.lyc.eventi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.Evento
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

class EventiDetailDirections private constructor() {
  private data class ActionEventiDetailToBookTicket(
    val evento: Evento
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_eventiDetail_to_bookTicket

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The put method is chosen by checking Evento's class at runtime, preferring Parcelable over
      // Serializable. If Evento implements neither, the exception is thrown from getArguments when
      // navigation reads the arguments, not when the directions object is built.
      if (Parcelable::class.java.isAssignableFrom(Evento::class.java)) {
        result.putParcelable("evento", this.evento as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Evento::class.java)) {
        result.putSerializable("evento", this.evento as Serializable)
      } else {
        throw UnsupportedOperationException(Evento::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionEventiDetailToMapConvenzioniEventiFragment(
    public val eventi: Array<EventoHome>?,
    public val convenzioni: Array<ConvenzioneHome>?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_eventiDetail_to_mapConvenzioniEventiFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Both keys are always written, and a null array is stored as a null value under its key.
      result.putParcelableArray("eventi", this.eventi as Array<Parcelable>?)
      result.putParcelableArray("convenzioni", this.convenzioni as Array<Parcelable>?)
      return result
    }

    public override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEventiDetailToMapConvenzioniEventiFragment) return false

      if (this.eventi != other.eventi) return false
      if (this.convenzioni != other.convenzioni) return false
      return true
    }

    /**
     * Each array contributes its content hash, with a null array counting as 0. When both arrays
     * are null the result is 31 * (31 * 0 + 0) + 0 = 0.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (java.util.Arrays.hashCode(this.eventi))
      result = 31 * result + (java.util.Arrays.hashCode(this.convenzioni))
      return result
    }

    /**
     * The arrays are printed by their elements rather than by array identity.
     */
    public override fun toString(): String {
      return "ActionEventiDetailToMapConvenzioniEventiFragment(eventi=${java.util.Arrays.toString(eventi)}, convenzioni=${java.util.Arrays.toString(convenzioni)})"
    }
  }

  public companion object {
    public fun actionEventiDetailToDialogRating(): NavDirections =
        ActionOnlyNavDirections(R.id.action_eventiDetail_to_dialogRating)

    public
        fun actionEventiDetailToMapConvenzioniEventiFragment(eventi: Array<EventoHome>?,
        convenzioni: Array<ConvenzioneHome>?): NavDirections =
        ActionEventiDetailToMapConvenzioniEventiFragment(eventi, convenzioni)

    public
        fun actionEventiDetailToUpdateProfiloFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_eventiDetail_to_update_profilo_fragment)

    public fun actionEventiDetailToBookTicket(evento: Evento): NavDirections =
        ActionEventiDetailToBookTicket(evento)
  }
}
