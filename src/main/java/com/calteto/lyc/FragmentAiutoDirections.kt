/*
 * Navigation helper whose companion builds argument-less NavDirections for the action from
 * FragmentAiuto to fragmentAltro.
 */
package com.calteto.lyc

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FragmentAiutoDirections private constructor() {
    companion object {
        fun actionFragmentAiutoToFragmentAltro(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentAiuto_to_fragmentAltro)
    }
}
