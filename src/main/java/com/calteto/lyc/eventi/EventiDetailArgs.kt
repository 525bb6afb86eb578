/*
 * Carries one required EventoHome between navigation destinations, writing it to a Bundle or a
 * SavedStateHandle under the key "evento" and rebuilding the args from either. Writing picks
 * Parcelable storage when EventoHome implements Parcelable, else Serializable, and throws
 * UnsupportedOperationException if it implements neither. Reading throws IllegalArgumentException
 * when the key is absent or maps to null, so a built instance always holds an EventoHome. The
 * interface tests are made on the EventoHome class itself, so the chosen branch never varies
 * between instances.
 */
package com.calteto.lyc.eventi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

data class EventiDetailArgs(
        val evento: EventoHome
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Checked before Serializable, so a class implementing both interfaces goes through
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java)) {
            result.putParcelable("evento", this.evento as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
            result.putSerializable("evento", this.evento as Serializable)
        } else {
            // Only reached if EventoHome implements neither interface; the caller gets an
            // exception instead of a Bundle.
            throw UnsupportedOperationException(
                    "${EventoHome::class.java.name} must implement Parcelable or " +
                            "Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Applies toBundle's Parcelable-then-Serializable order, storing into a new SavedStateHandle
     * instead.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java)) {
            result.set("evento", this.evento as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
            result.set("evento", this.evento as Serializable)
        } else {
            throw UnsupportedOperationException(
                    "${EventoHome::class.java.name} must implement Parcelable or " +
                            "Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventiDetailArgs {
            // Setting this class's loader lets the Bundle locate the app's EventoHome class while
            // unparcelling the stored value.
            bundle.setClassLoader(EventiDetailArgs::class.java.classLoader)
            val __evento : EventoHome?
            if (bundle.containsKey("evento")) {
                if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
                    // A stored value of another non-null type makes this cast throw
                    // ClassCastException.
                    __evento = bundle.get("evento") as EventoHome?
                } else {
                    throw UnsupportedOperationException(EventoHome::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key mapped to null fails here with the same exception type as a missing key.
                if (__evento == null) {
                    throw IllegalArgumentException("Argument \"evento\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // EventoHome has no fallback value, so a Bundle without the key cannot produce
                // args.
                throw IllegalArgumentException(
                        "Required argument \"evento\" is missing and does not have an android:defaultValue"
                )
            }
            return EventiDetailArgs(__evento)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventiDetailArgs {
            // Unlike fromBundle, no class loader is set; the presence and null checks are the
            // same.
            val __evento : EventoHome?
            if (savedStateHandle.contains("evento")) {
                if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
                    // Both interface types reach this one generic read, since the handle returns
                    // the stored object under the key.
                    __evento = savedStateHandle.get<EventoHome?>("evento")
                } else {
                    throw UnsupportedOperationException(EventoHome::class.java.name +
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
            return EventiDetailArgs(__evento)
        }
    }
}
