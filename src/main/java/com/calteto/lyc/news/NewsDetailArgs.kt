/*
 * Navigation argument holder for the detail screen, carrying a single required integer id under
 * the key "id". It converts to and from a Bundle and a SavedStateHandle. Both factory methods
 * throw IllegalArgumentException when the key is missing, so every navigation to this screen must
 * supply an id.
 */
package com.calteto.lyc.news

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsDetailArgs(
  val id: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("id", this.id)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(NewsDetailArgs::class.java.classLoader)
      val __id : Int
      if (bundle.containsKey("id")) {
        __id = bundle.getInt("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailArgs(__id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsDetailArgs {
      val __id : Int?
      if (savedStateHandle.contains("id")) {
        // The key may be present but hold null, and that case is rejected as well.
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailArgs(__id)
    }
  }
}
