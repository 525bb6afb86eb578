/*
 * Holds the SearchRequest the results screen receives and converts it to and from a Bundle under
 * the key "request"; toBundle and fromBundle must use the same key.
 */
package com.calteto.lyc.ricerca

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.calteto.lyc.model.request.SearchRequest

data class RisultatiRicercaFragmentArgs(
  val request: SearchRequest
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The cast requires SearchRequest to be Parcelable; otherwise it throws ClassCastException
    // here.
    result.putParcelable("request", this.request as Parcelable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RisultatiRicercaFragmentArgs {
      // Setting the class loader lets the Bundle unparcel the app's own SearchRequest class.
      bundle.setClassLoader(RisultatiRicercaFragmentArgs::class.java.classLoader)
      val __request : SearchRequest?
      if (bundle.containsKey("request")) {
        __request = bundle.getParcelable("request")
        if (__request == null) {
          throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
      }
      return RisultatiRicercaFragmentArgs(__request)
    }
  }
}
