/*
 * Builds the three navigation requests that leave the sign-up screen: to home with a reload flag,
 * to profile completion with no arguments, and to the privacy policy with the HTML text to show.
 * Each companion factory returns a NavDirections that supplies an action id and an argument bundle
 * to the navigation controller.
 */
package com.calteto.lyc.signup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.lyc.R

class SignUpFragmentDirections private constructor() {
  private data class ActionSignUpFragmentToHomeFragment(
    public val reload: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_signUpFragment_to_homeFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("reload", this.reload)
        return result
      }
  }

  private data class ActionSignUpFragmentToPrivacyPolicy(
    public val htmlContent: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_signUpFragment_to_privacyPolicy

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // This key must match the one PrivacyPolicyArgs.fromBundle reads, or the policy screen
        // throws when it opens.
        result.putString("htmlContent", this.htmlContent)
        return result
      }
  }

  public companion object {
    public fun actionSignUpFragmentToHomeFragment(reload: Boolean = false): NavDirections =
        ActionSignUpFragmentToHomeFragment(reload)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle.
     */
    public fun actionSignUpFragmentToUpdateProfiloFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_update_profilo_fragment)

    public fun actionSignUpFragmentToPrivacyPolicy(htmlContent: String): NavDirections =
        ActionSignUpFragmentToPrivacyPolicy(htmlContent)
  }
}
