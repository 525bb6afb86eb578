/*
 * Shows a set of Convenzione entries as markers on a Google map inside a MapView, centred on the
 * lat and lng received as navigation arguments. The map arrives asynchronously: onViewCreated
 * requests it, and onMapReady stores it, moves the camera and draws the markers. Because googleMap
 * is initialised only in onMapReady, setConvenzioni must not run before then. Each marker keeps
 * its Convenzione in its tag, so a tap on its info window can open the detail screen. The fragment
 * forwards its lifecycle calls to the MapView, which needs them to render.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.calteto.lyc.CATEGORIA_BELLEZZA
import com.calteto.lyc.CATEGORIA_CULTURA
import com.calteto.lyc.CATEGORIA_FORMAZIONE
import com.calteto.lyc.CATEGORIA_PUB
import com.calteto.lyc.CATEGORIA_SERVIZI
import com.calteto.lyc.CATEGORIA_SHOPPING
import com.calteto.lyc.CATEGORIA_SPORT
import com.calteto.lyc.CATEGORIA_VIAGGI
import com.calteto.lyc.R
import com.calteto.lyc.databinding.EycaMapBinding
import com.calteto.lyc.getBitmapDescriptor
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.remove

class EycaMap : Fragment(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    private var _binding: EycaMapBinding? = null
    /**
     * Valid only between onCreateView and the end of the view's life; reading it while _binding is
     * null throws NullPointerException.
     */
    private val binding inline get() = _binding!!
    lateinit var googleMap : GoogleMap

    val args by navArgs<EycaMapArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EycaMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(args.lat.toDouble(), args.lng.toDouble()), 8.0f),)
        setConvenzioni(args.convenzioni)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView must receive onCreate before getMapAsync; the callback later arrives in
        // onMapReady on this fragment.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)

        // With zero or one entry the list button is removed; with two or more it is shown, and
        // tapping it pops back to the previous destination.
        if (args.convenzioni.count() < 2) binding.list.remove() else binding.list.show()

        binding.list.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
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

    fun setConvenzioni(convenzioni: Array<Convenzione>?) {
        // Clearing first makes each call replace the markers instead of adding to them; a null
        // array leaves the map empty but still installs the click listener.
        googleMap.clear()

        convenzioni?.forEach { convenzione ->
            val pin = when (convenzione.tipoCategoria) {
                CATEGORIA_CULTURA, CATEGORIA_FORMAZIONE -> R.drawable.pin_conv_cultura
                CATEGORIA_BELLEZZA -> R.drawable.pin_conv_benessere
                CATEGORIA_SPORT -> R.drawable.pin_conv_sport
                CATEGORIA_PUB -> R.drawable.pin_conv_pub
                CATEGORIA_SERVIZI -> R.drawable.pin_conv_servizi
                CATEGORIA_SHOPPING -> R.drawable.pin_conv_shopping
                CATEGORIA_VIAGGI -> R.drawable.pin_conv_travel
                else -> R.drawable.pin_conv_agrit
            }

            // lat and lng are asserted non-null, so an entry without coordinates throws
            // NullPointerException and no markers are added for the entries after it; a null
            // bitmap descriptor fails the same way.
            val marker = googleMap.addMarker(
                MarkerOptions()
                .position(LatLng(convenzione.lat!!, convenzione.lng!!))
                .title(convenzione.title)
                .snippet(convenzione.address)
                .icon(getBitmapDescriptor(requireContext(), pin)!!))
            // onInfoWindowClick casts this tag back to Convenzione, so every marker added here
            // must carry one.
            marker?.tag = convenzione
        }

        googleMap.setOnInfoWindowClickListener(this)
    }

    override fun onInfoWindowClick(marker: Marker) {
        // When the map was opened from the detail screen, info-window taps do nothing, so no
        // second detail screen is opened from here.
        if (!args.isFromDettaglio) {
            val convenzione = marker.tag as Convenzione
            val action = EycaMapDirections.actionEycaMapToEycaDetail(convenzione)
            findNavController().navigate(action)
        }
    }
}
