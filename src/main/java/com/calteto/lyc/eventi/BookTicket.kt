/*
 * A booking screen for one event shows its header, lets the user pick a day among the start dates
 * of the first ticket group's details, lists that day's ticket types, and sends quantity, ticket
 * id and day to BookTicketViewModel. Both the date picker and the past/future arrows end in
 * onDateSet, which sets every date field and selectedCal, then showTicket rebuilds the list and
 * clears selectedTicket. The arrows locate the current day by comparing selectedCal with the
 * midnight calendars from getSelectableDays. prenotaBigliettoLive is observed to show a
 * confirmation dialog or the error message.
 */
package com.calteto.lyc.eventi

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import coil.load
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.MainActivity
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.checkIfIsToday
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.databinding.BookTicketBinding
import com.calteto.lyc.model.Evento
import com.calteto.lyc.model.Ticket
import com.calteto.lyc.model.response.BigliettoNew
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.koin.android.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BookTicket : MenuOptionsFragment(), DatePickerDialog.OnDateSetListener {


    private var _binding: BookTicketBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: BookTicketBinding
        get() = _binding!!
    val args: BookTicketArgs by navArgs()
    val vModel: BookTicketViewModel by viewModel()

    var date: String = ""
    /**
     * Day in dd-MM-yyyy form, passed to prenotaBiglietto; stays empty until a day is chosen, which
     * the book button checks first.
     */
    var dateSended: String = ""
    lateinit var evento: Evento
    var selectedTicket: Ticket? = null
    /**
     * Day as year-month-day without zero padding; only parsed into selectedCal and tested for
     * emptiness by the arrows.
     */
    var selectedDate: String = ""
    /**
     * Midnight of the chosen day; the arrows find their position by comparing it to
     * selectableDays.
     */
    val selectedCal = Calendar.getInstance()
    /**
     * Assigned in onViewCreated before any listener can run; showTicket filters its dettaglio.
     */
    lateinit var biglietti : BigliettoNew


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BookTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        evento = args.evento

        binding.line.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                evento.coloreCategoria
            )
        )
        binding.logo.setImageResource(evento.logoCategoria)
        binding.bookTicketImg.load("$IMAGE_BASE_URL${evento.imgUrl}") {
            placeholder(R.drawable.ic_logo_new)
            error(R.drawable.ic_logo_new)
        }
        // Only the first entry is used. An empty list throws.
        biglietti = evento.biglietti[0]
        val selectableDays = getSelectableDays(biglietti)

        binding.eventTitle.setText(evento.title)
        binding.past.setOnClickListener {
            // Needs a chosen day and at least two days. Moving back matches an earlier element, so
            // the rest of the loop finds no further match; if selectedCal matches none, the tap
            // does nothing.
            if (!selectedDate.isNullOrEmpty() && selectableDays.size > 1) {
                for ((index, value) in selectableDays.withIndex()) {
                    if (selectedCal.compareTo(value) == 0) {
                        if (index > 0) {
                            updateDate(selectableDays[index - 1])
                        }
                    }
                }
            }
        }
        binding.future.setOnClickListener {
            if (!selectedDate.isNullOrEmpty() && selectableDays.size > 1) {
                for ((index, value) in selectableDays.withIndex()) {
                    if (selectedCal.compareTo(value) == 0) {
                        if (index < selectableDays.size - 1) {
                            updateDate(selectableDays[index + 1])
                            // The new day matches at the next index: stop, so one tap moves one day.
                            return@setOnClickListener
                        }
                    }
                }
            }
        }

        // Checks the date before the ticket, so only one message shows per tap.
        binding.buttonPrenota.setOnClickListener {
            if (dateSended == "") {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.date_not_selected)).show()
            } else if (selectedTicket == null) {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.ticket_not_selected)).show()
            } else {
                vModel.prenotaBiglietto(
                    binding.ticketQuantity.text.toString().toInt(),
                    selectedTicket!!.id,
                    dateSended
                )
            }
        }

        binding.plus.setOnClickListener {
            var quantity = binding.ticketQuantity.text.toString().toInt()
            // Quantity is capped at evento.max_pren; at the cap the tap only shows the limit
            // message.
            if (quantity < evento.max_pren) {
                quantity++
                binding.ticketQuantity.setText(quantity.toString())
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage("Hai raggiunto il numero massimo di biglietti prenotabili: ${evento.max_pren}").show()
            }
        }

        binding.minus.setOnClickListener {
            var quantity = binding.ticketQuantity.text.toString().toInt()
            // Floor of 1: from 1 the decrement gives 0, which is not written back, so the field
            // keeps 1.
            quantity--
            if (quantity > 0) {
                binding.ticketQuantity.setText(quantity.toString())
            }
        }

        binding.selectDate.setOnClickListener {
            val now = Calendar.getInstance()
            // The picker opens on today; only selectableDays can be picked, and with none the
            // dialog is not shown at all.
            val dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DATE)
            )
            if (selectableDays.isNotEmpty()) {
                dpd.selectableDays = selectableDays
                dpd.show(parentFragmentManager, "")
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.date_not_selectionable).show()
            }

        }

        // The live value is destructured into a success flag and an error message.
        vModel.prenotaBigliettoLive.observe(viewLifecycleOwner) { (isSucces, errorMessage) ->
            if (isSucces) {
                val viewAlert = LayoutInflater.from(requireContext())
                    .inflate(R.layout.book_confirm, null)
                val dialog =  AlertDialog.Builder(requireContext())
                    .setView(viewAlert).create()
                // A transparent window lets the book_confirm layout's own background show instead
                // of the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

                viewAlert.findViewById<TextView>(R.id.textViewEventTitle).setText(evento.title)
                // Relies on selectedTicket still being set when the result arrives; showTicket
                // sets it to null on every day change.
                viewAlert.findViewById<TextView>(R.id.data_value).setText((selectedTicket!!.data))
                viewAlert.findViewById<TextView>(R.id.time_value).setText(selectedTicket!!.time)
                viewAlert.findViewById<TextView>(R.id.tipologia_value).setText(selectedTicket!!.tipologia)
                // Dismisses, then switches the activity's bottom menu to the coupon list.
                viewAlert.findViewById<Button>(R.id.button_coupon_list).setOnClickListener {
                    dialog.dismiss()
                    (activity as MainActivity).binding.bottomMenu.setSelectedItemId(R.id.couponListFragment)
                }
                dialog.show()
            } else {
                AlertDialog.Builder(requireContext()).setMessage(errorMessage).show()
            }
        }
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Three forms of one day are built. With monthOfYear 2 and dayOfMonth 5, date is 5/3/ plus
        // the year, dateSended is 05-03- plus the year, and selectedDate is the year plus -3-5.
        date = "$dayOfMonth/${monthOfYear + 1}/$year"
        binding.selectDate.setText(date)
        // monthOfYear is zero-based, so monthOfYear 9 is month 10 and needs no padding, while
        // monthOfYear 8 becomes "09".
        val month = if (monthOfYear >= 9) (monthOfYear + 1).toString() else "0${(monthOfYear + 1)}"
        val day = if (dayOfMonth > 9) "$dayOfMonth" else "0$dayOfMonth"
        dateSended = "$day-$month-$year"
        selectedDate = "$year-${monthOfYear + 1}-$dayOfMonth"
        val currentDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).parse(selectedDate)
        selectedCal.time = currentDate
        showTicket(selectedCal)

    }

    private fun showTicket(cal: Calendar) {
        var ticketList : List<Ticket> = mutableListOf()
            // Keeps details whose start date parses to exactly the chosen midnight; a start date
            // that fails to parse throws here.
            biglietti.dettaglio.forEach {
                val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).parse(it.dtda_biglietto)
                val selectorDate = Calendar.getInstance()
                selectorDate.time = currentDate

                    if(cal.compareTo(selectorDate) == 0){
                        // Time is shown as a start-end range, and data is one day or a range
                        // depending on buildDataEvento.
                        ticketList = ticketList + Ticket(id = it.id_biglietto, tipologia = it.descrizione_biglietto, time = "${it.orada_biglietto} - ${it.oraa_biglietto}", data = buildDataEvento(convertDataFormat(it.dtda_biglietto), convertDataFormat(it.dta_biglietto)))
                    }
            }
            // Choosing a row in the adapter stores it as selectedTicket.
            val adapter = TicketAdapter(ticketList) { selectedTicket = it }
            binding.ticketList.adapter = adapter
            // Cleared after the swap so a ticket from the previous day cannot be booked.
            selectedTicket = null

    }


    /**
     * Returns the dtda_biglietto dates from today onward, sorted ascending, each day once (several
     * ticket types may share a day). Unparseable dates are skipped.
     */
    private fun getSelectableDays(biglietti: BigliettoNew): Array<Calendar> {
        val calendars: MutableList<Calendar> = mutableListOf()
        biglietti.dettaglio.forEach {
            val dateString: String = it.dtda_biglietto
            try {
                val currentDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).parse(dateString)
                val today = Date()
                // today is the current instant, so today's midnight is not after it;
                // checkIfIsToday keeps today's entries.
                if (checkIfIsToday(today, dateString) || currentDate.after(today)) {
                    val cal = Calendar.getInstance()
                    cal.time = currentDate
                    calendars.add(cal)
                }
            } catch (e: Exception) {
                // dates that cannot be parsed are skipped
            }
        }
        if (calendars.size > 1) {
            calendars.sortBy { it.time }
        }
        // distinctBy keeps the first of equal times and keeps order, so the array stays ascending
        // with one entry per day.
        return calendars.distinctBy { it.time }.toTypedArray()
    }

    /**
     * Moves to [cal], as onDateSet does: the booked date and the arrows' position follow it.
     */
    fun updateDate(cal: Calendar) {
        // Calendar.MONTH is zero-based like onDateSet's monthOfYear, so it is passed unchanged.
        onDateSet(null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
    }


    fun buildDataEvento(dataDa: String, dataA: String): String {
        // Compares the converted strings: equal ones give a single day, otherwise an Italian "from
        // ... to ..." phrase.
        return if (dataDa.equals(dataA)) dataDa else "Dal $dataDa al $dataA"
    }

}
