/*
 * Packs and unpacks the single required Convenzione argument of the detail destination, stored
 * under the key "convenzione" in either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write it, and the companion's fromBundle and fromSavedStateHandle read it
 * back, so all four must use the same key. Each path checks at runtime whether Convenzione
 * implements Parcelable or Serializable, and throws UnsupportedOperationException if it implements
 * neither.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.Convenzione
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class EycaDetailArgs(
    val convenzione: Convenzione
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so if Convenzione implements both interfaces it is always
        // stored as a Parcelable; the cast cannot fail once the check has passed.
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
        fun fromBundle(bundle: Bundle): EycaDetailArgs {
            // The class loader is set before reading so that a Parcelable value can be rebuilt
            // with the app's own classes.
            bundle.setClassLoader(EycaDetailArgs::class.java.classLoader)
            val __convenzione : Convenzione?
            if (bundle.containsKey("convenzione")) {
                if (Parcelable::class.java.isAssignableFrom(Convenzione::class.java) ||
                        Serializable::class.java.isAssignableFrom(Convenzione::class.java)) {
                    // Either storage form comes back through the untyped get, so one cast covers
                    // both; a value of some other type stored under the key throws
                    // ClassCastException here.
                    __convenzione = bundle.get("convenzione") as Convenzione?
                } else {
                    throw UnsupportedOperationException(Convenzione::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but maps to null is rejected separately from a missing key, so
                // callers always receive a non-null Convenzione.
                if (__convenzione == null) {
                    throw IllegalArgumentException("Argument \"convenzione\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"convenzione\" is missing and does not have an android:defaultValue")
            }
            return EycaDetailArgs(__convenzione)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EycaDetailArgs {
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
            return EycaDetailArgs(__convenzione)
        }
    }
}
