/*
 * Describes the three navigation moves out of the categoria screen. Each move is a private value
 * object that holds its arguments, is built through the companion factories and is returned only
 * as NavDirections. When navigation runs, getActionId picks the action resource and getArguments
 * packs the held values into a fresh Bundle under fixed keys.
 */
package com.calteto.lyc.categoria

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class CategoriaFragmentDirections private constructor() {
  private data class ActionCategoriaFragmentToMapConvenzioniEventiFragment(
    val eventi: Array<EventoHome>?,
    val convenzioni: Array<ConvenzioneHome>?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoriaFragment_to_mapConvenzioniEventiFragment

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Either array may be null and is then stored as null; a non-null array passes this cast
        // only if its elements' runtime type is Parcelable, otherwise a ClassCastException is
        // thrown here.
        result.putParcelableArray("eventi", this.eventi as Array<out Parcelable>?)
        result.putParcelableArray("convenzioni", this.convenzioni as Array<out Parcelable>?)
        return result
      }
  }

  private data class ActionCategoriaFragmentToEventiDetail(
    val evento: EventoHome
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoriaFragment_to_eventiDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is stored with
        // putParcelable; this check runs again on every call to getArguments.
        if (Parcelable::class.java.isAssignableFrom(EventoHome::class.java)) {
          result.putParcelable("evento", this.evento as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventoHome::class.java)) {
          result.putSerializable("evento", this.evento as Serializable)
        } else {
          // Reached only when EventoHome is neither Parcelable nor Serializable, so the failure
          // shows up at navigation time, not when the object is built.
          throw UnsupportedOperationException(EventoHome::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionCategoriaFragmentToConvenzioniDetailFragment(
    val convenzione: ConvenzioneHome
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoriaFragment_to_convenzioniDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Same order as for evento: Parcelable first, Serializable second, otherwise the exception
        // below.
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
    fun actionCategoriaFragmentToMapConvenzioniEventiFragment(
      eventi: Array<EventoHome>?,
      convenzioni: Array<ConvenzioneHome>?
    ): NavDirections = ActionCategoriaFragmentToMapConvenzioniEventiFragment(eventi, convenzioni)

    fun actionCategoriaFragmentToEventiDetail(evento: EventoHome): NavDirections =
        ActionCategoriaFragmentToEventiDetail(evento)

    fun actionCategoriaFragmentToConvenzioniDetailFragment(convenzione: ConvenzioneHome):
        NavDirections = ActionCategoriaFragmentToConvenzioniDetailFragment(convenzione)
  }
}
