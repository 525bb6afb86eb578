/*
 * Shows the detail screen for one convenzione. It takes a summary from the navigation arguments,
 * asks a view model for the full record, and fills a data-bound layout with the description, logo,
 * files, links, contacts and a small map. The summary (convenzione) is ready from onCreate and
 * drives the distance, online mode and the map. The full record (dettaglioConvenzione) is set only
 * when convenzioneLive emits, and setUpUI, the booking button and the contact handlers read it.
 * Loading, error and downloaded-file state arrive through LiveData observers tied to the view
 * lifecycle, and the fragment forwards its own lifecycle callbacks to the embedded MapView.
 */
package com.calteto.lyc.convenzioni

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.MainActivity
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.ConvenzioniDetailBinding
import com.calteto.lyc.eventi.FileListAdapter
import com.calteto.lyc.eventi.LinkListAdapter
import com.calteto.lyc.home.HomeViewModel
import com.calteto.lyc.hide
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.remove
import com.calteto.lyc.show
import java.io.File
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Handles clicks for both the address text and the place image through onClick, and receives the
 * map through onMapReady.
 */
class ConvenzioniDetailFragment : MenuOptionsFragment(), OnMapReadyCallback, View.OnClickListener {
    /**
     * Assigned only in onMapReady, so it must not be read before getMapAsync has delivered the
     * map.
     */
    lateinit var googleMap: GoogleMap
    /**
     * Inflated in onCreateView and replaced each time the view is recreated.
     */
    lateinit var binding: ConvenzioniDetailBinding
    /**
     * Summary passed in through navigation arguments; its id selects which detail the view model
     * loads.
     */
    lateinit var convenzione: ConvenzioneHome
    private val args: ConvenzioniDetailFragmentArgs by navArgs()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    lateinit var vModel: DettaglioConvenzioneviewModel
    /**
     * Full record, assigned only in the convenzioneLive observer; the click handlers that read it
     * assume a detail has already arrived.
     */
    lateinit var dettaglioConvenzione: Convenzione


