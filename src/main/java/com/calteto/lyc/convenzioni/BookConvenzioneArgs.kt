/*
 * Carries the navigation argument for BookConvenzione, which is one required, non-null Convenzione
 * stored under the key "convenzione". The object can be written to and read back from either a
 * Bundle or a SavedStateHandle. Each method checks at runtime whether Convenzione implements
 * Parcelable or Serializable, and throws UnsupportedOperationException if it implements neither.
 * On the reading side, IllegalArgumentException is thrown when the key is absent or holds null.
 * All four methods must use the same key string.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.Convenzione
import java.io.Serializable

data class BookConvenzioneArgs(
  val convenzione: Convenzione
) : NavArgs {
  /**
   * Parcelable is tested before Serializable, so a class implementing both is stored with
   * putParcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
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

  /**
   * Applies the same type rule as toBundle, but the value goes into a new SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Convenzione::class.java)) {
      result.set("convenzione", this.convenzione as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Convenzione::class.java)) {
      result.set("convenzione", this.convenzione as Serializable)
    } else {
      throw UnsupportedOperationException(Convenzione::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookConvenzioneArgs {
      // Setting the class loader lets the bundle unmarshal the app's own Convenzione class when it
      // reads the value.
      bundle.classLoader = BookConvenzioneArgs::class.java.classLoader
      val __convenzione : Convenzione?
      if (bundle.containsKey("convenzione")) {
        if (Parcelable::class.java.isAssignableFrom(Convenzione::class.java) ||
            Serializable::class.java.isAssignableFrom(Convenzione::class.java)) {
          // Either kind of value is read back with get and cast, so a different type under this
          // key fails with ClassCastException.
          __convenzione = bundle.get("convenzione") as Convenzione?
        } else {
          throw UnsupportedOperationException(Convenzione::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from the missing-key
        // case below.
        if (__convenzione == null) {
          throw IllegalArgumentException("Argument \"convenzione\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzione\" is missing and does not have an android:defaultValue")
      }
      return BookConvenzioneArgs(__convenzione)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookConvenzioneArgs {
      val __convenzione : Convenzione?
      if (savedStateHandle.contains("convenzione")) {
        if (Parcelable::class.java.isAssignableFrom(Convenzione::class.java) ||
            Serializable::class.java.isAssignableFrom(Convenzione::class.java)) {
          __convenzione = savedStateHandle.get<Convenzione?>("convenzione")
        } else {
          throw UnsupportedOperationException(Convenzione::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__convenzione == null) {
          throw IllegalArgumentException("Argument \"convenzione\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzione\" is missing and does not have an android:defaultValue")
      }
      return BookConvenzioneArgs(__convenzione)
    }
  }
}
