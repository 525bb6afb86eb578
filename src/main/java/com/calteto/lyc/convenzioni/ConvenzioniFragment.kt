/*
 * Shows a paged list of convenzioni loaded through ConvenzioniViewModel, filtered by the online
 * flag and the categoria id read from the fragment arguments. On creation it checks location
 * permission. With permission it waits for the view model's location data and loads page 1 with
 * the coordinates; without it, it loads page 1 with no coordinates. Scrolling requests further
 * pages through the pagination listener, and each LiveData emission is appended to a single list
 * that the adapter also holds. One text view shows either the no-results message or the connection
 * error, whichever observer ran last.
 */
package com.calteto.lyc.convenzioni

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.categoria.CategoriaFragment
import com.calteto.lyc.categoria.CategoriaFragmentDirections
import com.calteto.lyc.databinding.ConvezioniFragmentBinding
import com.calteto.lyc.home.ConvenzioniAdapter
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.EndlessRecyclerViewScrollListener
import org.koin.android.viewmodel.ext.android.viewModel

class ConvenzioniFragment : MenuOptionsFragment() {

    private var _binding: ConvezioniFragmentBinding? = null
    /**
     * Non-null access to the view binding; it is valid only once onCreateView has assigned
     * _binding, and throws before that.
     */
    private val binding get() = _binding!!

    /**
     * viewModel
     */
    val vModel by viewModel<ConvenzioniViewModel>()

    /**
     * online flag passed when loading convenzioni
     */
    var online: Boolean = false

    /**
     * categoria id, optional, -1 is not setted
     */
    var categoria: Int = -1

    /**
     * adapter
     */
    lateinit var adapter: ConvenzioniAdapter

    /**
     * location data
     */
    var locationModel: LocationModel? = null

    /**
     * pagination listener
     */
    lateinit var  endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener

    companion object {
        /**
         * argument online, default to false
         */
        const val ARG_ONLINE = "ARG_ONLINE"

        /**
         * argument categoria -1 as default
         */
        const val ARG_CATEGORIA = "ARG_CATEGORIA"

        /**
         * getInstance with parameters
         */
        fun getInstance(online: Boolean, categoria: Int = -1):ConvenzioniFragment {
            val f = ConvenzioniFragment()
            // onCreateView reads these back with requireArguments, so an instance built without
            // this factory throws there.
            f.arguments = bundleOf(Pair(ARG_ONLINE, online), Pair(ARG_CATEGORIA, categoria))
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the view exists, so the first page load starts from the permission result or
        // the location observer, not from onViewCreated.
        checkPermissions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        online = requireArguments().getBoolean(ARG_ONLINE)
        categoria = requireArguments().getInt(ARG_CATEGORIA)
        _binding = ConvezioniFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * on view created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val convenzioni = arrayListOf<ConvenzioneHome>()
        // convenzioni is the same list instance that composeUi gives the adapter, so it is changed
        // in place and never replaced. LiveData delivers only after the view lifecycle has
        // started, which is after the adapter is assigned below.
        vModel.convenzioni.observe(viewLifecycleOwner) { l ->
            binding.progress.remove()

            // An emission is appended only if it neither equals the list nor is wholly contained
            // in it. For example, if the list holds [a, b], a repeat of [a, b] or [b] is skipped,
            // while [c] is appended. An empty emission is always skipped, because every list
            // contains all of an empty one. Nothing is cleared, so a reload of page 1 adds to what
            // is already shown.
            if (l != convenzioni && !convenzioni.containsAll(l)) {
                convenzioni.addAll(l)
                adapter.notifyDataSetChanged()
            }

            // Tests the accumulated list, not the emission, so an empty later page keeps the
            // earlier results on screen.
            if (convenzioni.isEmpty()) {
                binding.empty.apply {
                    text = requireContext().getText(R.string.no_convenzioni)
                    show()
                }
            } else {
                binding.empty.remove()
            }
        }

        //pagination setup
        endlessRecyclerViewScrollListener = object :
            EndlessRecyclerViewScrollListener(binding.convenzioniList.layoutManager!!) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView?
            ) {
                // Raises the listener's page index by one before passing it to the view model.
                loadNextDatafromApi(page + 1)
            }
        }
        binding.convenzioniList.addOnScrollListener(endlessRecyclerViewScrollListener)

        //compose adapter
        composeUi(convenzioni)

        // Shares binding.empty with the convenzioni observer. A true value replaces its text with
        // the connection message, and a false value hides it even when the list is empty.
        vModel.errorLive.observe(viewLifecycleOwner) { b ->
            if (b) {
                binding.empty.apply {
                    text = requireContext().getText(R.string.connection_error)
                    show()
                }
            } else {
                binding.empty.remove()
            }
        }
    }

    /**
     * loadNextDatafromApi
     */
    private fun loadNextDatafromApi(pageIndex: Int) {
        binding.progress.show()

        // When locationModel is null, Kotlin's toString on a null receiver passes the string
        // "null" for both coordinates, not a null value.
        vModel.getConvenzioni(pageIndex, locationModel?.latitude.toString(), locationModel?.longitude.toString(), online, categoria)
    }

    /**
     * check location permissions and continue with data loading
     */
    fun checkPermissions() {
        // Permission is requested only when neither fine nor coarse location is granted. Holding
        // either one goes straight to requestUserLocation.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //requesting location permission
            this.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                100
            )
        } else {
            //you already have location permissions
            requestUserLocation()
        }
    }

    /**
     * if permissions are given, location is used to get geolocated convenzioni
     * else it is not
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            100 -> {
                // Only the first result is checked, and given the request order that is
                // ACCESS_FINE_LOCATION. Granting only coarse location therefore takes the declined
                // branch.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    requestUserLocation()
                } else {
                    //permission declined
                    //but still continue
                    binding.progress.show()
                    // Without location, page 1 is requested with null coordinates and the same
                    // online and categoria filters.
                    vModel.getConvenzioni(1, null, null, online, categoria)
                }
            }
        }
    }

    /**
     * location set up for getting user lat/lng for current position
     */
    fun requestUserLocation() {
        // Observed with the fragment as lifecycle owner, so every location update reloads page 1
        // with the new coordinates.
        vModel.locationData.observe(this) { data ->
            locationModel = data

            binding.progress.show()
            //request ui refresh with location
            vModel.getConvenzioni(1,locationModel?.latitude.toString(), locationModel?.longitude.toString(), online, categoria)
        }
    }

    /**
     * build ui base on data
     */
    fun composeUi(convenzioni: java.util.ArrayList<ConvenzioneHome>) {
        adapter = ConvenzioniAdapter(convenzioni) {
            // The navigation action depends on the host. Under a CategoriaFragment parent its
            // directions are used, otherwise the pager's. requireParentFragment throws if this
            // fragment has no parent fragment.
            if (requireParentFragment() is CategoriaFragment) {
                val direction =
                    CategoriaFragmentDirections.actionCategoriaFragmentToConvenzioniDetailFragment(it)
                findNavController().navigate(direction)
            } else {
                val direction =
                    ConvenzioniPagerFragmentDirections.actionConvenzioniPagerFragmentToConvenzioniDetailFragment(
                        it
                    )
                findNavController().navigate(direction)
            }
        }

        binding.convenzioniList.adapter = adapter
    }
}
