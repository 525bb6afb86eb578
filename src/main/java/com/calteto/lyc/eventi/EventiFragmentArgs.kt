/*
 * Carries the two navigation arguments of the events screen, the macro-event id and display name,
 * and converts them to and from a Bundle or a SavedStateHandle. Both readers share the keys used
 * by the writers, fill a missing key with its default, and reject a present-but-null value.
 */
package com.calteto.lyc.eventi

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EventiFragmentArgs(
  val idMacroevento: Int = 0,
  val nomeMacroevento: String = "\"\""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("idMacroevento", this.idMacroevento)
    result.putString("nomeMacroevento", this.nomeMacroevento)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("idMacroevento", this.idMacroevento)
    result.set("nomeMacroevento", this.nomeMacroevento)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventiFragmentArgs {
      // Set before any read so values in the bundle are unpacked with this class's loader.
      bundle.classLoader = EventiFragmentArgs::class.java.classLoader
      val __idMacroevento : Int
      if (bundle.containsKey("idMacroevento")) {
        // A key present in the bundle is read as an int, so it can never be null here.
        __idMacroevento = bundle.getInt("idMacroevento")
      } else {
        __idMacroevento = 0
      }
      val __nomeMacroevento : String?
      if (bundle.containsKey("nomeMacroevento")) {
        __nomeMacroevento = bundle.getString("nomeMacroevento")
        // A missing key takes the default, but a key explicitly mapped to null is refused.
        if (__nomeMacroevento == null) {
          throw IllegalArgumentException("Argument \"nomeMacroevento\" is marked as non-null but was passed a null value.")
        }
      } else {
        __nomeMacroevento = "\"\""
      }
      return EventiFragmentArgs(__idMacroevento, __nomeMacroevento)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventiFragmentArgs {
      val __idMacroevento : Int?
      if (savedStateHandle.contains("idMacroevento")) {
        // The handle stores untyped values, so an integer key may hold null and must be checked.
        __idMacroevento = savedStateHandle["idMacroevento"]
        if (__idMacroevento == null) {
          throw IllegalArgumentException("Argument \"idMacroevento\" of type integer does not support null values")
        }
      } else {
        __idMacroevento = 0
      }
      val __nomeMacroevento : String?
      if (savedStateHandle.contains("nomeMacroevento")) {
        __nomeMacroevento = savedStateHandle["nomeMacroevento"]
        if (__nomeMacroevento == null) {
          throw IllegalArgumentException("Argument \"nomeMacroevento\" is marked as non-null but was passed a null value")
        }
      } else {
        __nomeMacroevento = "\"\""
      }
      return EventiFragmentArgs(__idMacroevento, __nomeMacroevento)
    }
  }
}
