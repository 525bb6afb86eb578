/*
 * Holds the four arguments of the category screen and turns them into, and back from, a `Bundle`
 * or a `SavedStateHandle`. On writing, `categoria` is stored as `Parcelable` or `Serializable`,
 * depending on which of these `CategorieHome` implements, and the three arrays are stored as
 * parcelable arrays. On reading, every key must be present and hold a non-null value, or an
 * `IllegalArgumentException` is thrown, and array elements are cast back one by one. Writers and
 * readers rely on the same four string keys, so renaming one on only one side breaks the round
 * trip.
 */
package com.calteto.lyc.categoria

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.CategorieHome
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

/**
 * Being a data class with `Array` fields, its `equals` and `hashCode` compare the arrays by
 * reference, not by content.
 */
data class CategoriaFragmentArgs(
  val categoria: CategorieHome,
  val convenzioni: Array<ConvenzioneHome>,
  val eventi: Array<EventoHome>,
  val convenzioniOnline: Array<ConvenzioneHome>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made at run time on the declared class `CategorieHome`, not on the instance;
    // when both interfaces apply, the `Parcelable` branch wins.
    if (Parcelable::class.java.isAssignableFrom(CategorieHome::class.java)) {
      result.putParcelable("categoria", this.categoria as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CategorieHome::class.java)) {
      result.putSerializable("categoria", this.categoria as Serializable)
    } else {
      throw UnsupportedOperationException(CategorieHome::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // `putParcelableArray` takes an array of `Parcelable`, so this only compiles while
    // `ConvenzioneHome` and `EventoHome` implement `Parcelable`.
    result.putParcelableArray("convenzioni", this.convenzioni)
    result.putParcelableArray("eventi", this.eventi)
    result.putParcelableArray("convenzioniOnline", this.convenzioniOnline)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same type choice as in `toBundle`, so a `SavedStateHandle` round trip stores `categoria` the
    // same way.
    if (Parcelable::class.java.isAssignableFrom(CategorieHome::class.java)) {
      result.set("categoria", this.categoria as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CategorieHome::class.java)) {
      result.set("categoria", this.categoria as Serializable)
    } else {
      throw UnsupportedOperationException(CategorieHome::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("convenzioni", this.convenzioni)
    result.set("eventi", this.eventi)
    result.set("convenzioniOnline", this.convenzioniOnline)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoriaFragmentArgs {
      // Setting the app's class loader lets the bundle unmarshal app-defined parcelable classes;
      // without it, reading those values from a parcelled bundle can fail.
      bundle.setClassLoader(CategoriaFragmentArgs::class.java.classLoader)
      val __categoria : CategorieHome?
      if (bundle.containsKey("categoria")) {
        if (Parcelable::class.java.isAssignableFrom(CategorieHome::class.java) ||
            Serializable::class.java.isAssignableFrom(CategorieHome::class.java)) {
          // Whatever object sits under the key is cast; a value of another type throws
          // `ClassCastException` here, not `IllegalArgumentException`.
          __categoria = bundle.get("categoria") as CategorieHome?
        } else {
          throw UnsupportedOperationException(CategorieHome::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key; for example,
        // `putParcelable("categoria", null)` ends here.
        if (__categoria == null) {
          throw IllegalArgumentException("Argument \"categoria\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoria\" is missing and does not have an android:defaultValue")
      }
      val __convenzioni : Array<ConvenzioneHome>?
      if (bundle.containsKey("convenzioni")) {
        // `getParcelableArray` returns `Array<Parcelable>`, so each element is cast and a new
        // typed array is built; an empty stored array passes and yields an empty array, while a
        // wrong element type throws `ClassCastException`.
        val __array = bundle.getParcelableArray("convenzioni")
        if (__array != null) {
          __convenzioni = __array.map { it as ConvenzioneHome }.toTypedArray()
        } else {
          __convenzioni = null
        }
        // Only reachable with a null stored array, since the mapping above never yields null.
        if (__convenzioni == null) {
          throw IllegalArgumentException("Argument \"convenzioni\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      val __eventi : Array<EventoHome>?
      if (bundle.containsKey("eventi")) {
        val __array = bundle.getParcelableArray("eventi")
        if (__array != null) {
          __eventi = __array.map { it as EventoHome }.toTypedArray()
        } else {
          __eventi = null
        }
        if (__eventi == null) {
          throw IllegalArgumentException("Argument \"eventi\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventi\" is missing and does not have an android:defaultValue")
      }
      val __convenzioniOnline : Array<ConvenzioneHome>?
      if (bundle.containsKey("convenzioniOnline")) {
        val __array = bundle.getParcelableArray("convenzioniOnline")
        if (__array != null) {
          __convenzioniOnline = __array.map { it as ConvenzioneHome }.toTypedArray()
        } else {
          __convenzioniOnline = null
        }
        if (__convenzioniOnline == null) {
          throw IllegalArgumentException("Argument \"convenzioniOnline\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzioniOnline\" is missing and does not have an android:defaultValue")
      }
      // Reached only after all four checks pass; they run in field order, so with several faults,
      // the one for `categoria` is reported first.
      return CategoriaFragmentArgs(__categoria, __convenzioni, __eventi, __convenzioniOnline)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoriaFragmentArgs {
      val __categoria : CategorieHome?
      if (savedStateHandle.contains("categoria")) {
        if (Parcelable::class.java.isAssignableFrom(CategorieHome::class.java) ||
            Serializable::class.java.isAssignableFrom(CategorieHome::class.java)) {
          __categoria = savedStateHandle.get<CategorieHome?>("categoria")
        } else {
          throw UnsupportedOperationException(CategorieHome::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__categoria == null) {
          throw IllegalArgumentException("Argument \"categoria\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoria\" is missing and does not have an android:defaultValue")
      }
      val __convenzioni : Array<ConvenzioneHome>?
      if (savedStateHandle.contains("convenzioni")) {
        // Read as a generic `Parcelable` array, then each element is cast to `ConvenzioneHome`, as
        // in `fromBundle`; a missing key and a null value give different exception messages.
        val __array = savedStateHandle.get<Array<Parcelable>?>("convenzioni")
        if (__array != null) {
          __convenzioni = __array.map { it as ConvenzioneHome }.toTypedArray()
        }  else {
          __convenzioni = null
        }
        if (__convenzioni == null) {
          throw IllegalArgumentException("Argument \"convenzioni\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzioni\" is missing and does not have an android:defaultValue")
      }
      val __eventi : Array<EventoHome>?
      if (savedStateHandle.contains("eventi")) {
        val __array = savedStateHandle.get<Array<Parcelable>?>("eventi")
        if (__array != null) {
          __eventi = __array.map { it as EventoHome }.toTypedArray()
        }  else {
          __eventi = null
        }
        if (__eventi == null) {
          throw IllegalArgumentException("Argument \"eventi\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventi\" is missing and does not have an android:defaultValue")
      }
      val __convenzioniOnline : Array<ConvenzioneHome>?
      if (savedStateHandle.contains("convenzioniOnline")) {
        val __array = savedStateHandle.get<Array<Parcelable>?>("convenzioniOnline")
        if (__array != null) {
          __convenzioniOnline = __array.map { it as ConvenzioneHome }.toTypedArray()
        }  else {
          __convenzioniOnline = null
        }
        if (__convenzioniOnline == null) {
          throw IllegalArgumentException("Argument \"convenzioniOnline\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convenzioniOnline\" is missing and does not have an android:defaultValue")
      }
      // Missing or null values raise the same `IllegalArgumentException` messages as in
      // `fromBundle`, except that these messages for null values have no trailing period.
      return CategoriaFragmentArgs(__categoria, __convenzioni, __eventi, __convenzioniOnline)
    }
  }
}
