/*
 * Builds the NavDirections used to leave the convention detail screen, each pairing an action id
 * with a Bundle of its arguments. The private constructor and the private data classes leave the
 * companion functions as the only way to make them. Callers therefore see only the NavDirections
 * interface.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

class ConvenzioniDetailFragmentDirections private constructor() {
    /**
     * As a data class with Array fields, equality compares the arrays by reference, so two
     * instances holding equal-content but distinct arrays are not equal.
     */
    private data class ActionConvenzioniDetailFragmentToMapConvenzioniEventiFragment(
        val eventi: Array<EventoHome>?,
        val convenzioni: Array<ConvenzioneHome>?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_convenzioniDetailFragment_to_mapConvenzioniEventiFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Each array is cast to Array<Parcelable> and stored whole, and a null array is
                // written as null under its key rather than left out.
                result.putParcelableArray("eventi", this.eventi as Array<Parcelable>?)
                result.putParcelableArray("convenzioni", this.convenzioni as
                        Array<Parcelable>?)
                return result
            }
    }

    private data class ActionEventiDetailToBookConvenzioni(
        val convenzione: Convenzione
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventiDetail_to_bookConvenzioni

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The form is chosen from the Convenzione class, not the instance, with Parcelable
                // preferred and Serializable as the fallback.
                if (Parcelable::class.java.isAssignableFrom(Convenzione::class.java)) {
                    result.putParcelable("convenzione", this.convenzione as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Convenzione::class.java)) {
                    result.putSerializable("convenzione", this.convenzione as Serializable)
                } else {
                    // Thrown only when Convenzione implements neither interface, in which case
                    // building the arguments fails on every call.
                    throw UnsupportedOperationException(Convenzione::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Both arrays are nullable, so callers may pass null for either one.
         */
        fun actionConvenzioniDetailFragmentToMapConvenzioniEventiFragment(
            eventi: Array<EventoHome>?,
            convenzioni: Array<ConvenzioneHome>?
        ): NavDirections =
                ActionConvenzioniDetailFragmentToMapConvenzioniEventiFragment(eventi,
                convenzioni)

        fun actionEventiDetailToBookConvenzioni(convenzione: Convenzione): NavDirections =
                ActionEventiDetailToBookConvenzioni(convenzione)
    }
}
