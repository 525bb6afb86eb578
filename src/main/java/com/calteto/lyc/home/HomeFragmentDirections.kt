/*
 * Builds the NavDirections that move from the home screen to its destinations. Each companion
 * factory wraps its arguments in a private data class that pairs an action id with a Bundle, which
 * getArguments builds fresh on every call. Destinations that take no arguments use
 * ActionOnlyNavDirections instead. The Bundle keys written here must match the names the receiving
 * screens read, so renaming a key on only one side breaks that hand-off.
 */
package com.calteto.lyc.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.CategorieHome
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import java.io.Serializable

/**
 * The private constructor stops instances from being made, so callers reach navigation only
 * through the companion factories.
 */
class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToCategoriaFragment(
    val categoria: CategorieHome,
    val convenzioni: Array<ConvenzioneHome>,
    val eventi: Array<EventoHome>,
    val convenzioniOnline: Array<ConvenzioneHome>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_categoriaFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type test runs at runtime on the class, so whichever of Parcelable or Serializable
        // CategorieHome implements decides how categoria is stored. If it implements neither,
        // building the Bundle throws instead of navigating.
        if (Parcelable::class.java.isAssignableFrom(CategorieHome::class.java)) {
          result.putParcelable("categoria", this.categoria as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategorieHome::class.java)) {
          result.putSerializable("categoria", this.categoria as Serializable)
        } else {
          throw UnsupportedOperationException(CategorieHome::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putParcelableArray accepts these arrays directly, so ConvenzioneHome and EventoHome must
        // be Parcelable subtypes for these calls to type-check.
        result.putParcelableArray("convenzioni", this.convenzioni)
        result.putParcelableArray("eventi", this.eventi)
        result.putParcelableArray("convenzioniOnline", this.convenzioniOnline)
        return result
      }
  }

  private data class ActionHomeFragmentToConvenzioniDetailFragment(
    val convenzione: ConvenzioneHome
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_convenzioniDetailFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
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

  private data class ActionHomeFragmentToConvenzioniFragment(
    val convenzioni: Array<ConvenzioneHome>?,
    val convenzioniOnline: Array<ConvenzioneHome>?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_convenzioniFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Both arrays are nullable, so the receiving screen may find null under either key.
        result.putParcelableArray("convenzioni", this.convenzioni)
        result.putParcelableArray("convenzioniOnline", this.convenzioniOnline)
        return result
      }
  }

  /**
   * When the caller passes nothing, idMacroevento defaults to 0. The default name is the
   * two-character text made of two double-quote marks, not an empty string, so a receiver that
   * tests for emptiness will not treat it as blank.
   */
  private data class ActionHomeFragmentToEventiFragment(
    val idMacroevento: Int = 0,
    val nomeMacroevento: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_eventiFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Both values are always written, so the receiver gets the defaults rather than missing
        // keys.
        result.putInt("idMacroevento", this.idMacroevento)
        result.putString("nomeMacroevento", this.nomeMacroevento)
        return result
      }
  }

  private data class ActionHomeFragmentToNewsDetail(
    val id: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_newsDetail

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        return result
      }
  }

  companion object {
    fun actionHomeFragmentToCategoriaFragment(
      categoria: CategorieHome,
      convenzioni: Array<ConvenzioneHome>,
      eventi: Array<EventoHome>,
      convenzioniOnline: Array<ConvenzioneHome>
    ): NavDirections =
        ActionHomeFragmentToCategoriaFragment(categoria, convenzioni, eventi, convenzioniOnline)

    /**
     * Navigates with the action id alone, so the destination receives no arguments.
     */
    fun actionHomeFragmentToFragmentAltro(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_fragmentAltro)

    fun actionHomeFragmentToConvenzioniDetailFragment(convenzione: ConvenzioneHome): NavDirections
        = ActionHomeFragmentToConvenzioniDetailFragment(convenzione)

    fun actionHomeFragmentToEventiFragment(idMacroevento: Int = 0, nomeMacroevento: String = "\"\""):
        NavDirections = ActionHomeFragmentToEventiFragment(idMacroevento, nomeMacroevento)

    fun actionHomeFragmentToConvenzioniFragment(convenzioni: Array<ConvenzioneHome>?,
        convenzioniOnline: Array<ConvenzioneHome>?): NavDirections =
        ActionHomeFragmentToConvenzioniFragment(convenzioni, convenzioniOnline)

    /**
     * The id goes into the Bundle as an Int under the key "id".
     */
    fun actionHomeFragmentToNewsDetail(id: Int): NavDirections = ActionHomeFragmentToNewsDetail(id)

    fun actionHomeFragmentToNewsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_newsFragment)
  }
}
