/*
 * Builds the NavDirections objects for the four navigation actions that leave the notification
 * history screen, each pairing an R.id action id with a Bundle of arguments. Callers use the
 * companion's factory functions. These return private data classes, so callers see only the
 * NavDirections interface. An object argument goes into the Bundle as Parcelable or Serializable,
 * decided by what its model class implements. A class implementing neither makes getArguments
 * throw. The Bundle keys "notifica", "evento", "id" and "convenzione" are the argument names the
 * destinations receive.
 */
package com.calteto.lyc.push_notification.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.Notification
import java.io.Serializable

/**
 * The private constructor allows no instances; all access goes through the companion object.
 */
class StoricoNotificheFragmentDirections private constructor() {
  /**
   * As a data class it compares by its argument, so two directions carrying equal notifications
   * are equal.
   */
  private data class ActionStoricoNotificheFragmentToConvenzioniFragmentPush(
    val notifica: Notification
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_storicoNotificheFragment_to_convenzioniFragmentPush

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance. Parcelable is tested first, so a
        // class implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putParcelable("notifica", this.notifica as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putSerializable("notifica", this.notifica as Serializable)
        } else {
          // The failure surfaces when getArguments is called, typically during navigate, not when
          // the direction object is created.
          throw UnsupportedOperationException(Notification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionStoricoNotificheFragmentToEventiDetail(
    val evento: EventoHome
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_storicoNotificheFragment_to_eventiDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java)) {
          result.putParcelable("evento", this.evento as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
          result.putSerializable("evento", this.evento as Serializable)
        } else {
          throw UnsupportedOperationException(EventoHome::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionStoricoNotificheFragmentToNewsDetail(
    val id: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_storicoNotificheFragment_to_newsDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A primitive Int needs no interface check and is stored directly under "id".
        result.putInt("id", this.id)
        return result
      }
  }

  private data class ActionStoricoNotificheFragmentToConvenzioniDetailFragment(
    val convenzione: ConvenzioneHome
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_storicoNotificheFragment_to_convenzioniDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Same order as the other object arguments: Parcelable wins over Serializable, and a class
        // with neither throws.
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
    /**
     * Each factory's return type is NavDirections, keeping the concrete private classes hidden.
     */
    fun actionStoricoNotificheFragmentToConvenzioniFragmentPush(notifica: Notification):
        NavDirections = ActionStoricoNotificheFragmentToConvenzioniFragmentPush(notifica)

    fun actionStoricoNotificheFragmentToEventiDetail(evento: EventoHome): NavDirections =
        ActionStoricoNotificheFragmentToEventiDetail(evento)

    /**
     * Example: navigateToDetail passes idnews.toInt(), so an idnews of 12 yields a direction whose
     * Bundle holds id=12 for the newsDetail action.
     */
    fun actionStoricoNotificheFragmentToNewsDetail(id: Int): NavDirections =
        ActionStoricoNotificheFragmentToNewsDetail(id)

    fun actionStoricoNotificheFragmentToConvenzioniDetailFragment(convenzione: ConvenzioneHome):
        NavDirections = ActionStoricoNotificheFragmentToConvenzioniDetailFragment(convenzione)
  }
}
