/*
 * Shows one Convenzione received through navigation arguments: its bound fields, logo, HTML
 * description with tappable phone numbers and links, a collapsible contacts section and a small
 * map. onCreateView reads the argument and binds it, and onViewCreated starts the MapView, wires
 * the listeners and calls setUpUI. The fragment passes its resume, pause, destroy-view and
 * low-memory callbacks on to the MapView by hand. Once the map is ready, onMapReady centres it and
 * adds a marker if both coordinates exist. Taps on contacts, the address, the marker or the map
 * hand the work to MainActivity or to navigation.
 */
package com.calteto.lyc.eyca

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.calteto.lyc.BR
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.databinding.EycaDetailBinding
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.show

class EycaDetail : Fragment(), OnMapReadyCallback,
        View.OnClickListener {
    lateinit var binding: EycaDetailBinding

    val args: EycaDetailArgs by navArgs()
    /**
     * Copied from args in onCreateView, and setUpUI, onMapReady and onClick all read it, so they
     * depend on onCreateView having run first.
     */
    lateinit var convenzione: Convenzione

    /**
     * Assigned only when getMapAsync calls back into onMapReady.
     */
    lateinit var googleMap: GoogleMap

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        convenzione = args.convenzione
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.eyca_detail, container, false)
        binding.apply {
            // Named through the fragment: inside apply, a bare convenzione is the binding's own
            // (still null) variable, which left every bound field empty.
            setVariable(BR.convenzione, this@EycaDetail.convenzione)
            executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView needs onCreate before getMapAsync, and null means no saved map state is
        // restored.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)
        binding.address.setOnClickListener(this)
        binding.imagePlace.setOnClickListener(this)
        // The left icon is the same in both states, and only the right arrow changes to show
        // whether the contacts group is open.
        val drawableLeft: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.profile)
        binding.contattiText.setOnClickListener {
            // A visible group is hidden and given a down arrow, and a hidden group is shown and
            // given an up arrow.
            if (this.binding.contattiGroup.isVisible) {
                this.binding.contattiGroup.visibility = View.GONE
                val drawableRight: Drawable? = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_drop_down_black_24dp
                )
                this.binding.contattiText.setCompoundDrawablesWithIntrinsicBounds(
                        drawableLeft,
                        null,
                        drawableRight,
                        null
                )
            } else {
                this.binding.contattiGroup.visibility = View.VISIBLE
                val drawableRight: Drawable? = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_drop_up_black_24dp
                )
                this.binding.contattiText.setCompoundDrawablesWithIntrinsicBounds(
                        drawableLeft,
                        null,
                        drawableRight,
                        null
                )
            }
        }
        setUpUI()
    }

    fun setUpUI() {
        // toString turns a null logoUrl into the text "null", and any failed load shows the error
        // drawable.
        val imageUrl = convenzione.logoUrl.toString()
        binding.imageLogoConvenzione.load(imageUrl) {
            error(R.drawable.ic_logo_new)
        }
        binding.phone.setOnClickListener {
            val strPhone = binding.phone.text.toString()
            if ((!strPhone.isBlank() || strPhone.isNotEmpty()) && strPhone != getString(R.string.not_available)) {
                (requireActivity() as MainActivity).requestPhoneCallPermission(strPhone)
            }
        }
        binding.alert.setOnClickListener {
            val mail = binding.alert.text.toString()
            // The label's text is only checked here. The mail goes to a fixed reporting address,
            // with the title in the subject.
            if ((!mail.isBlank() || mail.isNotEmpty()) && mail != getString(R.string.not_available)) {
                (requireActivity() as MainActivity).openMailClients(
                        "Richiesta Segnalazione Convenzione: ${convenzione.title}",
                        "segnalazioni@convenzioni.example"
                )
            }
        }
        binding.mail.setOnClickListener {
            val mail = binding.mail.text.toString()
            // This one sends to the address shown in the label, again with the title in the
            // subject.
            if ((!mail.isBlank() || mail.isNotEmpty()) && mail != getString(R.string.not_available)) {
                (requireActivity() as MainActivity).openMailClients(
                        "Richiesta Informazioni Convenzione: ${convenzione.title}",
                        mail
                )
            }
        }
        binding.web.setOnClickListener {
            val url = binding.web.text.toString()
            // The label's text goes unchanged to MainActivity.checkOnResultBrowser.
            if ((!url.isBlank() || url.isNotEmpty()) && url != getString(R.string.not_available)) {
                (requireActivity() as MainActivity).checkOnResultBrowser(url)
            }
        }

        // Calls the stored contatti.phone and does nothing when it is null.
        binding.phone.setOnClickListener {
            convenzione.contatti.phone?.let {
                (requireActivity() as MainActivity).requestPhoneCallPermission(it)
            }
        }
        with(convenzione) {
            // FROM_HTML_MODE_LEGACY separates block elements with blank lines. The Linkify calls
            // below add their link spans to the resulting text.
            binding.descriptionEyca.text = HtmlCompat.fromHtml(this.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Phone-number matches become tel: links. The match filter drops runs with too few
            // digits, and the transform filter keeps only the digits and plus signs.
            Linkify.addLinks(
                    binding.descriptionEyca,
                    Patterns.PHONE,
                    "tel:",
                    Linkify.sPhoneNumberMatchFilter,
                    Linkify.sPhoneNumberTransformFilter
            )
            // A match without "https://" or "http://", such as "www.…", gets "https://" before it.
            LinkifyCompat.addLinks(
                    binding.descriptionEyca,
                    Patterns.WEB_URL,
                    "https://",
                    arrayOf("http://"),
                    Linkify.sUrlMatchFilter
            ) { _, url -> url }
            // Without LinkMovementMethod the text shows the link spans but does not open them on
            // tap.
            binding.descriptionEyca.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.nestedScrollViewEyca.show()
    }

    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        googleMap.uiSettings.isMapToolbarEnabled = true
        // With all gestures off, the map stays fixed on the place, while the click listeners below
        // still fire.
        googleMap.uiSettings.setAllGesturesEnabled(false)
        // If either coordinate is null, nothing is centred, marked or wired, so taps on the map do
        // nothing.
        convenzione.lat?.let { lat ->
            convenzione.lng?.let { lng ->
                googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                LatLng(lat, lng),
                                11f
                        )
                )
                googleMap.addMarker(
                        MarkerOptions().position(LatLng(lat, lng)).title(convenzione.title)
                )


                // Both listeners below use this one action. It opens the map screen with this
                // single place, its coordinates as strings and true as the last argument.
                val action = EycaDetailDirections.actionEycaDetailToEycaMap(
                        arrayOf(convenzione), convenzione.lat.toString(),
                        convenzione.lng.toString(), true
                )
                // Returning true consumes the tap, so the default centring and info window do not
                // run. An info window that is already open is hidden before navigating.
                googleMap.setOnMarkerClickListener {
                    if (it.isInfoWindowShown) {
                        it.hideInfoWindow()
                    }
                    findNavController().navigate(action)
                    true
                }
                googleMap.setOnMapClickListener {
                    findNavController().navigate(action)
                }
            }
        }
    }

    override fun onResume() {
        // The MapView only draws, pauses and frees its resources when it gets each lifecycle call
        // of its host.
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onClick(v: View?) {
        // The address and the place image share this handler. An empty or not-available address is
        // ignored, and otherwise the whole Convenzione goes to startNavigation.
        if (this.convenzione.address == "" || this.convenzione.address == this.getString(R.string.not_available)) return
        (requireActivity() as MainActivity).startNavigation(convenzione)
    }
}
