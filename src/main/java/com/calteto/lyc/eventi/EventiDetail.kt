/*
 * Shows the full detail screen for one event, starting from a summary passed as a navigation
 * argument. onCreate asks the fragment's own view model to load the full record, and onViewCreated
 * observes its loading, error, detail and downloaded-file LiveData. Each detail emission fills the
 * binding and runs setupUI, which wires the contact actions, description links, file and link
 * lists and the booking button state. The map is set up asynchronously and opens a map fragment on
 * click. MapView lifecycle calls are forwarded by hand, and eventoDetail exists only after the
 * first detail emission, so listeners that read it throw UninitializedPropertyAccessException if
 * used earlier.
 */
package com.calteto.lyc.eventi

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.MainActivity
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.NON_PRENOTABILE
import com.calteto.lyc.PRENOTABILE
import com.calteto.lyc.R
import com.calteto.lyc.USER_UNVERIFIED
import com.calteto.lyc.USER_VERIFIED
import com.calteto.lyc.databinding.EventiDetailBinding
import com.calteto.lyc.home.HomeViewModel
import com.calteto.lyc.model.Evento
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.remove
import com.calteto.lyc.show
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Acts as the map-ready callback and as the one click listener shared by the address text and the
 * place image, both of which start navigation to the event address.
 */
class EventiDetail : MenuOptionsFragment(), OnMapReadyCallback, View.OnClickListener {

    /**
     * The detail view model belongs to this fragment, while the home view model is shared with the
     * host activity and supplies the user status read by the booking button.
     */
    val vModel: DettaglioEventoViewModel by viewModel()
    val homeViewModel: HomeViewModel by sharedViewModel()
    val args: EventiDetailArgs by navArgs()
    /**
     * Holds the summary from the navigation arguments; it stays null when no argument is passed,
     * and then no detail is requested and onMapReady throws on evento!!.
     */
    var evento: EventoHome? = null

    /**
     * Assigned only inside the dettaglioEventoLive observer; setupUI, onClick and the booking
     * listener all read it.
     */
    lateinit var eventoDetail: Evento
    lateinit var binding: EventiDetailBinding
    lateinit var googleMap: GoogleMap


