/*
 * Shows the stored notification history as a list, with a blocking progress dialog while loading,
 * and opens the detail screen that matches a tapped notification's type. onCreateView builds the
 * dialog, runs the location permission check and asks the view model for all notifications before
 * inflating the layout. onViewCreated then observes the view model's list, message and loading
 * streams. A tap marks the notification through updateNotifica, then navigates straight to news,
 * or first fetches a promo or event and navigates when that arrives. The fetches pass
 * locationModel, which stays null until the view model's location stream emits.
 */
package com.calteto.lyc.push_notification.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.R
import com.calteto.lyc.databinding.SotricoNotificheBinding
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.model.Notification
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.VerticalSpaceItemDecoration
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * These values equal the type strings navigateToDetail matches; a notification of any other type
 * only gets updateNotifica on tap and no navigation.
 */
const val NEWS = "news"
const val EVENTI = "evento"
const val CONVENZIONI = "convenzione"

class StoricoNotificheFragment : Fragment() {
    private var _binding: SotricoNotificheBinding? = null
    /**
     * Non-cancelable progress dialog, created once in onCreateView and shown or dismissed by the
     * isLoading observer.
     */
    var dialog: AlertDialog? = null

    /**
     * Nullable access, so view calls made without an inflated layout are skipped rather than
     * throwing.
     */
    private val binding get() = _binding
    val vModel by viewModel<StoricoNotificheViewModel>()

    /**
     * Last location emitted by vModel.locationData; passed unchanged, possibly null, to the promo
     * and event fetches.
     */
    var locationModel: LocationModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog is built before any observer exists, so the isLoading observer's dialog!!
        // always finds it set.
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(R.layout.progress_dialog)
        builder.setCancelable(false)
        dialog = builder.create()
        checkPermissions()
        vModel.getAllNotifiche()
        _binding = SotricoNotificheBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added once per view creation; a recreated view gets its own RecyclerView, so decorations
        // do not stack.
        binding?.list?.addItemDecoration(VerticalSpaceItemDecoration(32))
        vModel.notificheLive.observe(viewLifecycleOwner) {
            // On an empty list only the empty view is shown; any adapter set by an earlier
            // emission is left in place.
            if (it.isEmpty()) {
                binding?.empty?.show()
            } else {
                // A fresh adapter per emission; its click callback routes every tapped item to
                // navigateToDetail.
                binding?.list?.adapter = NotificheAdapter(it) {
                    navigateToDetail(it)
                }
                binding?.empty?.remove()
            }

        }

        vModel.messageLive.observe(viewLifecycleOwner) {
            // Hides the inline progress view and shows the message in a default dialog, which the
            // user can cancel with back or an outside tap.
            binding?.progress?.remove()
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .show()
        }
        vModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Skips show when the dialog is already visible, so repeated true values do not
                // call show again.
                if (dialog!!.isShowing.not())
                    dialog?.show()
            } else {
                dialog?.dismiss()
            }
        }
    }

    fun navigateToDetail(notification: Notification) {
        // Runs before the type switch, so every tapped notification is updated, whatever its type.
        vModel.updateNotifica(notification)
        when (notification.type) {
            "news" -> {
                // News needs only the numeric id, so it navigates at once without a fetch.
                findNavController().navigate(
                    StoricoNotificheFragmentDirections.actionStoricoNotificheFragmentToNewsDetail(
                        notification.idnews.toInt()
                    )
                )
            }
            "convenzione" -> {
                // Navigation waits for convenzioneLive to emit. An earlier tap's observer and value
                // are dropped first, so only the promo tapped opens, once.
                vModel.convenzioneLive.removeObservers(viewLifecycleOwner)
                vModel.convenzioneLive.value = null
                vModel.getConvenzione(notification.id_esercente.toInt(), locationModel)
                vModel.convenzioneLive.observe(viewLifecycleOwner) {
                    if (it != null) findNavController().navigate(
                        StoricoNotificheFragmentDirections.actionStoricoNotificheFragmentToConvenzioniDetailFragment(
                            it
                        )
                    )
                }
            }
            "evento" -> {
                // Same reset as for promos: the event id and subscription id drive the fetch, and
                // navigation waits for a non-null eventoLive value.
                vModel.eventoLive.removeObservers(viewLifecycleOwner)
                vModel.eventoLive.value = null
                vModel.getEvento(
                    notification.id_evento.toInt(),
                    notification.id_sottoscrizione.toInt(),
                    locationModel
                )
                vModel.eventoLive.observe(viewLifecycleOwner) {
                    if (it != null) findNavController().navigate(
                        StoricoNotificheFragmentDirections.actionStoricoNotificheFragmentToEventiDetail(
                            it
                        )
                    )
                }
            }
        }

    }


    /**
     * The request is made only when neither location permission is granted; if either one is
     * granted it goes straight to requestUserLocation. Request code 100 identifies this request.
     */
    fun checkPermissions() {
        if (
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                100
            )
        } else requestUserLocation()
    }

    fun requestUserLocation() {
        // Each call adds another observer that overwrites locationModel with the latest emission.
        vModel.locationData.observe(viewLifecycleOwner) {
            locationModel = it
        }

    }
}
