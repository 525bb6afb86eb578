/*
 * Shows a fixed list of CategorieHome entries as cards in a RecyclerView, each with the entry's
 * drawable, title and background color, and passes the tapped entry to onItemClick.
 * onCreateViewHolder inflates categoria_convenzione_item through data binding, and
 * onBindViewHolder hands the entry at the position to CategorieHomeHolder.bind.
 */
package com.calteto.lyc.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.R
import com.calteto.lyc.databinding.CategoriaConvenzioneItemBinding
import com.calteto.lyc.model.CategorieHome

/**
 * onItemClick is read when a card is tapped, not when it is bound, so assigning a new lambda later
 * changes what already bound cards call.
 */
class CategorieAdapter(val list: List<CategorieHome>, var onItemClick: (categorieHome: CategorieHome) -> Unit) : RecyclerView.Adapter<CategorieAdapter.CategorieHomeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorieHomeHolder {
        val categoriaConvenzioneItemBinding =
            DataBindingUtil.inflate<CategoriaConvenzioneItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.categoria_convenzione_item,
                parent,
                false
            )

        return CategorieHomeHolder(categoriaConvenzioneItemBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CategorieHomeHolder, position: Int) {
        val categorieHome = list[position]
        holder.bind(categorieHome)
    }


    inner class CategorieHomeHolder(val categoriaConvenzioneItemBinding: CategoriaConvenzioneItemBinding) :
        RecyclerView.ViewHolder(categoriaConvenzioneItemBinding.root) {

        fun bind(categorieHome: CategorieHome) {
            categoriaConvenzioneItemBinding.imageView.setImageResource(categorieHome.drawable)
            categoriaConvenzioneItemBinding.title.text = categorieHome.title
            // colorBackground must be a color resource id, because ContextCompat.getColor resolves
            // it against the item's context.
            categoriaConvenzioneItemBinding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    categorieHome.colorBackground
                )
            )

            // The listener is set again on every bind, so a recycled holder reports the entry it
            // currently shows rather than an earlier one.
            categoriaConvenzioneItemBinding.root.setOnClickListener {
                onItemClick(categorieHome)
            }
        }

    }
}
