/*
 * Carries the single required htmlContent string to the privacy policy screen and converts it to
 * and from a Bundle or a SavedStateHandle, using the key "htmlContent" in both. The two from*
 * factories reject a missing key or a null value with IllegalArgumentException, so an instance
 * built through them always holds a non-null string.
 */
package com.calteto.lyc.signup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PrivacyPolicyArgs(
  public val htmlContent: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("htmlContent", this.htmlContent)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("htmlContent", this.htmlContent)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PrivacyPolicyArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(PrivacyPolicyArgs::class.java.classLoader)
      val __htmlContent : String?
      if (bundle.containsKey("htmlContent")) {
        __htmlContent = bundle.getString("htmlContent")
        if (__htmlContent == null) {
          throw IllegalArgumentException("Argument \"htmlContent\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"htmlContent\" is missing and does not have an android:defaultValue")
      }
      return PrivacyPolicyArgs(__htmlContent)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PrivacyPolicyArgs {
      // Mirrors fromBundle but reads from a SavedStateHandle, so the same two failure cases apply.
      val __htmlContent : String?
      if (savedStateHandle.contains("htmlContent")) {
        __htmlContent = savedStateHandle["htmlContent"]
        if (__htmlContent == null) {
          throw IllegalArgumentException("Argument \"htmlContent\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"htmlContent\" is missing and does not have an android:defaultValue")
      }
      return PrivacyPolicyArgs(__htmlContent)
    }
  }
}
