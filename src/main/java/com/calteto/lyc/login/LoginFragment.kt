/*
 * Shows the login screen: the login button starts an OAuth authorization-code request through
 * AppAuth, and the sign-up button navigates to signUpFragment. signIn builds the server
 * configuration from AUTH_BASE_URL and lets AuthorizationService open the sign-in page. The result
 * returns through a PendingIntent that targets MainActivity.
 */
package com.calteto.lyc.login

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.AUTH_BASE_URL
import com.calteto.lyc.AUTH_CLIENT_ID
import com.calteto.lyc.AUTH_REDIRECT_URI
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

/**
 * Signs the user in through the sign-in server's page; the flow ends in MainActivity, which
 * exchanges the code for the tokens.
 */
class LoginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        view.findViewById<Button>(R.id.login_button).setOnClickListener { signIn() }
        view.findViewById<Button>(R.id.sign_up_button).setOnClickListener {
            findNavController().navigate(R.id.signUpFragment)
        }
        return view
    }

    private fun signIn() {
        // Both endpoints are formed by plain string joining, so AUTH_BASE_URL must end in "/" or
        // the paths run together.
        val configuration = AuthorizationServiceConfiguration(
            Uri.parse(AUTH_BASE_URL + "oauth/authorize"),
            Uri.parse(AUTH_BASE_URL + "oauth/token")
        )
        // ResponseTypeValues.CODE asks for an authorization code. The redirect URI must match one
        // the server has registered for AUTH_CLIENT_ID.
        val request = AuthorizationRequest.Builder(
            configuration, AUTH_CLIENT_ID, ResponseTypeValues.CODE, Uri.parse(AUTH_REDIRECT_URI)
        ).setScope("openid profile email").build()
        val context = requireContext()
        // From Android 12 (S) a PendingIntent must declare its mutability. FLAG_MUTABLE lets
        // AppAuth add the response extras to the intent; earlier versions need no flag.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        AuthorizationService(context).performAuthorizationRequest(
            request,
            PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), flags)
        )
    }
}