    /**
     * The detail is requested here, once per fragment instance, rather than per view, so a
     * recreated view gets the last value replayed by the LiveData without a new request. The id
     * and idEsercente of the summary must be non-null or this throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val evento = args.evento
        if (evento != null) {
            this.evento = evento
            vModel.getDettaglioEvento(
                this.evento?.id!!,
                this.evento?.idEsercente!!,
                this.evento!!.idSottoscritto
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.eventi_detail, container, false)
        // Passing null means no saved map state is restored; the MapView must get this call before
        // getMapAsync.
        binding.mapView.onCreate(null)
        // onMapReady is called later with the map, after this view has been returned.
        binding.mapView.getMapAsync(this)
        binding.address.setOnClickListener(this)
        binding.imagePlace.setOnClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The download and link icons are force-unwrapped and must exist; the contacts icon may be
        // null, which just leaves the left slot empty.
        val downloadIcon = ContextCompat.getDrawable(requireContext(), R.drawable.download)!!
        val attachIcon = ContextCompat.getDrawable(requireContext(), R.drawable.link)!!
        val contactsIcon = ContextCompat.getDrawable(requireContext(), R.drawable.profile)

        fetchEventoDetail()

        // true shows the spinner; false reveals the card if it is still hidden and removes the
        // spinner. A null emission throws on it!!.
        vModel.isLoading.observe(viewLifecycleOwner) {
            if (it!!) {
                binding.progress.show()
            } else {
                if (binding.eventiDetailCard.visibility != View.VISIBLE) {
                    binding.eventiDetailCard.show()
                }
                binding.progress.remove()
            }
        }


        // null is ignored; false shows the content and hides the error layout, true does the
        // reverse. The spinner is removed in both cases so it does not stay over the error layout.
        vModel.errorLive.observe(viewLifecycleOwner) {
            if (it != null) {
                if (binding.progress.visibility == View.VISIBLE) {
                    binding.progress.remove()
                }
                if (!it) {
                    binding.detEventoNestedScrollView.visibility = View.VISIBLE
                    binding.detEventoErrorLayout.visibility = View.GONE
                } else {
                    binding.detEventoErrorLayout.visibility = View.VISIBLE
                    binding.detEventoNestedScrollView.visibility = View.GONE
                }
            }
        }

        // Each section header toggles its list and swaps only the right-hand arrow, keeping its
        // own left icon: a visible list collapses with a down arrow, and a GONE or INVISIBLE list
        // expands with an up arrow.
        binding.materialeInformativo.setOnClickListener {
            if (binding.fileList.visibility == View.VISIBLE) {
                binding.fileList.visibility = View.GONE
                val visibilityIcon =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_drop_down_black_24dp
                    )
                binding.materialeInformativo.setCompoundDrawablesWithIntrinsicBounds(
                    downloadIcon,
                    null,
                    visibilityIcon,
                    null
                )

            } else {
                binding.fileList.visibility = View.VISIBLE
                val visibilityIcon =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_drop_up_black_24dp
                    )
                binding.materialeInformativo.setCompoundDrawablesWithIntrinsicBounds(
                    downloadIcon,
                    null,
                    visibilityIcon,
                    null
                )
            }

        }

        binding.linkText.setOnClickListener {
            if (binding.linkList.visibility == View.VISIBLE) {
                binding.linkList.visibility = View.GONE
                val visibilityIcon =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_drop_down_black_24dp
                    )
                binding.linkText.setCompoundDrawablesWithIntrinsicBounds(
                    attachIcon,
                    null,
                    visibilityIcon,
                    null
                )

            } else {
                binding.linkList.visibility = View.VISIBLE
                val visibilityIcon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_drop_up_black_24dp)
                binding.linkText.setCompoundDrawablesWithIntrinsicBounds(
                    attachIcon,
                    null,
                    visibilityIcon,
                    null
                )
            }

        }

        binding.contattiText.setOnClickListener {

            if (binding.contattiGroup.visibility == View.VISIBLE) {
                binding.contattiGroup.visibility = View.GONE
                val visibilityIcon =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_drop_down_black_24dp
                    )
                binding.contattiText.setCompoundDrawablesWithIntrinsicBounds(
                    contactsIcon,
                    null,
                    visibilityIcon,
                    null
                )

            } else {
                binding.contattiGroup.visibility = View.VISIBLE
                val visibilityIcon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_drop_up_black_24dp)
                binding.contattiText.setCompoundDrawablesWithIntrinsicBounds(
                    contactsIcon,
                    null,
                    visibilityIcon,
                    null
                )
            }

        }

        // Only the image changes; a second tap does not restore the unselected image and nothing
        // is saved.
        binding.preferitiButton.setOnClickListener {
            binding.preferitiButton.setImageResource(R.drawable.preferiti_selected)
        }
        // Both set up listeners or observers only; the actual booking and sharing happen later, on
        // user action or on a download result.
        onBookTicketClick()
        onDowloadedFileBehaviour()

    }

    /**
     * When a download finishes, the file is looked up in the app cache under a folder named by its
     * type, for example type "pdf" and title "a.pdf" give cacheDir/pdf/a.pdf. FileProvider turns
     * it into a content URI under the "com.calteto.lyc.provider" authority, which must match the
     * provider declared for the app, and getUriForFile throws IllegalArgumentException for a file
     * outside its configured paths. type and title must be non-null.
     */
    private fun onDowloadedFileBehaviour() {
        vModel.downloadedLive.observe(viewLifecycleOwner) { response ->
            if (response != null && response.isValue == true) {
                val type = response.type!!
                val folder = File(requireContext().cacheDir, type)
                val title = response.title!!
                val file = File(folder, title)
                val fileUri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.calteto.lyc.provider",
                    file
                )
                fileUri?.let { uri ->
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The MIME type comes from the provider for this URI, and the read-grant flag
                    // lets the receiving app open the file.
                    shareIntent.setDataAndType(uri, requireContext().contentResolver.getType(uri))
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(shareIntent)
                }

            }
        }
    }

    /**
     * Every emission rebinds the data-binding variable, flushes bindings at once so the manual
     * view changes below are not overwritten, and then reruns setupUI. A null emission throws on
     * it!!.
     */
    private fun fetchEventoDetail() {
        vModel.dettaglioEventoLive.observe(viewLifecycleOwner) {
            eventoDetail = it!!
            binding.setVariable(BR.evento, it)
            binding.executePendingBindings()

            // coloreCategoria is used as a color resource id and logoCategoria as a drawable
            // resource id.
            binding.line.setBackgroundColor(ContextCompat.getColor(requireContext(), it.coloreCategoria))
            binding.logo.setImageResource(it.logoCategoria)

            // With more than one ticket type the date text becomes the generic "different dates"
            // string; every event's screen is filled.
            if (eventoDetail.biglietti.size > 1) {
                binding.textExpireDate.text = getString(R.string.diverse_date)
            }
            setupUI()
        }

    }

    /**
     * Fills the parts that data binding does not, first from the summary and then from the full
     * record; the image loaded from the summary is replaced by the full record's image at the end.
     */
    private fun setupUI() {
        evento?.apply {
            binding.imageView.load(imgUrl) {
                placeholder(R.drawable.ic_logo_new)
            }
            // A null or empty distance hides the box; "0" or "0 km" in any case hides box and
            // text; any other value such as "2.5 km" is shown as is.
            if (distance.isNullOrEmpty()) {
                binding.distanceBox.remove()
            } else {
                if (distance.equals("0", true)
                    || distance.equals("0 KM", true)
                ) {
                    binding.distanceBox.remove()
                    binding.distance.remove()
                } else
                    binding.distance.text = distance
            }

            binding.textData.text = data ?: ""
        }
        // The non-bookable check wins, so max_pren is only looked at for other kinds of event;
        // max_pren 0 disables the button and greys it out.
        if (eventoDetail.naturaEvento == NON_PRENOTABILE) {
            binding.bookTicketButton.text = getString(R.string.join_event)
        } else if (eventoDetail.max_pren == 0) {
            binding.bookTicketButton.apply {
                isEnabled = false
                setBackgroundColor(Color.GRAY)
                text = "Numero massimo raggiunto"
            }
        }

        // Each contact action reads the text the binding put in its view; the or-ed checks let any
        // non-empty text through, and the not_available placeholder stops the action. The host
        // must be MainActivity for the casts.
        binding.phoneEventi.setOnClickListener {
            val mobile = binding.phoneEventi.text.toString()
            if (!mobile.isNullOrBlank() || !mobile.isNullOrEmpty()) {
                if (mobile != getString(R.string.not_available)) {
                    (requireActivity() as MainActivity).requestPhoneCallPermission(mobile)
                }
            }
        }

        // The report mail always goes to the report address, as for promos. The view text only
        // gates whether the mail opens.
        binding.alertEventi.setOnClickListener {
            val mobile = binding.alertEventi.text.toString()

            if (!mobile.isNullOrBlank() || !mobile.isNullOrEmpty()) {
                if (mobile != getString(R.string.not_available)) {
                    (requireActivity() as MainActivity).openMailClients(
                        getString(
                            R.string.segnalazione_evento,
                            eventoDetail.title
                        ), getString(R.string.backnur_laziocrea_it)
                    )
                }
            }
        }

        // Opens mail clients with a subject built from the event title and the shown address as
        // recipient.
        binding.mailEventi.setOnClickListener {
            val mail = binding.mailEventi.text.toString()

            if (!mail.isNullOrBlank() || !mail.isNullOrEmpty()) {
                if (mail != getString(R.string.not_available)) {
                    (requireActivity() as MainActivity).openMailClients(
                        getString(
                            R.string.info_evento,
                            eventoDetail.title
                        ), mail
                    )
                }
            }
        }

        // The shown text is handed on unchanged as the URL.
        binding.webEventi.setOnClickListener {
            val url = binding.webEventi.text.toString()
            if (!url.isNullOrBlank() || !url.isNullOrEmpty()) {
                if (url != getString(R.string.not_available)) {
                    (requireActivity() as MainActivity).checkOnResultBrowser(
                        url
                    )
                }
            }
        }

        // The description is parsed as HTML in legacy mode; a null description clears the text.
        binding.textDescrizione.text = eventoDetail.description?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Phone numbers become `tel:` links. The URL pass below keeps a match that starts with
        // "https://" or "http://" and puts "https://" before any other, such as "www.…".
        Linkify.addLinks(
            binding.textDescrizione,
            Patterns.PHONE,
            "tel:",
            Linkify.sPhoneNumberMatchFilter,
            Linkify.sPhoneNumberTransformFilter
        )

        // The transform filter keeps each matched URL as it is, so only the scheme rule changes
        // the link target.
        LinkifyCompat.addLinks(binding.textDescrizione, Patterns.WEB_URL, "https://", arrayOf("http://"), Linkify.sUrlMatchFilter) { _, url ->
            url
        }

        // Without a link movement method the spans added above would be drawn but would not react
        // to taps.
        binding.textDescrizione.movementMethod = LinkMovementMethod.getInstance()

        // Only an explicitly empty list hides the files header; a null list leaves it visible with
        // no adapter. Tapping a file asks the view model to download it, and the result comes back
        // through downloadedLive for sharing.
        if (eventoDetail.files?.isEmpty() == true) binding.materialeInformativo.visibility = View.GONE else {
            binding.materialeInformativo.visibility = View.VISIBLE
            eventoDetail.files?.let { files ->
                binding.fileList.adapter = FileListAdapter(files) {
                    fetchLinkFile(it.link, it.name)
                }
            }
        }

        // An empty link list hides the link header and both dividers; when files are also empty,
        // the contacts header loses its margins so it sits at the top. A null list takes the else
        // branch, showing the header without an adapter.
        if (eventoDetail.links?.isEmpty() == true) {
            binding.dividerLinkEvento.isVisible = false
            binding.linkText.visibility = View.GONE
            binding.dividerContattiEvento.isVisible = false
            if (eventoDetail.files?.isEmpty() == true) {
                val params: ViewGroup.MarginLayoutParams =
                    binding.contattiText.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                binding.contattiText.layoutParams = params
            }
        } else {
            binding.dividerLinkEvento.isVisible = true
            binding.linkText.visibility = View.VISIBLE
            binding.dividerContattiEvento.isVisible = true
            eventoDetail.links?.let { links ->
                binding.linkList.adapter = LinkListAdapter(links) {
                    // Each link is opened with a generic view intent on its parsed URI.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.link))
                    startActivity(intent)
                }
            }
        }
        // The date row is hidden only when both start and end dates are blank; one date is enough
        // to keep it.
        if (eventoDetail.startDate.isNullOrBlank() && eventoDetail.endDate.isNullOrBlank()) {
            binding.textExpireDate.visibility = View.GONE
            binding.imageCalendar.visibility = View.GONE
        }

        // The full record's image path is relative and is joined to IMAGE_BASE_URL.
        binding.imageView.load("$IMAGE_BASE_URL${eventoDetail.imgUrl}") {
            placeholder(R.drawable.ic_book_conventions)
        }
        binding.detEventoNestedScrollView.show()
    }

    /**
     * The choice uses the current value of the shared user status: unverified users get a dialog
     * that leads to the profile screen, verified users either see the card dialog or go to
     * booking, and any other value, null included, gets the login message.
     */
    private fun onBookTicketClick() {

        binding.bookTicketButton.setOnClickListener {
            when (homeViewModel.userStatus.value) {
                USER_UNVERIFIED -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.verify_profile)
                        .setPositiveButton(
                            "OK"
                        ) { _, _ -> findNavController().navigate(R.id.update_profilo_fragment) }
                        .show()
                }

                USER_VERIFIED -> {
                    // A null nature counts as not bookable; only PRENOTABILE leads to the booking
                    // screen, which gets the full Evento.
                    if (eventoDetail.naturaEvento == null || eventoDetail.naturaEvento != PRENOTABILE) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.show_your_lyc_card_to_evento)
                            .show()
                    } else {
                        val directions = EventiDetailDirections.actionEventiDetailToBookTicket(
                            eventoDetail
                        )
                        Log.e("tagt", eventoDetail.categoria.toString())
                        findNavController()
                            .navigate(directions)
                    }
                }

                else -> AlertDialog.Builder(requireContext())
                    .setMessage(R.string.login_required)
                    .show()
            }
        }
    }

    /**
     * Builds one map-screen direction holding only this event, used by both marker and map taps.
     * With coordinates, the camera zooms to level 11 on the event and a marker titled with
     * titleMacro is added; without them the map still navigates on tap.
     */
    override fun onMapReady(gMap: GoogleMap) {

        googleMap = gMap

        googleMap.uiSettings.isMapToolbarEnabled = true
        val mapEvents = EventiDetailDirections.actionEventiDetailToMapConvenzioniEventiFragment(
            arrayOf(evento!!),
            null
        )

        val lat = evento?.lat
        val lng = evento?.lng
        if (lat != null && lng != null) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        lat,
                        lng
                    ), 11f
                )
            )
            val position = LatLng(lat, lng)
            val markerOptions = MarkerOptions().position(position)
            googleMap.addMarker(markerOptions.title(evento!!.titleMacro))
            // Returning true consumes the tap, so the default info window and camera move do not
            // happen before navigation.
            googleMap.setOnMarkerClickListener { marker ->
                if (marker.isInfoWindowShown)
                    marker.hideInfoWindow()
                findNavController().navigate(mapEvents)
                true
            }

        }

        googleMap.setOnMapClickListener {
            findNavController().navigate(mapEvents)
        }
    }

    /**
     * Passes straight to the view model; any download result reaches onDowloadedFileBehaviour.
     */
    private fun fetchLinkFile(url: String?, name: String?) {

        vModel.fetchFileFromLink(url, name)
    }

    /**
     * An empty address or the not_available placeholder ends the click; otherwise the host
     * activity starts navigation with the full record.
     */
    override fun onClick(v: View?) {
        if (eventoDetail.address.isEmpty() || eventoDetail.address == getString(R.string.not_available)) return

        (requireActivity() as MainActivity).startNavigation(eventoDetail)

    }

    /**
     * MapView does not follow the fragment lifecycle by itself, so resume, pause, destroy and
     * low-memory are forwarded here.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed with the view, matching the onCreate call made in onCreateView.
        binding.mapView?.onDestroy()

    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }
}
