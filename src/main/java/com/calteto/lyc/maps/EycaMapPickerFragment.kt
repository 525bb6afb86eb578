/*
 * Shows a map on which the user taps to place one marker, then confirms to open the list screen
 * with that marker's latitude and longitude as string arguments. A tutorial overlay appears until
 * its got-it button is pressed. That choice is saved in shared preferences and mirrored in
 * isTutorialRemoved, which gates both map taps and the confirm button. The map loads
 * asynchronously through onMapReady, and the fragment forwards its lifecycle callbacks to the
 * MapView.
 */
package com.calteto.lyc.maps

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.calteto.lyc.PREF
import com.calteto.lyc.R
import com.calteto.lyc.databinding.EycaPickerMapBinding
import com.calteto.lyc.eyca.EycaViewModel
import com.calteto.lyc.model.ConvenzioneHome
import org.koin.android.viewmodel.ext.android.sharedViewModel

class EycaMapPickerFragment : Fragment(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady, so any use before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleMap: GoogleMap
    val vModel: EycaViewModel by sharedViewModel()

    private var _binding: EycaPickerMapBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Starting camera centre and zoom, applied whenever the map becomes ready.
     */
    private val centerLat = 49.0423
    private val centerLng = 11.0
    private val centerZoom = 3.5f
    /**
     * The one marker the user has picked; stays null until the first accepted tap and is replaced
     * on each later tap.
     */
    private var currentPosition : Marker? = null
    /**
     * Loaded from preferences in onViewCreated and set to true by the got-it button; while false,
     * taps and confirm are ignored.
     */
    var isTutorialRemoved = false

    lateinit var sharedPref : SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EycaPickerMapBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Set here rather than in onViewCreated because onViewCreated reads it straight away.
        sharedPref = requireActivity().getSharedPreferences(PREF, Context.MODE_PRIVATE)
        return root
    }

    /**
     * Adds one marker per discount; a null lat or lng makes the !! throw, and a missing title
     * falls back to "Titolo".
     */
    private fun populateMap(discounts:List<ConvenzioneHome>) {
        for (discount in discounts) {
            googleMap.addMarker(MarkerOptions()
                .position(LatLng(discount.lat!!, discount.lng!!))
                .title(discount.title ?: "Titolo"))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MAP INITIALIZATION
        binding.mapViewEyca.onCreate(null)
        binding.mapViewEyca.getMapAsync(this)

        // TUTORIAL INITIALIZATION
        isTutorialRemoved = sharedPref.getBoolean(getString(R.string.is_eyca_tutorial_enabled), false)
        if (!isTutorialRemoved){
            showTutorial()
        }
        // The got-it listener is attached even when the tutorial is hidden, so its handler stays
        // harmless when pressed again.
        onGotItButtonClick()

        binding.buttonConfermaEyca.setOnClickListener {
            // Confirm does nothing until the tutorial is dismissed, and with no marker placed it
            // shows the info dialog instead of navigating.
            if (isTutorialRemoved){
                if(currentPosition != null){
                    val currentLat = currentPosition!!.position.latitude
                    val currentLng = currentPosition!!.position.longitude
                    // Coordinates travel as strings, so 45.4642 becomes "45.4642" and the
                    // destination must parse it back.
                    val action = EycaMapPickerFragmentDirections.actionEycamapfragmentToEycaListFragment(currentLat.toString(), currentLng.toString())
                    findNavController().navigate(action)
                }else{
                    showInfoDialog()
                }
            }
        }

    }

    private fun onGotItButtonClick(){
        binding.gotItBtn.setOnClickListener {
            val editor = sharedPref.edit()
            editor.putBoolean(getString(R.string.is_eyca_tutorial_enabled), true)
            // apply writes in the background, so the in-memory flag below is set too, letting the
            // gate open at once.
            editor.apply()
            isTutorialRemoved = true
            if(binding.tutorialLayout.visibility == View.VISIBLE){
                binding.tutorialLayout.visibility = View.GONE
            }
        }
    }

    private fun showTutorial(){
        if (binding.tutorialLayout.visibility != View.VISIBLE){
            binding.tutorialLayout.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        // The MapView does not observe the fragment lifecycle itself, so each callback is
        // forwarded by hand.
        binding.mapViewEyca.onResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapViewEyca.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapViewEyca?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapViewEyca.onLowMemory()
    }

    private fun showInfoDialog() {
        // The dialog cannot be cancelled by back or an outside tap; only the OK button, whose
        // handler is empty, closes it.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.attenzione)
            .setMessage(getString(R.string.eyca_info_message))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.eyca_info_dialog_button_ok)) {_,_ ->}
            .create()
        dialog.show()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Setting isMyLocationEnabled without a location permission throws, and either fine or
        // coarse permission is enough. Without one, the map still takes its camera and a point
        // can still be picked.
        if(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            this.googleMap.isMyLocationEnabled = true
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(centerLat, centerLng), centerZoom))

        // MARKER SELECTION
        googleMap.setOnMapClickListener {
            if (isTutorialRemoved){
                currentPosition?.remove()
                currentPosition = googleMap.addMarker(MarkerOptions().position(it))
            }

        }
    }
}
