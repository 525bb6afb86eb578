/*
 * Builds the navigation action from the map picker to the list screen, carrying the picked
 * coordinates as two string arguments. Instances come only from the companion factory because the
 * constructor is private.
 */
package com.calteto.lyc.maps

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calteto.lyc.R

class EycaMapPickerFragmentDirections private constructor() {
  private data class ActionEycamapfragmentToEycaListFragment(
    val lat: String,
    val lng: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_eycamapfragment_to_eycaListFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // These keys must match the argument names the destination reads.
        result.putString("lat", this.lat)
        result.putString("lng", this.lng)
        return result
      }
  }

  companion object {
    fun actionEycamapfragmentToEycaListFragment(lat: String, lng: String): NavDirections =
        ActionEycamapfragmentToEycaListFragment(lat, lng)
  }
}
