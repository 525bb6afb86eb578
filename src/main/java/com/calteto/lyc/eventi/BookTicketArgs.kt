/*
 * Passes one required Evento between navigation destinations, converting it to and from a Bundle
 * or a SavedStateHandle under the single key "evento". The writers store it as Parcelable when
 * Evento implements Parcelable, otherwise as Serializable, and throw when it implements neither.
 * The readers accept either form and reject a missing key or a null value with
 * IllegalArgumentException. The type checks look at the Evento class, not the runtime object, so
 * every instance takes the same branch.
 */
package com.calteto.lyc.eventi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.Evento
import java.io.Serializable

data class BookTicketArgs(
    val evento: Evento
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is always written
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Evento::class.java)) {
            result.putParcelable("evento", this.evento as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Evento::class.java)) {
            result.putSerializable("evento", this.evento as Serializable)
        } else {
            // Reached only when Evento implements neither interface; no Bundle is returned in that
            // case.
            throw UnsupportedOperationException(
                "${Evento::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Same Parcelable-first choice as toBundle, but the value goes into a fresh SavedStateHandle
     * under the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Evento::class.java)) {
            result.set("evento", this.evento as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Evento::class.java)) {
            result.set("evento", this.evento as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${Evento::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookTicketArgs {
            // Giving the Bundle this class's loader lets it resolve the app's Evento class when it
            // unparcels the value below.
            bundle.setClassLoader(BookTicketArgs::class.java.classLoader)
            val __evento : Evento?
            if (bundle.containsKey("evento")) {
                if (Parcelable::class.java.isAssignableFrom(Evento::class.java) ||
                        Serializable::class.java.isAssignableFrom(Evento::class.java)) {
                    // The cast throws ClassCastException if the key holds a non-null value of
                    // another type.
                    __evento = bundle.get("evento") as Evento?
                } else {
                    throw UnsupportedOperationException(Evento::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like an absent key, so the
                // constructor always receives a non-null Evento.
                if (__evento == null) {
                    throw IllegalArgumentException("Argument \"evento\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // The argument has no default, so an absent key cannot be filled in and is an
                // error.
                throw IllegalArgumentException(
                    "Required argument \"evento\" is missing and does not have an android:defaultValue"
                )
            }
            return BookTicketArgs(__evento)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookTicketArgs {
            // No class loader step here, unlike fromBundle; the same missing-key and null checks
            // follow.
            val __evento : Evento?
            if (savedStateHandle.contains("evento")) {
                if (Parcelable::class.java.isAssignableFrom(Evento::class.java) ||
                        Serializable::class.java.isAssignableFrom(Evento::class.java)) {
                    __evento = savedStateHandle.get<Evento?>("evento")
                } else {
                    throw UnsupportedOperationException(Evento::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__evento == null) {
                    throw IllegalArgumentException("Argument \"evento\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"evento\" is missing and does not have an android:defaultValue"
                )
            }
            return BookTicketArgs(__evento)
        }
    }
}
