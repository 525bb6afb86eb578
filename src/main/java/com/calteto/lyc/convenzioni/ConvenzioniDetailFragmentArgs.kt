/*
 * Carries the one required "convenzione" value for the detail screen and moves it to and from a
 * Bundle or a SavedStateHandle under that same key. The two writers store the value as Parcelable
 * when ConvenzioneHome implements Parcelable, otherwise as Serializable, and otherwise throw. The
 * two readers take it back and raise IllegalArgumentException when the key is absent or holds
 * null. A round trip works only while all four methods use the identical key string.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.ConvenzioneHome
import java.io.Serializable

data class ConvenzioniDetailFragmentArgs(
    val convenzione: ConvenzioneHome
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not the runtime object, so every call takes the same
        // branch; Parcelable wins when both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
            result.putParcelable("convenzione", this.convenzione as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
            result.putSerializable("convenzione", this.convenzione as Serializable)
        } else {
            // Reached only if ConvenzioneHome implements neither interface, so this fails on every
            // call rather than on particular values.
            throw UnsupportedOperationException(ConvenzioneHome::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors toBundle's choice of branch so that both targets hold the value in the same
        // form.
        if (Parcelable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
            result.set("convenzione", this.convenzione as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
            result.set("convenzione", this.convenzione as Serializable)
        } else {
            throw UnsupportedOperationException(ConvenzioneHome::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConvenzioniDetailFragmentArgs {
            // Setting the class loader before any read lets the Bundle rebuild ConvenzioneHome
            // from the app's own classes.
            bundle.classLoader = ConvenzioniDetailFragmentArgs::class.java.classLoader
            val __convenzione : ConvenzioneHome?
            if (bundle.containsKey("convenzione")) {
                if (Parcelable::class.java.isAssignableFrom(ConvenzioneHome::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                    // Bundle.get returns whichever form was stored, so this one cast serves both
                    // the Parcelable and the Serializable path.
                    __convenzione = bundle.get("convenzione") as ConvenzioneHome?
                } else {
                    throw UnsupportedOperationException(ConvenzioneHome::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the non-null constructor parameter is always met.
                if (__convenzione == null) {
                    throw IllegalArgumentException(
                            "Argument \"convenzione\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a Bundle without the key always fails here.
                throw IllegalArgumentException("Required argument \"convenzione\" is missing and does not have an android:defaultValue")
            }
            return ConvenzioniDetailFragmentArgs(__convenzione)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConvenzioniDetailFragmentArgs {
            val __convenzione : ConvenzioneHome?
            if (savedStateHandle.contains("convenzione")) {
                if (Parcelable::class.java.isAssignableFrom(ConvenzioneHome::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                    __convenzione = savedStateHandle.get<ConvenzioneHome?>("convenzione")
                } else {
                    throw UnsupportedOperationException(ConvenzioneHome::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__convenzione == null) {
                    throw IllegalArgumentException(
                            "Argument \"convenzione\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"convenzione\" is missing and does not have an android:defaultValue")
            }
            return ConvenzioniDetailFragmentArgs(__convenzione)
        }
    }
}
