/*
 * Builds the navigation actions that leave the pager fragment, each pairing a destination action
 * id with an arguments Bundle. The companion functions are the only entry points, because the
 * action classes and the outer constructor are private, and callers get plain NavDirections. The
 * pager fragment uses the map action.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

class ConvenzioniPagerFragmentDirections private constructor() {
  private data class ActionConvenzioniPagerFragmentToConvenzioniDetailFragment(
    val convenzione: ConvenzioneHome
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_convenzioniPagerFragment_to_convenzioniDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // ConvenzioneHome is checked at runtime, and Parcelable is preferred over Serializable. A
      // type that implements neither throws when the arguments are read, not when the action is
      // created.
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

  private data class ActionConvenzioniPagerFragmentToMapConvenzioniEventiFragment(
    val eventi: Array<EventoHome>?,
    val convenzioni: Array<ConvenzioneHome>?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_convenzioniPagerFragment_to_mapConvenzioniEventiFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null array is stored under its key as null, so both keys are always present for a
      // destination that reads them.
      result.putParcelableArray("eventi", this.eventi)
      result.putParcelableArray("convenzioni", this.convenzioni)
      return result
    }
  }

  companion object {
    fun actionConvenzioniPagerFragmentToConvenzioniDetailFragment(convenzione: ConvenzioneHome):
        NavDirections =
        ActionConvenzioniPagerFragmentToConvenzioniDetailFragment(convenzione)

    fun
        actionConvenzioniPagerFragmentToMapConvenzioniEventiFragment(eventi: Array<EventoHome>?,
        convenzioni: Array<ConvenzioneHome>?): NavDirections =
        ActionConvenzioniPagerFragmentToMapConvenzioniEventiFragment(eventi, convenzioni)
  }
}
