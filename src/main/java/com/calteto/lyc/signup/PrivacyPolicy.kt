/*
 * Shows HTML text received as a navigation argument in a text view whose links respond to taps.
 * onCreateView inflates the binding, then onViewCreated reads args.htmlContent and renders it, so
 * the text can only be set once the binding exists.
 */
package com.calteto.lyc.signup

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.calteto.lyc.databinding.FragmentPrivacyPolicyBinding
import androidx.core.text.HtmlCompat

class PrivacyPolicy : Fragment() {
    private var _binding: FragmentPrivacyPolicyBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is still null, for example before
     * onCreateView has run.
     */
    private val binding get() = _binding!!
    val args: PrivacyPolicyArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPolicyTextView(args.htmlContent)
    }

    private fun initPolicyTextView(content: String) {
        binding.policyTxt.text = HtmlCompat.fromHtml(
            content,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Without LinkMovementMethod, the anchors that fromHtml produces are drawn as link text,
        // but tapping them does nothing.
        binding.policyTxt.movementMethod = LinkMovementMethod.getInstance()
    }
}
