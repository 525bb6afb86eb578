/*
 * Holds the home screen's single reload flag and converts it to and from a Bundle or a
 * SavedStateHandle under the key "reload". Both readers return false when the key is absent, so a
 * missing argument and an explicit false cannot be told apart.
 */
package com.calteto.lyc.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
        val reload: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("reload", this.reload)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("reload", this.reload)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __reload : Boolean
            if (bundle.containsKey("reload")) {
                __reload = bundle.getBoolean("reload")
            } else {
                __reload = false
            }
            return HomeFragmentArgs(__reload)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
            val __reload : Boolean?
            if (savedStateHandle.contains("reload")) {
                __reload = savedStateHandle["reload"]
                // A key that is present but holds null is rejected with an exception; only an
                // absent key falls back to false.
                if (__reload == null) {
                    throw IllegalArgumentException("Argument \"reload\" of type boolean does not support null values")
                }
            } else {
                __reload = false
            }
            return HomeFragmentArgs(__reload)
        }
    }
}
