/*
 * Builds the navigation request that leaves the profile-completion screen for the home screen and
 * puts a reload flag in the argument bundle under the key "reload". The private constructor leaves
 * the companion factory as the only way to create the request.
 */
package com.calteto.lyc.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calteto.lyc.R

class CompletaProfiloFragmentDirections private constructor() {
  private data class ActionUpdateProfiloFragmentToHomeFragment(
    public val reload: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_update_profilo_fragment_to_homeFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The flag defaults to false, so a caller that passes nothing sends an explicit false
        // rather than leaving the key out.
        result.putBoolean("reload", this.reload)
        return result
      }
  }

  public companion object {
    public fun actionUpdateProfiloFragmentToHomeFragment(reload: Boolean = false): NavDirections =
        ActionUpdateProfiloFragmentToHomeFragment(reload)
  }
}
