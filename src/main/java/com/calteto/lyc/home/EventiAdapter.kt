/*
 * Binds EventoHome entries to event_item rows in a RecyclerView and reports taps through
 * onItemClick. onBindViewHolder maps the entry's categoria number to a Categoria object; its color
 * tints the line view and its icon fills the logo. bind also sets the layout's data binding
 * variable, loads the event image and toggles the distance views.
 */
package com.calteto.lyc.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.databinding.EventItemBinding
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.Categoria

class EventiAdapter(val list: List<EventoHome>, var onItemClick: (eventoHome: EventoHome) -> Unit) :
    RecyclerView.Adapter<EventiAdapter.EventiViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventiViewHolder {
        val eventItemBinding = DataBindingUtil.inflate<EventItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.event_item,
            parent,
            false
        )
        return EventiViewHolder(eventItemBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: EventiViewHolder, position: Int) {
        // Category style for the event's category id
        var categoria = when (list[position].categoria) {
            1 -> Categoria.Cultura()
            2 -> Categoria.Formazione()
            3 -> Categoria.Salute()
            4 -> Categoria.Sport()
            5 -> Categoria.Pub()
            6 -> Categoria.Alberghi()
            7 -> Categoria.Servizi()
            8 -> Categoria.Shopping()
            9 -> Categoria.Viaggi()
            else -> Categoria.Alberghi()
        }
        holder.bind(list[position], categoria)
    }


    inner class EventiViewHolder(val eventItemBinding: EventItemBinding) :
        RecyclerView.ViewHolder(eventItemBinding.root) {

        fun bind(item: EventoHome, categoria: Categoria) {
            eventItemBinding.setVariable(BR.evento, item)
            eventItemBinding.executePendingBindings()
            eventItemBinding.line.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    categoria.color
                )
            )
            eventItemBinding.logo.setImageResource(categoria.icon)
            // This request sends no Authorization header, unlike the logo load in
            // ConvenzioniAdapter. ic_logo_new is shown when the load fails.
            eventItemBinding.imageView.load("$IMAGE_BASE_URL${item.imgUrl}") {
                this.error(R.drawable.ic_logo_new)
            }
            eventItemBinding.root.setOnClickListener { onItemClick(item) }

            // Hide the distance when it is missing or zero
            if (item.distance.isNullOrEmpty() || item.distance == "0" || item.distance == "0 KM") {
                eventItemBinding.distanceBox.remove()
                eventItemBinding.distance.remove()
            } else {
                eventItemBinding.distanceBox.show()
                eventItemBinding.distance.show()
            }

        }
    }
}
