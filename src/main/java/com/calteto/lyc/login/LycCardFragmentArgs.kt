/*
 * Carries an optional Lyc card as a navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "card". Lyc is stored as Parcelable when it implements that
 * interface, otherwise as Serializable. If it implements neither, writing stores nothing and
 * leaves the key absent, while reading a present key throws UnsupportedOperationException. An
 * absent key always reads back as a null card.
 */
package com.calteto.lyc.login

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.calteto.lyc.model.response.Lyc

import java.io.Serializable

data class LycCardFragmentArgs(val card: Lyc? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is parcelled rather
        // than serialized.
        if (Parcelable::class.java.isAssignableFrom(Lyc::class.java)) {
            result.putParcelable("card", this.card as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Lyc::class.java)) {
            result.putSerializable("card", this.card as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Lyc::class.java)) {
            result.set("card", this.card as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Lyc::class.java)) {
            result.set("card", this.card as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LycCardFragmentArgs {
            // The bundle needs this class loader so a parcelled Lyc can be rebuilt from the app's
            // classes.
            bundle.classLoader = LycCardFragmentArgs::class.java.classLoader
            val __card : Lyc?
            if (bundle.containsKey("card")) {
                // The key can hold null, and the cast then yields a null card rather than failing.
                if (Parcelable::class.java.isAssignableFrom(Lyc::class.java) || Serializable::class.java.isAssignableFrom(Lyc::class.java)) {
                    __card = bundle.get("card") as Lyc?
                } else {
                    throw UnsupportedOperationException(Lyc::class.java.name
                            + " must implement Parcelable or Serializable or must"
                            + " be an Enum.")
                }
            } else {
                __card = null
            }
            return LycCardFragmentArgs( __card)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LycCardFragmentArgs {
            val __card : Lyc?
            if (savedStateHandle.contains("card")) {
                if (Parcelable::class.java.isAssignableFrom(Lyc::class.java) ||
                    Serializable::class.java.isAssignableFrom(Lyc::class.java)) {
                    __card = savedStateHandle.get<Lyc?>("card")
                } else {
                    throw UnsupportedOperationException(Lyc::class.java.name
                            + " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                __card = null
            }
            return LycCardFragmentArgs(__card)
        }
    }
}
