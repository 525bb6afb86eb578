/*
 * Shows the events and agreements passed in as navigation arguments as category-specific pins on a
 * Google Map and moves the camera to them or to a location supplied by MapViewModel. The MapView
 * is created in onViewCreated and calls back onMapReady, which stores the map, draws the first
 * markers and subscribes to the view model's LiveData. From then on, search results, discounts and
 * errors arrive through those observers and redraw the map or show a dialog. The lateinit
 * googleMap is shared state: setConvenzioniEventi and setEycaDiscounts need onMapReady to have run
 * first. Tapping an info window opens a detail screen chosen by the type of the marker's tag.
 */
package com.calteto.lyc.maps

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.calteto.lyc.CATEGORIA_ALBERGHI
import com.calteto.lyc.CATEGORIA_BELLEZZA
import com.calteto.lyc.CATEGORIA_CULTURA
import com.calteto.lyc.CATEGORIA_FORMAZIONE
import com.calteto.lyc.CATEGORIA_PUB
import com.calteto.lyc.CATEGORIA_SERVIZI
import com.calteto.lyc.CATEGORIA_SHOPPING
import com.calteto.lyc.CATEGORIA_SPORT
import com.calteto.lyc.CATEGORIA_VIAGGI
import com.calteto.lyc.EVENTO_TYPE
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.PROMO_TYPE
import com.calteto.lyc.R
import com.calteto.lyc.databinding.MapFragmentBinding
import com.calteto.lyc.getBitmapDescriptor
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Implements the map-ready callback used by getMapAsync and the info-window listener registered in
 * setConvenzioniEventi.
 */
class MapConvenzioniEventiFragment : MenuOptionsFragment(), OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener {

    val args: MapConvenzioniEventiFragmentArgs by navArgs()
    val vModel: MapViewModel by viewModel()

    private var _binding: MapFragmentBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!

