/*
 * Shows one convention passed in as a navigation argument, lets the user choose how many tickets
 * to book, and sends the booking through BookConvenzioneViewModel. The chosen count is kept only
 * as text in ticketQuantity: the plus, minus and book handlers each read it back and parse it. The
 * plus handler caps it at num_coupons, and the minus handler keeps it at 1 or more. The booking
 * result comes back through the view model's LiveData and is shown in a dialog. convenzione must
 * be read from the arguments before any listener runs, which onViewCreated does first.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.BookConvenzioneBinding
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.Ticket
import org.koin.android.viewmodel.ext.android.viewModel

class BookConvenzione : MenuOptionsFragment() {

    /**
     * Set in onCreateView; the binding getter below throws through !! whenever this is still null.
     */
    private var _binding: BookConvenzioneBinding? = null
    private val binding get() = _binding!!
    /**
     * lateinit: assigned from args at the start of onViewCreated, and every click handler reads
     * it, so touching it earlier throws.
     */
    lateinit var convenzione: Convenzione
    var selectedTicket: Ticket? = null

    val args: BookConvenzioneArgs by navArgs()
    val vModel: BookConvenzioneViewModel by viewModel()
    var dateSended = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BookConvenzioneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come first, because the view setup and every listener below read convenzione.
        convenzione = args.convenzione

        // gestione colori e dati
        binding.line.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.blu_regione
            )
        )
        binding.logo.setImageResource(convenzione.logoCategoria)
        val imageView: ImageView = binding.bookTicketImg
        // The URL is IMAGE_BASE_URL joined to the relative logoUrl, and the app logo shows both
        // while loading and if the load fails.
        val request = ImageRequest.Builder(imageView.context)
            .data(IMAGE_BASE_URL + convenzione.logoUrl)
            .target(imageView)
            .placeholder(R.drawable.ic_logo_new)
            .error(R.drawable.ic_logo_new)
            .build()
        // enqueue returns at once, so the image fills in after this method has finished.
        Coil.imageLoader(imageView.context).enqueue(request)
        binding.eventTitle.text = convenzione.title

        binding.buttonPrenota.setOnClickListener {
            // The quantity sent is whatever number the text view shows at the moment of the tap.
            vModel.prenotaConvenzione(binding.ticketQuantity.text.toString().toInt(), convenzione.id)
        }
        //cliccare sulla freccia verso l'alto
        binding.plus.setOnClickListener {
            // Example: with num_coupons 3 and 3 on screen, a tap opens the limit dialog instead of
            // showing 4.
            var quantity = binding.ticketQuantity.text.toString().toInt()
            //se la quantità dei biglietti prenotabili non ha raggiunto il massimo allora il numero sulla facciata sale
            if (quantity < convenzione.num_coupons) {
                quantity++
                binding.ticketQuantity.text = quantity.toString()
            } else {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setMessage("Hai raggiunto il numero massimo di biglietti prenotabili: ${convenzione.num_coupons}")
                    .show()
            }

        }
        //cliccare sulla freccia verso il basso
        binding.minus.setOnClickListener {
            // Example: with 1 on screen, quantity becomes 0, so the text stays 1.
            val quantity = binding.ticketQuantity.text.toString().toInt() - 1
            // la quantità non scende sotto 1
            if (quantity > 0) {
                binding.ticketQuantity.text = quantity.toString()
            }
        }

        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
        // Shows the booking's outcome: the confirmation, or the server's message.
        vModel.prenotaBigliettoLive.observe(viewLifecycleOwner) { (isSuccess, errorMessage) ->
            AlertDialog.Builder(requireContext())
                .setMessage(if (isSuccess) getString(R.string.prenotazione_effettuata) else errorMessage).show()
        }
    }
}
