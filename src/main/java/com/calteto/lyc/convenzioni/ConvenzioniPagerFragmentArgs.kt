/*
 * Carries the two ConvenzioneHome arrays that the pager fragment receives, and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "convenzioni" and "convenzioniOnline".
 * The pager fragment reads those keys from its arguments directly through its own constants, so
 * those constants must keep the same strings. Both readers require each key to be present, yet
 * they accept a null value for it.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.ConvenzioneHome

data class ConvenzioniPagerFragmentArgs(
  val convenzioni: Array<ConvenzioneHome>?,
  val convenzioniOnline: Array<ConvenzioneHome>?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("convenzioni", convenzioni)
    result.putParcelableArray("convenzioniOnline", convenzioniOnline)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("convenzioni", convenzioni)
    result.set("convenzioniOnline", convenzioniOnline)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConvenzioniPagerFragmentArgs {
      // Setting the class loader lets the bundle rebuild ConvenzioneHome instances when it
      // unparcels the arrays.
      bundle.setClassLoader(ConvenzioniPagerFragmentArgs::class.java.classLoader)
      val __convenzioni : Array<ConvenzioneHome>?
      if (bundle.containsKey("convenzioni")) {
        __convenzioni = bundle.getParcelableArray("convenzioni")?.map { it as ConvenzioneHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      val __convenzioniOnline : Array<ConvenzioneHome>?
      if (bundle.containsKey("convenzioniOnline")) {
        __convenzioniOnline = bundle.getParcelableArray("convenzioniOnline")?.map { it as ConvenzioneHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"convenzioniOnline\" is missing and does not have an android:defaultValue")
      }
      return ConvenzioniPagerFragmentArgs(__convenzioni, __convenzioniOnline)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ConvenzioniPagerFragmentArgs {
      val __convenzioni : Array<ConvenzioneHome>?
      if (savedStateHandle.contains("convenzioni")) {
        // The handle gives the array back with Parcelable elements, so each one is cast to
        // ConvenzioneHome; an array stored by toSavedStateHandle passes through the same casts.
        __convenzioni = savedStateHandle.get<Array<Parcelable>?>("convenzioni")?.map { it as ConvenzioneHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      val __convenzioniOnline : Array<ConvenzioneHome>?
      if (savedStateHandle.contains("convenzioniOnline")) {
        __convenzioniOnline = savedStateHandle.get<Array<Parcelable>?>("convenzioniOnline")?.map { it as ConvenzioneHome }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"convenzioniOnline\" is missing and does not have an android:defaultValue")
      }
      return ConvenzioniPagerFragmentArgs(__convenzioni, __convenzioniOnline)
    }
  }
}
