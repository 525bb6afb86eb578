/*
 * Supplies the navigation action from the filter dialog to the results screen: Filter gets it from
 * the companion factory and hands it to the NavController, which reads the action id and the
 * argument Bundle.
 */
package com.calteto.lyc.ricerca

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.request.SearchRequest
import java.io.Serializable

class FilterDirections private constructor() {
  private data class ActionFilterToRisultatiRicercaFragment(
    val request: SearchRequest
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_filter_to_risultatiRicercaFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Checks SearchRequest's class at runtime, preferring Parcelable over Serializable, and
        // stores it under the "request" key; a class implementing neither throws when arguments
        // are requested.
        if (Parcelable::class.java.isAssignableFrom(SearchRequest::class.java)) {
          result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchRequest::class.java)) {
          result.putSerializable("request", this.request as Serializable)
        } else {
          throw UnsupportedOperationException(SearchRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionFilterToRisultatiRicercaFragment(request: SearchRequest): NavDirections =
        ActionFilterToRisultatiRicercaFragment(request)
  }
}
