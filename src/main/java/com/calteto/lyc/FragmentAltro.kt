/*
 * A menu screen that shares HomeViewModel with its host activity through Koin. onCreate asks the
 * view model to load notifications, and onCreateView inflates the binding. onViewCreated then
 * wires each menu entry to a navigation target, to logout or to the tutorial dialog. It also shows
 * the version name and observes notificheLive to flag unread notifications.
 */
package com.calteto.lyc

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.databinding.AltroMenuBinding
import com.calteto.lyc.home.HomeViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

class FragmentAltro : Fragment() {

    /**
     * Koin's sharedViewModel resolves the instance scoped to the host activity, so user status and
     * notifications are the same ones other screens of that activity read.
     */
    val vModel: HomeViewModel by sharedViewModel()
    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    private var _binding: AltroMenuBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists; LiveData hands its latest value to the observer
        // registered later in onViewCreated.
        vModel.getAllNotifiche()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = AltroMenuBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status is read once, not observed, so a later change does not toggle the groups
        // here. A null status or USER_GUEST leaves the logout and profile groups as the layout
        // defines them.
        val userStatus = vModel.userStatus.value

        if (userStatus != null) {
            if (userStatus != USER_GUEST) {
                binding.logoutGroup.show()
                binding.profiloGroup.show()
            }
        }

        binding.eyca.setOnClickListener {
            // Popping up to homeFragment (non-inclusive) drops everything stacked above home
            // before pushing the picker, so Back from the picker lands on home.
            val options = NavOptions.Builder().setPopUpTo(R.id.homeFragment, false)
                .build()
            this.findNavController()
                .navigate(R.id.eycamappickerfragment, null, options)
        }
        binding.profilo.setOnClickListener {
            // A plain navigate keeps this menu on the back stack, unlike the eyca and
            // notification-history entries.
            this.findNavController().navigate(R.id.profiloFragment)
        }
        binding.logout.setOnClickListener {
            vModel.logout()
        }
        binding.storicoNotifiche.setOnClickListener {
            val options = NavOptions.Builder().setPopUpTo(R.id.homeFragment, false)
                .build()
            this.findNavController()
                .navigate(R.id.storicoNotificheFragment, null, options)
        }
        binding.assistenza.setOnClickListener {
            this.findNavController().navigate(R.id.fragmentAiuto)
        }
        binding.leggimi.setOnClickListener {
            showTutorialDialog()
        }

        // The range 0..4 is inclusive, so this keeps the first five characters; for example,
        // 1.2.3-debug becomes 1.2.3.
        val versionName = BuildConfig.VERSION_NAME.substring(0..4)
        if (versionName.isNotEmpty()) {
            binding.versionName.text = "Versione $versionName"
        }

        vModel.notificheLive.observe(viewLifecycleOwner) {
            for (notifica in it) {
                // Comparing with false skips notifications whose visualized is null. A single
                // unread one sets the red icon, and nothing in this observer switches it back.
                if (notifica.visualized == false) {
                    binding.storicoNotifiche.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(),
                            R.drawable.notification_red), null, null, null)
                }
            }
        }
    }

    private fun showTutorialDialog() {
        // The dialog is not cancelable, so only the OK button closes it.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_checkbox)

        val description: TextView = dialog.findViewById(R.id.dialog_description)
        description.text = Html.fromHtml(getString(R.string.dialog_tutorial_registrazione_title))

        val ok: Button = dialog.findViewById(R.id.dialog_ok)
        // not needed
        val check: CheckBox = dialog.findViewById(R.id.dialog_check)
        check.visibility = View.GONE

        ok.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // The attributes are copied after show, once the window is set up. The full-screen size
        // applies only when the params are assigned back to the window below.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        val guideline: Guideline = dialog.findViewById(R.id.guideline)
        // The guideline is placed at 90% of the dialog's layout.
        guideline.setGuidelinePercent(0.9f) // 90% // range: 0 <-> 1
        dialog.window?.attributes = layoutParams

    }
}
