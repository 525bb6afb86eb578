/*
 * Holds the two nullable parcelable-array arguments of a map screen and converts them to and from
 * a Bundle or a SavedStateHandle. On reading, both keys must be present, even with a null value,
 * or IllegalArgumentException is thrown. Arrays come back as Array of Parcelable, so each element
 * is cast to its model type, and an element of another type throws ClassCastException.
 */
package com.calteto.lyc.maps

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome

data class MapConvenzioniEventiFragmentArgs(
  val eventi: Array<EventoHome>?,
  val convenzioni: Array<ConvenzioneHome>?,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null array is still stored under its key, so fromBundle finds the key and returns null
    // rather than throwing.
    result.putParcelableArray("eventi", this.eventi)
    result.putParcelableArray("convenzioni", this.convenzioni)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("eventi", this.eventi)
    result.set("convenzioni", this.convenzioni)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MapConvenzioniEventiFragmentArgs {
      // The class loader lets the model parcelables be unmarshalled from the bundle.
      bundle.setClassLoader(MapConvenzioniEventiFragmentArgs::class.java.classLoader)
      val __eventi : Array<EventoHome>?
      if (bundle.containsKey("eventi")) {
        // The result is copied element by element into a new typed array, and a stored null passes
        // through the safe calls as null.
        __eventi = bundle.getParcelableArray("eventi")?.map { it as EventoHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"eventi\" is missing and does not have an android:defaultValue")
      }
      val __convenzioni : Array<ConvenzioneHome>?
      if (bundle.containsKey("convenzioni")) {
        __convenzioni = bundle.getParcelableArray("convenzioni")?.map { it as ConvenzioneHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      return MapConvenzioniEventiFragmentArgs(__eventi, __convenzioni)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapConvenzioniEventiFragmentArgs {
      val __eventi : Array<EventoHome>?
      if (savedStateHandle.contains("eventi")) {
        // The handle stores the original typed array, but it is read as Array of Parcelable and
        // recast the same way as in fromBundle.
        __eventi = savedStateHandle.get<Array<Parcelable>?>("eventi")?.map { it as EventoHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"eventi\" is missing and does not have an android:defaultValue")
      }
      val __convenzioni : Array<ConvenzioneHome>?
      if (savedStateHandle.contains("convenzioni")) {
        __convenzioni = savedStateHandle.get<Array<Parcelable>?>("convenzioni")?.map { it as ConvenzioneHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      return MapConvenzioniEventiFragmentArgs(__eventi, __convenzioni)
    }
  }
}
