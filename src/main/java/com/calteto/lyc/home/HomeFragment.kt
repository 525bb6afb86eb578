/*
 * Builds the home screen from a view model shared with the activity. Whenever a DataModel arrives,
 * composeUi fills a top news pager with tab indicators, a two-row category grid and the event,
 * offer and news lists, and links each item to a navigation action. Loading starts with a location
 * permission request. If either permission is granted, the fragment waits for a location from the
 * view model; otherwise it asks for data at once. Either way, requestHomeData sends the stored
 * locationModel to getHomeData. The view model's loading and error values drive a progress dialog,
 * the refresh spinner and an error alert.
 */
package com.calteto.lyc.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.HomeFragmentBinding
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.DataModel
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.utils.HorizontalSpaceItemDecoration
import com.calteto.lyc.observeOnce
import com.calteto.lyc.setupWithViewPager
import org.koin.android.viewmodel.ext.android.sharedViewModel

class HomeFragment : MenuOptionsFragment() {
    private var _binding: HomeFragmentBinding? = null
    /**
     * Reading this while _binding is null, before onCreateView, throws.
     */
    private val binding get() = _binding!!
    /**
     * Koin scopes this view model to the activity, so its LiveData still holds the last home data
     * when this fragment's view is created again.
     */
    val vModel: HomeViewModel by sharedViewModel()
    /**
     * Request code that onRequestPermissionsResult checks to recognise its own permission request.
     */
    val REQUEST_PERMISSION = 1
    private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Stays null until a location arrives, so a load after refused permissions sends null. Later
     * loads reuse the last location stored here.
     */
    var locationModel: LocationModel? = null

    /**
     * Set by composeUi and read later by the category and header click handlers, which can only
     * fire after composeUi has run.
     */
    lateinit var eventi: List<EventoHome>
    lateinit var convenzioni: List<ConvenzioneHome>
    lateinit var convenzioniOnline: List<ConvenzioneHome>
    /**
     * Built in onCreateView and shown or dismissed only by the isLoading observer.
     */
    var dialog: AlertDialog? = null


