/*
 * Builds the navigation action from the news list to the news detail screen, carrying the tapped
 * item's id.
 */
package com.calteto.lyc.news

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calteto.lyc.R

class NewsFragmentDirections private constructor() {
  /**
   * Because this is a data class, two actions with the same id compare equal.
   */
  private data class ActionNewsFragmentToNewsDetail(
    val id: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_newsFragment_to_newsDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("id", this.id)
      return result
    }
  }

  companion object {
    fun actionNewsFragmentToNewsDetail(id: Int): NavDirections =
        ActionNewsFragmentToNewsDetail(id)
  }
}