    /**
     * Runs once per fragment instance rather than once per view, so the detail request is not
     * repeated when the view is rebuilt from the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        convenzione = args.convenzione
        // Koin builds the view model with the convenzione id as its constructor parameter.
        vModel = getViewModel { parametersOf(convenzione.id) }
        vModel.requestDettaglioConvenzione()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.convenzioni_detail,
            container,
            false
        )

        // A null bundle means the map restores no saved state of its own; getMapAsync later calls
        // onMapReady on this fragment.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)
        binding.address.setOnClickListener(this)
        binding.imagePlace.setOnClickListener(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val downloadDrawable = getDrawable(requireContext(), R.drawable.download)!!
        val linkIcon = getDrawable(requireContext(), R.drawable.link)!!
        val profileIcon = getDrawable(requireContext(), R.drawable.profile)


        val pxDpMaterialP =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)

        // Observers are registered with viewLifecycleOwner, so a recreated view gets the latest
        // LiveData values again and old views stop receiving them.
        fetchConvenzione()

        // setUpUI later sets its own listener on binding.phone, which replaces this one once the
        // detail has loaded.
        onPhoneCallButtonClick()

        // Distance comes from the summary, not the detail; with no distance, the whole box is
        // taken out of the layout.
        if (convenzione.distance.isNullOrEmpty())
            binding.distanceBox.remove()
        else
            binding.distance.text = convenzione.distance

        // Online convenzioni have no physical place, so the map and the address group are hidden.
        if (convenzione.online) {
            binding.mapView.hide()
            binding.addressConvGroup.remove()
        }

        // Each of the three section headers toggles its section in the same way: a visible section
        // becomes GONE with a down arrow, and any other state becomes VISIBLE with an up arrow.
        // The header's left icon stays the same.
        binding.materialeInformativo.setOnClickListener {
            if (binding.fileList.visibility == View.VISIBLE) {
                binding.fileList.visibility = View.GONE
                val arrowDown = getDrawable(
                    requireContext(),
                    R.drawable.ic_arrow_drop_down_black_24dp
                )
                // Left and right compound drawables are set together, so the left icon must be
                // passed again or it would be cleared.
                binding.materialeInformativo.setCompoundDrawablesWithIntrinsicBounds(
                    downloadDrawable,
                    null,
                    arrowDown,
                    null
                )
            } else {
                binding.fileList.visibility = View.VISIBLE
                val arrowUp = getDrawable(requireContext(), R.drawable.ic_arrow_drop_up_black_24dp)
                binding.materialeInformativo.setCompoundDrawablesWithIntrinsicBounds(
                    downloadDrawable,
                    null,
                    arrowUp,
                    null
                )
            }
        }

        binding.linkText.setOnClickListener {
            if (binding.linkList.visibility == View.VISIBLE) {
                binding.linkList.visibility = View.GONE
                val arrowDown = getDrawable(
                    requireContext(),
                    R.drawable.ic_arrow_drop_down_black_24dp
                )
                binding.linkText.setCompoundDrawablesWithIntrinsicBounds(
                    linkIcon,
                    null,
                    arrowDown,
                    null
                )
            } else {
                binding.linkList.visibility = View.VISIBLE
                val arrowUp = getDrawable(
                    requireContext(),
                    R.drawable.ic_arrow_drop_up_black_24dp
                )
                binding.linkText.setCompoundDrawablesWithIntrinsicBounds(
                    linkIcon,
                    null,
                    arrowUp,
                    null
                )
            }
        }

        binding.contattiText.setOnClickListener {
            if (binding.contattiGroup.visibility == View.VISIBLE) {
                binding.contattiGroup.visibility = View.GONE
                val arrowDown =
                    getDrawable(requireContext(), R.drawable.ic_arrow_drop_down_black_24dp)
                binding.contattiText.setCompoundDrawablesWithIntrinsicBounds(
                    profileIcon,
                    null,
                    arrowDown,
                    null
                )
            } else {
                binding.contattiGroup.visibility = View.VISIBLE
                val arrowUp = getDrawable(requireContext(), R.drawable.ic_arrow_drop_up_black_24dp)
                binding.contattiText.setCompoundDrawablesWithIntrinsicBounds(
                    profileIcon,
                    null,
                    arrowUp,
                    null
                )
            }
        }


        // Both are wired after the views above, and both read data that only exists once the view
        // model has answered.
        onBookTickectBehaviour()

        onDowloadedFileBehaviour()

    }

    private fun onDowloadedFileBehaviour() {
        // Reacts only to responses whose isValue is true. The file is looked up at
        // cacheDir/type/title, so type and title must be non-null and must match where the file
        // was saved.
        vModel.downloadedLive.observe(viewLifecycleOwner) { response ->
            response?.let {
                if (it.isValue == true) {
                    val type = it.type!!
                    val path =
                        File(File(requireContext().cacheDir, type), it.title!!)
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    val contentUri =
                        FileProvider.getUriForFile(
                            requireContext(),
                            "com.calteto.lyc.provider",
                            path
                        )

                    contentUri?.let { uri ->
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            setDataAndType(
                                uri, requireContext().contentResolver.getType(
                                    uri
                                )
                            )
                            putExtra(Intent.EXTRA_STREAM, uri)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Starts a call to the detail's phone number, if it has one, through the activity's permission
     * request.
     */
    private fun onPhoneCallButtonClick() {
        binding.phone.setOnClickListener {
            dettaglioConvenzione.contatti.phone?.run {
                (requireActivity() as MainActivity).requestPhoneCallPermission(this)
            }
        }
    }

