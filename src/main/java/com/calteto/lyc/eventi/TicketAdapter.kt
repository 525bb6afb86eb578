/*
 * Lists Ticket cards in a RecyclerView and keeps a single-choice selection on them. Each bind sets
 * the ticket into the ticket_card binding. A click first reports the ticket to onItemClick, then
 * checkTicket rewrites the checked flag of every ticket in the list and redraws all rows, so the
 * layout can show the new choice.
 */
package com.calteto.lyc.eventi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.BR
import com.calteto.lyc.R
import com.calteto.lyc.databinding.TicketCardBinding
import com.calteto.lyc.model.Ticket

class TicketAdapter(
        val list: List<Ticket>,
        val onItemClick: (Ticket) -> Unit): RecyclerView.Adapter<TicketAdapter.TicketHolder>() {

    inner class TicketHolder(val ticketCardBinding: TicketCardBinding): RecyclerView.ViewHolder(
            ticketCardBinding.root
    ){
        fun bind(ticket: Ticket){
            ticketCardBinding.apply {
                // data-binding variable id of the item
                setVariable(BR.coupon, ticket)
                executePendingBindings()
            }
            itemView.setOnClickListener {
                onItemClick(ticket)
                // Runs after onItemClick, so the callback still sees the checked flags as they
                // were before this click.
                checkTicket(ticket)
            }
        }
    }

    // marks only the given ticket as checked
    private fun checkTicket(ticket: Ticket) {
        list.forEach {
            it.checked = (it.id == ticket.id)
        }
        // Every item's flag may have changed, so all rows are rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketHolder {
        val binding = (DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.ticket_card,
                parent,
                false
        ) as TicketCardBinding)
        return TicketHolder(binding)
    }

    override fun onBindViewHolder(holder: TicketHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
