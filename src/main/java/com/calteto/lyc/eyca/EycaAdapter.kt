/*
 * Binds a mutable list of Convenzione items to card views in a RecyclerView. onCreateViewHolder
 * inflates the eyca_card data-binding layout. onBindViewHolder passes the item at each position to
 * the holder's bind, which sets the binding variable, loads the category and remote logos and
 * wires the click callback. The adapter keeps the caller's list, not a copy, so it shows whatever
 * is in that list, and clear empties it and redraws.
 */
package com.calteto.lyc.eyca

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calteto.lyc.BR
import com.calteto.lyc.R
import com.calteto.lyc.databinding.EycaCardBinding
import com.calteto.lyc.model.Convenzione

class EycaAdapter(
    val discounts: MutableList<Convenzione>,
    val onItemClick: (Convenzione) -> Unit
) :
    RecyclerView.Adapter<EycaAdapter.EycaViewHolder>() {

    inner class EycaViewHolder(val binding: EycaCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Converti 24dp in pixel
        val dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            itemView.resources.displayMetrics
        )

        fun bind(item: Convenzione) {
            binding.apply {
                setVariable(BR.convenzione, item)
                // Applies the bound variable at once, so the card's text is filled in this layout
                // pass rather than on the next frame.
                executePendingBindings()
                logoCategoria.setImageResource(item.logoCategoria)
                // Coil loads the URL asynchronously, and the same app logo shows both while the
                // image loads and when the request fails.
                imageLogoConvenzione.load(item.logoUrl) {
                    placeholder(R.drawable.ic_logo_new)
                    error(R.drawable.ic_logo_new)
                }

                // Null and empty distance both hide the label and its box; INVISIBLE keeps their
                // space, so the card keeps its size. A recycled holder shows them again.
                if (item.distance.isNullOrEmpty()) {
                    binding.distance.visibility = View.INVISIBLE
                    binding.distanceBox.visibility = View.INVISIBLE
                } else {
                    binding.distance.visibility = View.VISIBLE
                    binding.distanceBox.visibility = View.VISIBLE
                }
            }

            // The listener is set again on each bind, so a recycled card reports the item it now
            // shows.
            itemView.setOnClickListener {
                onItemClick(item)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EycaAdapter.EycaViewHolder {
        val binding =
            DataBindingUtil.inflate<EycaCardBinding>(
                LayoutInflater.from(parent.context),
                R.layout.eyca_card,
                parent,
                false
            )
        return EycaViewHolder(binding)
    }

    override fun getItemCount(): Int = discounts.size

    override fun onBindViewHolder(holder: EycaViewHolder, position: Int) =
        holder.bind(discounts[position])

    /**
     * An empty list is left alone, which avoids a needless redraw. notifyDataSetChanged is used
     * because every row goes at once.
     */
    fun clear() {
        if (discounts.size > 0) {
            discounts.clear()
            notifyDataSetChanged()
        }
    }

}