    private fun onBookTickectBehaviour() {
        // Chooses an outcome from userStatus: 2 shows the login_required dialog, 1 shows
        // verify_profile, 0 goes on to the booking rules, and any other value, including null,
        // does nothing.
        binding.bookTicketButton.setOnClickListener {
            val user_status = homeViewModel.userStatus.value
            if (user_status == 2) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.login_required)
                    .show()
            } else if (user_status == 1) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.verify_profile).setPositiveButton("OK") { _, _ ->
                    }.show()
            } else if (user_status == 0) {
                // The files list must be non-null here.
                if (dettaglioConvenzione.prenotabile == 0 && dettaglioConvenzione.files!!.isEmpty()) {
                    //se è false e non ci sono files
                    AlertDialog.Builder(requireContext()).setMessage(R.string.show_your_lyc_card)
                        .setPositiveButton("OK") { _, _ -> }.show()

                    return@setOnClickListener
                }

                // Example: prenotabile 1 with num_coupons 3 opens the booking screen with this
                // detail, while num_coupons 0 shows coupon_terminati. Other prenotabile values, or
                // negative counts, fall through without any action.
                if (dettaglioConvenzione.prenotabile == 1 && dettaglioConvenzione.num_coupons > 0) {
                    val directions =
                        ConvenzioniDetailFragmentDirections.actionEventiDetailToBookConvenzioni(
                            dettaglioConvenzione
                        )
                    findNavController().navigate(directions)
                } else if (dettaglioConvenzione.prenotabile == 1 && dettaglioConvenzione.num_coupons == 0) {
                    AlertDialog.Builder(requireContext()).setMessage(R.string.coupon_terminati)
                        .setPositiveButton("OK") { _, _ -> }.show()
                } else if (dettaglioConvenzione.prenotabile == 0 && dettaglioConvenzione.files!!.isNotEmpty()) { //se prenotabile è 0 e ci sono file
                    setCouponForBookTicketClick()

                }
            }
        }

    }

    /**
     * Picks the last coupon file and the last coupon link. For files [A coupon, B, C coupon],
     * every non-coupon maps to null and findLast returns C. A coupon file takes priority over a
     * coupon link, and when neither exists the card dialog is shown.
     */
    private fun setCouponForBookTicketClick() {
        val couponFile = dettaglioConvenzione.files!!.map { file ->
            if (file?.isCoupon == true) {
                file
            } else null
        }.findLast { coupon -> coupon != null }

        // Both files and links must be non-null here; null entries inside the links list are
        // skipped.
        val couponLink = dettaglioConvenzione.links!!.map { link ->
            if (link != null) {
                if (link.isCoupon == true) {
                    link
                } else null
            } else null
        }.findLast { coupon -> coupon != null }

        if (couponFile != null) {
            // Hands the file's link and name to the view model for download.
            fetchLinkFile(couponFile.link, couponFile.name)
        } else if (couponLink != null) {
            // Opens the coupon link in whatever app handles ACTION_VIEW for that URI.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(couponLink.link))
            startActivity(intent)
        } else {
            AlertDialog.Builder(requireContext()).setMessage(R.string.show_your_lyc_card)
                .setPositiveButton("OK") { _, _ -> }.show()
        }
    }

    private fun fetchConvenzione() {
        // Each emission rebinds the layout and reruns setUpUI, which replaces every listener and
        // adapter it sets.
        vModel.convenzioneLive.observe(viewLifecycleOwner) { convenzione ->
            // binds the layout's data variable
            binding.setVariable(BR.convenzione, convenzione)
            // The non-null assertion makes a null detail emission throw instead of leaving the
            // fields unset.
            dettaglioConvenzione = convenzione!!
            setUpUI()
        }

        // Content becomes visible only when loading turns false; setUpUI posts that false value
        // itself once it has filled the views.
        vModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.progressDetConv.show()
            } else {
                if (binding.nestedScrollView.visibility != View.VISIBLE)
                    binding.nestedScrollView.show()
                binding.progressDetConv.remove()
            }
        }

        // Any error replaces the content with the error layout, whatever the loading state is.
        vModel.errorLive.observe(viewLifecycleOwner) { error ->
            if (binding.progressDetConv.visibility == View.VISIBLE) binding.progressDetConv.remove()
            binding.nestedScrollView.visibility = View.GONE
            binding.errorLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The preview map is static: all gestures are off, and both a marker tap and a map tap open
     * the full map screen showing just this convenzione.
     */
    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        googleMap.uiSettings.isMapToolbarEnabled = true
        googleMap.uiSettings.setAllGesturesEnabled(false)

        // Built once here and shared by the marker and map listeners; the null first argument is
        // passed as-is to the generated navigation action.
        val directions =
            ConvenzioniDetailFragmentDirections.actionConvenzioniDetailFragmentToMapConvenzioniEventiFragment(
                null,
                arrayOf(convenzione)
            )

        // Without both coordinates there is no marker or camera move, but a map tap still
        // navigates.
        if (convenzione.lat != null && convenzione.lng != null) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        convenzione.lat!!,
                        convenzione.lng!!
                    ), 11f
                )
            )
            val place =
                LatLng(convenzione.lat!!, convenzione.lng!!)
            googleMap.addMarker(MarkerOptions().position(place).title(convenzione.title))

            googleMap.setOnMarkerClickListener { marker: Marker ->
                if (marker.isInfoWindowShown) {
                    marker.hideInfoWindow()
                }
                findNavController().navigate(directions)
                // Returning true consumes the marker tap, so the map skips its default camera move
                // and info window.
                return@setOnMarkerClickListener true
            }
        }


        // Registered whether or not coordinates exist.
        googleMap.setOnMapClickListener {
            findNavController().navigate(directions)
        }
    }

    /**
     * Fills the views from dettaglioConvenzione; it is called on each detail emission, so its
     * steps must be safe to repeat.
     */
    fun setUpUI() {
        // If the image at IMAGE_BASE_URL plus logoUrl fails to load, Coil shows the app's logo
        // drawable instead.
        binding.imageLogoConvenzione.load("$IMAGE_BASE_URL${dettaglioConvenzione.logoUrl}") {
            error(R.drawable.ic_logo_new)
        }


        // The contact handlers read the text on screen. Each one acts only when the text is
        // non-empty and differs from not_available, which is the placeholder set below for missing
        // contacts.
        binding.phone.setOnClickListener {
            val phone = binding.phone.text.toString()
            if ((phone.isNotBlank() || phone.isNotEmpty()) && phone != getString(R.string.not_available))
                (requireActivity() as MainActivity).requestPhoneCallPermission(phone)
        }

        // The report mail goes to the fixed address resource with the title in the subject; the
        // alert text only decides whether the action is allowed.
        binding.alert.setOnClickListener {
            val alert = binding.alert.text.toString()
            if ((alert.isNotBlank() || alert.isNotEmpty()) && alert != getString(R.string.not_available))
                (requireActivity() as MainActivity).openMailClients(
                    getString(
                        R.string.segnalazione_convenzione,
                        dettaglioConvenzione.title
                    ),
                    getString(R.string.backnur_laziocrea_it)
                )
        }

        binding.mail.setOnClickListener {
            val mail = binding.mail.text.toString()
            if ((mail.isNotBlank() || mail.isNotEmpty()) && mail != getString(R.string.not_available)) {
                (requireActivity() as MainActivity).openMailClients(
                    getString(
                        R.string.info_convenzione,
                        dettaglioConvenzione.title
                    ), mail
                )
            }
        }

        binding.web.setOnClickListener {
            val url = binding.web.text.toString()
            if ((url.isNotBlank() || url.isNotEmpty()) && url != getString(R.string.not_available))
                (requireActivity() as MainActivity).checkOnResultBrowser(url)
        }

        dettaglioConvenzione.run {
            // Description HTML is parsed first, so the linkify passes below add spans onto the
            // rendered text.
            binding.description.text = description?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // Phone numbers found in the text become tel: links.
            Linkify.addLinks(
                binding.description,
                Patterns.PHONE,
                "tel:",
                Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter
            )
            // Addresses written without a scheme (www...) get "https://"; http and https keep theirs.
            LinkifyCompat.addLinks(
                binding.description,
                Patterns.WEB_URL,
                "https://",
                arrayOf("http://"),
                Linkify.sUrlMatchFilter,
                Linkify.TransformFilter { _, url ->
                    url
                })
            // Without LinkMovementMethod the link spans would render but not respond to taps.
            binding.description.movementMethod = LinkMovementMethod.getInstance()
        }

        // Only a list that is present and empty hides the header. A null files list leaves the
        // header visible but sets no adapter.
        if (dettaglioConvenzione.files?.isEmpty() == true) {
            binding.materialeInformativo.visibility = View.GONE
        } else {
            binding.materialeInformativo.visibility = View.VISIBLE
            dettaglioConvenzione.files?.let {
                // Tapping a file downloads it through the same path used for coupon files.
                binding.fileList.adapter = FileListAdapter(it) {
                    fetchLinkFile(it.link, it.name)
                }
            }
        }

        // With no links, the link header and both dividers go. If files are also empty,
        // contattiText loses its margins, because it is then the only section header.
        if (dettaglioConvenzione.links?.isEmpty() == true) {
            binding.linkText.visibility = View.GONE
            binding.dividerLink.visibility = View.GONE

            binding.dividerContatti.visibility = View.GONE
            if (dettaglioConvenzione.files?.isEmpty() == true) {
                //reset all margins of contattiText to 0
                val layoutParams = binding.contattiText.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                binding.contattiText.layoutParams = layoutParams
            }
        } else {
            binding.linkText.visibility = View.VISIBLE
            binding.dividerLink.visibility = View.VISIBLE

            binding.dividerContatti.visibility = View.VISIBLE
            dettaglioConvenzione.links?.let {
                binding.linkList.adapter = LinkListAdapter(it) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.link))
                    startActivity(intent)
                }
            }
        }

        // The expiry row needs both dates; if either is missing or blank, the text and calendar
        // icon are both hidden.
        if (dettaglioConvenzione.startDate.isNullOrBlank() || dettaglioConvenzione.endDate.isNullOrBlank()) {
            binding.textExpireDate.visibility = View.GONE
            binding.imageCalendar.visibility = View.GONE
        }


        // Missing contacts show the not_available placeholder, which the click handlers above
        // compare against to stay inert.
        if (dettaglioConvenzione.contatti.mail.isNullOrBlank()) {
            binding.mail.apply {
                text = getString(R.string.not_available)
                isClickable = false
            }
        }
        if (dettaglioConvenzione.contatti.phone.isNullOrBlank()) {
            binding.phone.apply {
                text = getString(R.string.not_available)
                isClickable = false
            }
        }
        if (dettaglioConvenzione.contatti.alert.isNullOrBlank()) {
            binding.alert.text = getString(R.string.not_available)
        }
        if (dettaglioConvenzione.contatti.web.isNullOrBlank()) {
            binding.web.apply {
                text = getString(R.string.not_available)
                isClickable = false
            }
        }

        // Posting false triggers the isLoading observer on a later main-thread pass, which removes
        // the progress indicator.
        binding.nestedScrollView.show()
        vModel.isLoading.postValue(false)
    }

    /**
     * Shared by the address text and the place image. It starts navigation only when the detail
     * address is non-empty and isn't the placeholder.
     */
    override fun onClick(v: View?) {
        if (dettaglioConvenzione.address.isNotEmpty() && dettaglioConvenzione.address != getString(
                R.string.not_available
            )
        ) {
            (requireActivity() as MainActivity).startNavigation(dettaglioConvenzione)
        }
    }

    /**
     * Passes the link and name to the view model unchanged; nulls are passed through as they are.
     */
    private fun fetchLinkFile(link: String?, name: String?) {
        vModel.fetchFileFromLink(link, name)
    }


    /**
     * MapView needs the host to forward resume, pause, destroy and low-memory calls to it.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    // Each view has its own MapView, so it is destroyed with the view, not only with the fragment.
    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }
}
