/*
 * Builds the two navigation actions that leave the map screen: one to the list fragment carrying
 * lat and lng, one to the detail screen carrying a single Convenzione. The private action classes
 * are reachable only through the companion factories, and each pairs an R action id with a new
 * argument Bundle.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.Convenzione
import java.io.Serializable

class EycaMapDirections private constructor() {
  private data class ActionEycaMapToEycaListFragment(
    val lat: String,
    val lng: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_eycaMap_to_eycaListFragment

    /**
     * The key names must match those the destination's argument reader expects.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("lat", this.lat)
        result.putString("lng", this.lng)
        return result
      }
  }

  private data class ActionEycaMapToEycaDetail(
    val convenzione: Convenzione
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_eycaMap_to_eycaDetail

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable takes priority over Serializable, and if Convenzione is neither, the failure
        // appears only when getArguments runs, not at construction.
        if (Parcelable::class.java.isAssignableFrom(Convenzione::class.java)) {
          result.putParcelable("convenzione", this.convenzione as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Convenzione::class.java)) {
          result.putSerializable("convenzione", this.convenzione as Serializable)
        } else {
          throw UnsupportedOperationException(Convenzione::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionEycaMapToEycaListFragment(lat: String, lng: String): NavDirections =
        ActionEycaMapToEycaListFragment(lat, lng)

    fun actionEycaMapToEycaDetail(convenzione: Convenzione): NavDirections =
        ActionEycaMapToEycaDetail(convenzione)
  }
}
