/*
 * Help screen. It inflates its view binding, makes the links in one text view clickable and, when
 * the mail row is tapped, asks the host MainActivity to open mail clients with the error-report
 * subject and the address shown on screen.
 */
package com.calteto.lyc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calteto.lyc.databinding.FragmentHelpBinding

class FragmentAiuto : Fragment() {
    private var _binding: FragmentHelpBinding? = null

    /**
     * Valid only between onCreateView and the destruction of the view; reading it at any other
     * time throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //rende cliccabili i link nel testo
        binding.textIg.movementMethod = LinkMovementMethod.getInstance()
        //collega i client email per permette di inviare una mail alla mail scritta nel fragment
        binding.mailLinear.setOnClickListener{
            (requireActivity() as MainActivity).openMailClients(getString(R.string.segnalazione_errore_LYC),binding.textMail.text.toString())
        }


    }

    /**
     * Starts the mailto intent only when some app resolves it; otherwise the call does nothing.
     */
    fun composeEmail(addresses: Array<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }


}