    override fun onResume() {
        super.onResume()
        (activity as MainActivity).uncheckAllBottomItems()
        (activity as MainActivity).toggleNavigation_Icon(false)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog cannot be cancelled, so it stays up until isLoading turns false.
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(R.layout.progress_dialog)
        builder.setCancelable(false)
        dialog = builder.create()

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(false)
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.show()
        // Because the observer is tied to viewLifecycleOwner, a recreated view receives the latest
        // home data again and composeUi rebuilds every adapter.
        vModel.homeDataLive.observe(viewLifecycleOwner) { homeData ->
            composeUi(homeData)
            binding.swipeToRefresh.isRefreshing = false
        }
        // Data is fetched again only when the "reload" argument is true or on swipe-to-refresh,
        // through the location permission request that onRequestPermissionsResult answers (nothing
        // sent it, and without a location permission a reload waited for a location that never came).
        if (requireArguments().getBoolean("reload"))
            requestPermissions(LOCATION_PERMISSIONS, REQUEST_PERMISSION)
        binding.swipeToRefresh.setOnRefreshListener {
            requestPermissions(LOCATION_PERMISSIONS, REQUEST_PERMISSION)
        }
        vModel.isLoading.observe(viewLifecycleOwner) { isLoading ->

            if (isLoading) {
                // The isShowing check keeps repeated true values from calling show again on a
                // dialog that is already visible.
                if (!dialog!!.isShowing)
                    dialog?.show()
            } else {
                dialog?.dismiss()
                binding.swipeToRefresh.isRefreshing = false
            }
        }
        vModel.errorLive.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                AlertDialog.Builder(requireContext()).setMessage(error).show()
                // Clearing the error keeps a new observer, such as one on a recreated view, from
                // showing the same alert again.
                vModel.errorLive.postValue(null)
            }
        }
    }

    private fun composeUi(homeData: DataModel) {
        val tabs = java.util.ArrayList<String>()
        // Adds one blank title per top news item, so the tab count matches the page count.
        homeData.topNews.forEach { _ -> tabs.add("") }






        convenzioni = homeData.convenzioni
        eventi = homeData.eventi
        convenzioniOnline = homeData.convenzioniWeb
        val adapter = HomePagerAdapter(this, homeData.topNews)
        (binding.pagerTop.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        binding.pagerTop.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.pagerTop, tabs)


        // A tap filters all three lists by the tapped category's code. For example, code 3 keeps
        // offers with idCategoria 3 and events with categoria 3. The filtered arrays are then
        // passed as navigation arguments.
        val categorieAdapter = CategorieAdapter(homeData.categorieHome) {
            val convenzioniFiltered = convenzioni.filter { convenzione ->
                convenzione.idCategoria == it.codice_categoria
            }.toTypedArray()
            val eventiFiltered = eventi.filter { evento ->
                evento.categoria == it.codice_categoria
            }.toTypedArray()
            val convenzioniOnlineFiltered = convenzioniOnline.filter { convOnline ->
                convOnline.idCategoria == it.codice_categoria
            }.toTypedArray()
            val direction = HomeFragmentDirections.actionHomeFragmentToCategoriaFragment(it, convenzioniFiltered, eventiFiltered, convenzioniOnlineFiltered)
            findNavController().navigate(direction)
        }

        // A span count of 2 with horizontal orientation gives two rows that scroll sideways.
        binding.listCategoria.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.listCategoria.adapter = categorieAdapter
        // A limit of zero for view type 0 means those views are never kept in the shared pool for
        // reuse.
        binding.listCategoria.recycledViewPool.setMaxRecycledViews(0, 0)





        val eventiAdapter = EventiAdapter(homeData.eventi) {
            val direction = HomeFragmentDirections.actionHomeFragmentToEventiFragment(it.id, it.titleMacro)
            findNavController().navigate(direction)
        }
        binding.eventiList.adapter = eventiAdapter

        // The offline and web offer lists use separate adapters over copies of their lists, and
        // both open the same detail destination.
        val convenzioniAdapter = ConvenzioniAdapter(ArrayList(homeData.convenzioni)) {
            val direction = HomeFragmentDirections.actionHomeFragmentToConvenzioniDetailFragment(it)
            findNavController().navigate(direction)
        }
        val convenzioniWebAdapter = ConvenzioniAdapter(ArrayList(homeData.convenzioniWeb)) {
            val direction = HomeFragmentDirections.actionHomeFragmentToConvenzioniDetailFragment(it)
            findNavController().navigate(direction)
        }

        binding.convenzioniList.adapter = convenzioniAdapter
        binding.convenzioniWebList.adapter = convenzioniWebAdapter


        val newsAdapter = HomeNewsAdapter(homeData.news) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToNewsDetail(it.id))
        }
        binding.newsList.adapter = newsAdapter
        // Home data comes again on each refresh: the spacing is added once.
        if (binding.newsList.itemDecorationCount == 0) binding.newsList.addItemDecoration(HorizontalSpaceItemDecoration(72))

        binding.textConvenzioni.setOnClickListener {
            // Passes the full, unfiltered offer lists, not a single category's.
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToConvenzioniFragment(convenzioni.toTypedArray(), convenzioniOnline.toTypedArray()))
        }
        binding.altriEventi.setOnClickListener {
            findNavController().navigate(R.id.eventiFragment)
        }
        binding.altriNews.setOnClickListener {
            findNavController().navigate(R.id.newsFragment)
        }
        binding.altriPromo.setOnClickListener { findNavController().navigate(R.id.convenzioniPagerFragment) }
        // Both promo links lead to the same pager destination.
        binding.altriPromoweb.setOnClickListener { findNavController().navigate(R.id.convenzioniPagerFragment) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Load without a location only when neither permission was granted
        if (requestCode == REQUEST_PERMISSION && grantResults.isNotEmpty())
            // The results follow the order of LOCATION_PERMISSIONS: index 0 is fine location and
            // index 1 is coarse location.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                requestUserLocation()
            } else {
                requestHomeData()
            }
    }

    fun requestUserLocation() {
        // If locationData never delivers a value, requestHomeData is never called from here.
        vModel.locationData.observeOnce(viewLifecycleOwner) { data ->
            locationModel = data
            requestHomeData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).toggleNavigation_Icon(true)
    }

    fun requestHomeData() {

        // The result does not come back here; it arrives through the homeDataLive, isLoading and
        // errorLive observers set up in onViewCreated.
        vModel.getHomeData(locationModel)
    }

}
