/*
 * Builds NavDirections for three actions leaving FragmentAltro, each an ActionOnlyNavDirections
 * that carries only its action id and no arguments. The private constructor leaves the companion
 * functions as the only entry points.
 */
package com.calteto.lyc

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FragmentAltroDirections private constructor() {
  companion object {
    fun actionFragmentAltroToEycamappickerfragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentAltro_to_eycamappickerfragment)

    fun actionFragmentAltroToProfiloFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentAltro_to_profiloFragment)

    fun actionFragmentAltroToStoricoNotificheFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentAltro_to_storicoNotificheFragment)
  }
}
