/*
 * Shows a paged, scrollable list of events, optionally filtered by category and macro-event, and
 * loads them through EventiViewModel. onCreate reads the category and macro-event id and starts
 * the location-permission check. That check decides how the first page is fetched: with the user's
 * coordinates once a location arrives, or without them if permission is refused. onViewCreated
 * wires the observers, the adapter and the endless-scroll listener. Scrolling asks for further
 * pages, and every result emitted by the view model is appended to one local list that also feeds
 * the map screen.
 */
package com.calteto.lyc.eventi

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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.REQUEST_PERMISSION_CODE
import com.calteto.lyc.categoria.CategoriaFragment
import com.calteto.lyc.categoria.CategoriaFragmentDirections
import com.calteto.lyc.databinding.EventiFragmentBinding
import com.calteto.lyc.home.EventiAdapter
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.EndlessRecyclerViewScrollListener
import com.calteto.lyc.utils.VerticalSpaceItemDecoration
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Can run standalone through navigation arguments or be embedded in a CategoriaFragment, which
 * changes the header and which navigation actions are used.
 */
class EventiFragment : MenuOptionsFragment() {

    private var _binding: EventiFragmentBinding? = null
    lateinit var adapter: EventiAdapter
    lateinit var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener
    /**
     * Valid only between onCreateView and view destruction; access outside that window throws.
     */
    private val binding get() = _binding!!
    var idMacroevento: Int = 0
    val args: EventiFragmentArgs by navArgs()
    val vModel : EventiViewModel by viewModel()
    /**
     * Stays -1 when the arguments carry no category.
     */
    var categoria : Int = -1
    var locationModel: LocationModel? = null
    companion object {
        const val ARG_CATEGORIA = "ARG_CATEGORIA"
        /**
         * Builds an embedded instance whose category travels under ARG_CATEGORIA; navArgs then
         * reads the same bundle, so the macro-event id falls back to 0.
         */
        fun getInstance(categoria : Int): EventiFragment {
            val fragment = EventiFragment()
            fragment.arguments = bundleOf(ARG_CATEGORIA to categoria)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without any arguments bundle.
        categoria = requireArguments().getInt(ARG_CATEGORIA, -1)
        idMacroevento = args.idMacroevento
        // Runs before any view exists, so the first page request can come from the permission
        // path.
        checkPermissions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EventiFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = args.nomeMacroevento
        // The argument's default is a two-quote string of length 2, so the default never replaces
        // the layout's own title.
        if (title.length > 2) binding.title.text = title
        val list : MutableList<EventoHome> = mutableListOf()

        vModel.eventi.observe(viewLifecycleOwner) {
            binding.progress.remove()
            // Appends an emission only when it holds something not already listed; re-delivering
            // the same items, as after a view recreation, leaves the list untouched.
            if(it != list && !list.containsAll(it))  {
                list.addAll(it)
                adapter.notifyDataSetChanged()
            }
            if(list.isEmpty()) binding.empty.apply {
                this.text = requireContext().getString(R.string.no_event)
                show()
            } else binding.empty.remove()
            }

        // The listener's page counter is shifted by one before the request, so its page 1 asks the
        // view model for page 2.
        endlessRecyclerViewScrollListener = object : EndlessRecyclerViewScrollListener(binding.eventiList.layoutManager!!) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                loadNextDatafromApi(page + 1)
            }
        }
        binding.eventiList.addOnScrollListener(endlessRecyclerViewScrollListener)
        composeUi(list)


        binding.mappamondo.setOnClickListener {
           // Hands the map screen an array snapshot of the events loaded so far.
           EventiFragmentDirections.actionEventiFragmentToMapConvenzioniEventiFragment(list.toTypedArray(), null).also {  action -> this.findNavController().navigate(action)}
        }

        if(parentFragment is CategoriaFragment) binding.titleGroup.remove()
        vModel.errorLive.observe(viewLifecycleOwner){
            if(it){
                binding.empty.apply {
                    this.text = requireContext().getText(R.string.connection_error)
                    show()
                }
            } else binding.empty.remove()

        }
        vModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.progress.remove()
                // Resetting to false lets a later true reach this observer as a fresh change.
                vModel.isLoading.postValue(false)
            }
        }
    }

    private fun composeUi(list : List<EventoHome>) {
        // Clicks navigate through the parent's action when embedded, because the navigation graph
        // differs; requireParentFragment throws for a fragment without a parent.
        adapter = EventiAdapter(list) {
            if (requireParentFragment() is CategoriaFragment) {
                val action = CategoriaFragmentDirections.actionCategoriaFragmentToEventiDetail(it)
                this.findNavController().navigate(action)
            } else {
                val action = EventiFragmentDirections.actionEventiFragmentToEventiDetail(it)
                this.findNavController().navigate(action)
            }
        }
        // Adds one 36-unit vertical gap decoration per call, and this runs on every view creation.
        binding.eventiList.addItemDecoration(VerticalSpaceItemDecoration(36))
        binding.eventiList.adapter = adapter
    }

    private fun loadNextDatafromApi(page: Int) {
        binding.progress.show()
        // Coordinates stay null until a location has arrived, so later pages then load without
        // position.
        vModel.getEventi(page, locationModel?.latitude?.toString(), locationModel?.longitude?.toString(), categoria, idMacroevento)
    }

    fun checkPermissions() {
        // Asks only when neither fine nor coarse location is granted; holding either one goes
        // straight to the location observer.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), REQUEST_PERMISSION_CODE
        )
        else {
            requestUserLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSION_CODE -> {
                // Only the first result, the fine-location grant, is checked; an empty array is
                // treated as refusal.
                if (grantResults.isNotEmpty() && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    requestUserLocation()
                } else {
                    binding.progress.show()
                    // Without permission, page 1 loads with null coordinates so the list still
                    // fills.
                    vModel.getEventi(1,null, null, categoria, idMacroevento)
                }

            }
        }

    }

    fun requestUserLocation() {
        // Observes with the fragment as owner, not the view, since this can run from onCreate
        // before a view exists; each new location restarts from page 1.
        vModel.locationData.observe(this) {
            locationModel = it
            binding.progress.show()
            // Page 1 for the new location replaces the rows shown, with their old distances.
            (adapter.list as MutableList).clear()
            adapter.notifyDataSetChanged()
            vModel.getEventi(1,locationModel?.latitude?.toString(), locationModel?.longitude?.toString(), categoria, idMacroevento)
        }
    }
}