    /**
     * These arrays are set once from args and are not replaced when search results arrive. The
     * search button and the camera observer keep reading these first values.
     */
    var eventi: Array<EventoHome>? = null
    var convenzioni: Array<ConvenzioneHome>? = null
    lateinit var googleMap: GoogleMap
    /**
     * Last marker tapped; it is compared on the next tap to decide whether that tap is consumed.
     */
    private var marker: Marker? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        eventi = args.eventi
        convenzioni = args.convenzioni
        _binding = MapFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    val REQUEST_PERMISSION = 1
    /**
     * True only if a location permission was already held in onViewCreated; in the shown code a
     * permission request leaves it false.
     */
    var permissionGranted = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A request is made only when neither permission is held; either fine or coarse alone is
        // enough.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            requestPermissions(permissions, REQUEST_PERMISSION)
        } else {
            permissionGranted = true
        }

        // A null bundle is passed, so no saved map state is restored.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)

        binding.buttonCerca.setOnClickListener {
            // googleMap is assigned only in onMapReady; a tap before the map is ready does nothing.
            if (!::googleMap.isInitialized) return@setOnClickListener
            // Searches around the centre of what the user currently sees, not the device location.
            val latLng = googleMap.projection.visibleRegion.latLngBounds.center
            // Example: 3 convenzioni and no eventi search PROMO_TYPE only; if both arrays have
            // items, or both are empty or null, the type is null.
            val hasConv = convenzioni?.isNotEmpty() == true
            val hasEve = eventi?.isNotEmpty() == true
            if (hasConv && !hasEve)
                vModel.searchPoints(latLng, PROMO_TYPE)
            else if (hasEve && !hasConv)
                vModel.searchPoints(latLng, EVENTO_TYPE)
            else
                vModel.searchPoints(latLng, null)
        }

        // Each error message emitted by the view model opens its own dialog.
        vModel.errorLive.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext()).setMessage(it).show()
        }
    }

    override fun onResume() {
        // MapView needs every lifecycle event forwarded to it, or the map will not render or
        // release its resources.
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

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // Enabling the my-location layer without a location permission throws, so the permission
        // is checked again here.
        if (permissionGranted) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            )
                return
            this.googleMap.isMyLocationEnabled = true
        }

        // The first markers come from the navigation arguments.
        setConvenzioniEventi(eventi, convenzioni)

        // A repeated tap on the already selected marker is consumed
        this.googleMap.setOnMarkerClickListener {
            val sameMarker = it == marker
            marker = it
            sameMarker
        }

        // Tapping empty map clears the selection, so the next tap on that marker is handled again
        // instead of being consumed.
        this.googleMap.setOnMapClickListener { marker = null }

        // Camera target: exactly one event wins, then exactly one agreement, else the device
        // location. Example: one event with lat 45.0 and lng null, location (41.9, 12.5) gives
        // LatLng(45.0, 12.5) at zoom 14. With two events and no agreements, it gives (41.9, 12.5)
        // at zoom 11.
        vModel.locationData.observe(viewLifecycleOwner) {
            // This guard is what keeps the later non-null assertions on latitude and longitude
            // from throwing.
            if (it?.latitude == null || it.longitude == null) return@observe
            val update = this.eventi?.takeIf { items ->
                items.size == 1
            }?.let { items ->
                val evento = items.first()
                val lat = evento.lat ?: it.latitude!!
                val lon = evento.lng ?: it.longitude!!
                CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), 14f)
            } ?: this.convenzioni?.takeIf { items ->
                items.size == 1
            }?.let { items ->
                val convenzione = items.first()
                val lat = convenzione.lat ?: it.latitude!!
                val lon = convenzione.lng ?: it.longitude!!
                CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), 14f)
            } ?: run {
                val lat = it.latitude!!
                val lon = it.longitude!!
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(lat, lon), 11f
                )
            }
            this.googleMap.animateCamera(update)
        }

        // Discounts replace every marker currently drawn.
        vModel.discountsLive.observe(viewLifecycleOwner) {
            setEycaDiscounts(it!!)
        }

        vModel.mapResponseLive.observe(viewLifecycleOwner) {
            // Search results replace the markers but do not update the eventi and convenzioni
            // fields.
            setConvenzioniEventi(it.eventi.toTypedArray(), it.convenzioni.toTypedArray())
        }
    }

    /**
     * Clears the map before drawing, so each call removes every earlier marker, discount pins
     * included. Items with no lat or lng get no marker.
     */
    fun setConvenzioniEventi(
        eventi: Array<EventoHome>?,
        convenzioni: Array<ConvenzioneHome>?
    ) {
        googleMap.clear()

        eventi?.forEach {
            // Any category not listed, CATEGORIA_ALBERGHI included, gets the fallback event pin.
            val drawable = when (it.categoria) {
                CATEGORIA_CULTURA -> R.drawable.pin_event_cultura
                CATEGORIA_FORMAZIONE -> R.drawable.pin_event_formazione
                CATEGORIA_BELLEZZA -> R.drawable.pin_event_benessere
                CATEGORIA_SPORT -> R.drawable.pin_event_sport
                CATEGORIA_PUB -> R.drawable.pin_event_pub
                CATEGORIA_SERVIZI -> R.drawable.pin_event_servizi
                CATEGORIA_SHOPPING -> R.drawable.pin_event_shopping
                CATEGORIA_VIAGGI -> R.drawable.pin_event_travel
                else -> R.drawable.pin_event_agriturismi
            }
            if (it.lng == null || it.lat == null) return@forEach
            val options = MarkerOptions()
                .position(LatLng(it.lat!!, it.lng!!))
                .title(it.titleMacro)
                .snippet(it.address)
                .icon(requireContext().getBitmapDescriptor(drawable)!!)
            // The tag holds the item, which onInfoWindowClick reads to choose where to go.
            googleMap.addMarker(options)?.tag = it
        }

        convenzioni?.forEach {
            // Here CATEGORIA_ALBERGHI and the fallback both use the same pin.
            val drawable = when (it.idCategoria) {
                CATEGORIA_CULTURA -> R.drawable.pin_conv_cultura
                CATEGORIA_FORMAZIONE -> R.drawable.pin_conv_formazione
                CATEGORIA_BELLEZZA -> R.drawable.pin_conv_benessere
                CATEGORIA_SPORT -> R.drawable.pin_conv_sport
                CATEGORIA_PUB -> R.drawable.pin_conv_pub
                CATEGORIA_ALBERGHI -> R.drawable.pin_conv_agrit
                CATEGORIA_SERVIZI -> R.drawable.pin_conv_servizi
                CATEGORIA_SHOPPING -> R.drawable.pin_conv_shopping
                CATEGORIA_VIAGGI -> R.drawable.pin_conv_travel
                else -> R.drawable.pin_conv_agrit
            }
            if (it.lng == null || it.lat == null) return@forEach
            val options = MarkerOptions()
                .position(LatLng(it.lat!!, it.lng!!))
                .title(it.title)
                .snippet(it.address)
                .icon(requireContext().getBitmapDescriptor(drawable)!!)
            googleMap.addMarker(options)?.tag = it
        }

        // This listener is registered again on every call.
        googleMap.setOnInfoWindowClickListener(this)
    }

    fun setEycaDiscounts(discounts: List<Convenzione>) {
        googleMap.clear()

        discounts.forEach {
            val drawable = when (it.tipoCategoria) {
                CATEGORIA_CULTURA -> R.drawable.pin_conv_cultura
                CATEGORIA_FORMAZIONE -> R.drawable.pin_conv_formazione
                CATEGORIA_BELLEZZA -> R.drawable.pin_conv_benessere
                CATEGORIA_SPORT -> R.drawable.pin_conv_sport
                CATEGORIA_PUB -> R.drawable.pin_conv_pub
                CATEGORIA_SERVIZI -> R.drawable.pin_conv_servizi
                CATEGORIA_SHOPPING -> R.drawable.pin_conv_shopping
                CATEGORIA_VIAGGI -> R.drawable.pin_conv_travel
                else -> R.drawable.pin_conv_agrit
            }
            // A null title shows as "Titolo". These markers get no snippet and no tag.
            val options = MarkerOptions()
                .position(LatLng(it.lat!!, it.lng!!))
                .title(it.title ?: "Titolo")
                .icon(requireContext().getBitmapDescriptor(drawable)!!)
            googleMap.addMarker(options)
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Only EventoHome and ConvenzioneHome tags navigate. Untagged markers, such as discount
        // pins, do nothing when clicked.
        when (val tag = marker.tag) {
            is EventoHome ->
                MapConvenzioniEventiFragmentDirections.actionMapConvenzioniEventiFragmentToEventiDetail(
                    tag
                ).let { findNavController().navigate(it) }
            is ConvenzioneHome -> {
                MapConvenzioniEventiFragmentDirections.actionMapConvenzioniEventiFragmentToConvenzioniDetailFragment(
                    tag
                ).let { findNavController().navigate(it) }
            }
        }
    }
}
