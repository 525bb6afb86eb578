/*
 * Carries the one required notifica argument for a navigation destination and moves it between a
 * typed object and either an Android Bundle or a SavedStateHandle. toBundle and toSavedStateHandle
 * write the value under the key "notifica". fromBundle and fromSavedStateHandle read it back under
 * that same key, so the key must match on both sides. Every path checks at run time whether
 * Notification is Parcelable or Serializable, and throws UnsupportedOperationException if it is
 * neither. Reading also throws IllegalArgumentException when the key is absent or holds null.
 */
package com.calteto.lyc.push_notification.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.Notification
import java.io.Serializable

data class ConvenzioniFragmentPushArgs(
    val notifica: Notification
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Notification that implements both interfaces is stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            result.putParcelable("notifica", this.notifica as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            result.putSerializable("notifica", this.notifica as Serializable)
        } else {
            throw UnsupportedOperationException(Notification::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            result.set("notifica", this.notifica as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            result.set("notifica", this.notifica as Serializable)
        } else {
            throw UnsupportedOperationException(Notification::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConvenzioniFragmentPushArgs {
            // The class loader is set before any read so that the stored Notification can be
            // unparceled with this class's loader.
            bundle.classLoader = ConvenzioniFragmentPushArgs::class.java.classLoader
            val __notifica : Notification?
            if (bundle.containsKey("notifica")) {
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java) ||
                        Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    // Bundle.get returns the value whichever way it was stored; casting to
                    // Notification? lets a stored null reach the null check below.
                    __notifica = bundle.get("notifica") as Notification?
                } else {
                    throw UnsupportedOperationException(Notification::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The constructor needs a non-null Notification, so a key that is present but
                // holds null is rejected here.
                if (__notifica == null) {
                    throw IllegalArgumentException("Argument \"notifica\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // There is no default value to fall back on, so a missing key always throws.
                throw IllegalArgumentException("Required argument \"notifica\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ConvenzioniFragmentPushArgs(__notifica)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConvenzioniFragmentPushArgs {
            val __notifica : Notification?
            if (savedStateHandle.contains("notifica")) {
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java) ||
                        Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    // The value is read as Notification? from the declared variable type, so no
                    // Parcelable or Serializable cast is needed here.
                    __notifica = savedStateHandle["notifica"]
                } else {
                    throw UnsupportedOperationException(Notification::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__notifica == null) {
                    throw IllegalArgumentException("Argument \"notifica\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notifica\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ConvenzioniFragmentPushArgs(__notifica)
        }
    }
}
