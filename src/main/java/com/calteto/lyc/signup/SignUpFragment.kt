/*
 * Sign-up screen backed by SignupViewModel from Koin. onCreate starts fetching the token and the
 * static pages once per fragment instance, before any view exists. onCreateView wires the privacy
 * link, the register button and an observer that shows every signuupLive message in a dialog.
 */
package com.calteto.lyc.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.R
import com.calteto.lyc.UTENTE_CREATO
import com.calteto.lyc.model.request.RegisterRequest
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Sign-up form: the fields of RegisterRequest, the privacy policy (the first static page) and the
 * registration with the app token. Its outcome is shown; once the user is created, OK leads home.
 */
class SignUpFragment : Fragment() {

    /**
     * Koin resolves the view model lazily on first access, scoped to this fragment.
     */
    val vModel: SignupViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vModel.getAccessToken()
        vModel.fetchStaticPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)
        // Reads the current text on each call, so the request gets what is typed at click time,
        // trimmed; for example, "  abc " becomes "abc".
        fun field(id: Int) = view.findViewById<EditText>(id).text.toString().trim()

        view.findViewById<View>(R.id.privacy_policy).setOnClickListener {
            // If the pages have not arrived or the list is empty, the tap does nothing.
            vModel.staticPagesLive.value?.firstOrNull()?.let {
                findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToPrivacyPolicy(it.description))
            }
        }
        view.findViewById<View>(R.id.register_button).setOnClickListener {
            // The arguments are positional, so they must stay in RegisterRequest's parameter
            // order.
            vModel.register(RegisterRequest(field(R.id.email), field(R.id.phone_number), field(R.id.given_name),
                field(R.id.family_name), field(R.id.dtnascita), field(R.id.fiscal_number), field(R.id.username),
                field(R.id.password)))
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers.
        vModel.signuupLive.observe(viewLifecycleOwner) { message ->
            AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.dialog_ok) { _, _ ->
                if (message == UTENTE_CREATO) {
                    // Only a message equal to UTENTE_CREATO navigates; any other message just
                    // closes the dialog.
                    findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToHomeFragment())
                }
            }.show()
        }
        return view
    }
}
