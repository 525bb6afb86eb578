/*
 * Builds the navigation action from this screen to the convention detail screen. It pairs the
 * action id with a Bundle that holds the chosen ConvenzioneHome under the key "convenzione".
 * Callers use the companion factory, which returns the private action class as a plain
 * NavDirections, and the outer class has a private constructor so it cannot be instantiated.
 */
package com.calteto.lyc.push_notification.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import java.io.Serializable

class ConvenzioniFragmentPushDirections private constructor() {
    private data class ActionConvenzioniFragmentPushToConvenzioniDetailFragment(
        val convenzione: ConvenzioneHome
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_convenzioniFragmentPush_to_convenzioniDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This uses the same Parcelable-first check as the argument class, and the destination
            // must read the key "convenzione" back.
            if (Parcelable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                result.putParcelable("convenzione", this.convenzione as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConvenzioneHome::class.java)) {
                result.putSerializable("convenzione", this.convenzione as Serializable)
            } else {
                throw UnsupportedOperationException(ConvenzioneHome::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    companion object {
        fun actionConvenzioniFragmentPushToConvenzioniDetailFragment(convenzione: ConvenzioneHome):
                NavDirections = ActionConvenzioniFragmentPushToConvenzioniDetailFragment(convenzione)
    }
}
