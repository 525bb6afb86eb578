/*
 * Carries two required string arguments, lat and lng, to a destination and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "lat" and "lng". The read methods require
 * each key to be present and to hold a non-null value, and throw IllegalArgumentException
 * otherwise. So any instance they build has both strings set.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EycaListFragmentArgs(
    val lat: String,
    val lng: String
) : NavArgs {
    /**
     * Writes both values under the same keys that fromBundle reads, so toBundle followed by
     * fromBundle gives an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("lat", this.lat)
        result.putString("lng", this.lng)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("lat", this.lat)
        result.set("lng", this.lng)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EycaListFragmentArgs {
            bundle.classLoader = EycaListFragmentArgs::class.java.classLoader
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
            // Both values are non-null here, because every other path above has thrown.
            return EycaListFragmentArgs(__lat, __lng)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EycaListFragmentArgs {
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
            return EycaListFragmentArgs(__lat, __lng)
        }
    }
}
