/*
 * Holds the arguments for the map screen (an array of Convenzione, latitude and longitude strings
 * and a boolean flag) and converts them to and from a Bundle or a SavedStateHandle. Both
 * directions use the same four string keys, "convenzioni", "lat", "lng" and "isFromDettaglio", so
 * renaming one on either side breaks the round trip. The from methods check each key in a fixed
 * order and throw IllegalArgumentException on the first key that is missing or holds null.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.Convenzione

/**
 * As a data class with an Array property, equals and hashCode compare convenzioni by reference,
 * not by contents.
 */
data class EycaMapArgs(
  val convenzioni: Array<Convenzione>,
  val lat: String,
  val lng: String,
  val isFromDettaglio: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Storing the array this way requires Convenzione to be Parcelable.
    result.putParcelableArray("convenzioni", this.convenzioni)
    result.putString("lat", this.lat)
    result.putString("lng", this.lng)
    result.putBoolean("isFromDettaglio", this.isFromDettaglio)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The array goes in unchanged; fromSavedStateHandle reads it back as Array<Parcelable> and
    // casts each element.
    result.set("convenzioni", this.convenzioni)
    result.set("lat", this.lat)
    result.set("lng", this.lng)
    result.set("isFromDettaglio", this.isFromDettaglio)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EycaMapArgs {
      // Without this class loader, unmarshalling the parcelled Convenzione objects could fail to
      // resolve their class.
      bundle.classLoader = EycaMapArgs::class.java.classLoader
      val __convenzioni : Array<Convenzione>?
      if (bundle.containsKey("convenzioni")) {
        // Each element is cast to Convenzione, so a foreign Parcelable in the array raises
        // ClassCastException rather than IllegalArgumentException.
        __convenzioni = bundle.getParcelableArray("convenzioni")?.map{it as Convenzione}?.toTypedArray()
        if (__convenzioni == null) {
          throw IllegalArgumentException("Argument \"convenzioni\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      val __lat : String?
      if (bundle.containsKey("lat")) {
        __lat = bundle.getString("lat")
        if (__lat == null) {
          throw IllegalArgumentException("Argument \"lat\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lat\" is missing and does not have an android:defaultValue")
      }
      val __lng : String?
      if (bundle.containsKey("lng")) {
        __lng = bundle.getString("lng")
        if (__lng == null) {
          throw IllegalArgumentException("Argument \"lng\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lng\" is missing and does not have an android:defaultValue")
      }
      val __isFromDettaglio : Boolean
      // getBoolean returns false for a missing key, so this containsKey check is the only thing
      // that makes the flag required.
      if (bundle.containsKey("isFromDettaglio")) {
        __isFromDettaglio = bundle.getBoolean("isFromDettaglio")
      } else {
        throw IllegalArgumentException("Required argument \"isFromDettaglio\" is missing and does not have an android:defaultValue")
      }
      return EycaMapArgs(__convenzioni, __lat, __lng, __isFromDettaglio)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EycaMapArgs {
      val __convenzioni : Array<Convenzione>?
      if (savedStateHandle.contains("convenzioni")) {
        // A stored value that is not an array of Parcelable fails at this cast, not with the null
        // check below.
        __convenzioni = savedStateHandle.get<Array<Parcelable>>("convenzioni")?.map{it as Convenzione}?.toTypedArray()
        if (__convenzioni == null) {
          throw IllegalArgumentException("Argument \"convenzioni\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      val __lat : String?
      if (savedStateHandle.contains("lat")) {
        __lat = savedStateHandle["lat"]
        if (__lat == null) {
          throw IllegalArgumentException("Argument \"lat\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lat\" is missing and does not have an android:defaultValue")
      }
      val __lng : String?
      if (savedStateHandle.contains("lng")) {
        __lng = savedStateHandle["lng"]
        if (__lng == null) {
          throw IllegalArgumentException("Argument \"lng\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lng\" is missing and does not have an android:defaultValue")
      }
      val __isFromDettaglio : Boolean?
      if (savedStateHandle.contains("isFromDettaglio")) {
        // The handle returns a nullable Boolean, so a stored null must be rejected explicitly,
        // unlike the Bundle path.
        __isFromDettaglio = savedStateHandle["isFromDettaglio"]
        if (__isFromDettaglio == null) {
          throw IllegalArgumentException("Argument \"isFromDettaglio\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isFromDettaglio\" is missing and does not have an android:defaultValue")
      }
      return EycaMapArgs(__convenzioni, __lat, __lng, __isFromDettaglio)
    }
  }
}
