/*
 * Shows a list of category filters in a RecyclerView, each row with a title, an icon and a
 * highlight that follows its selected flag. Each row is inflated through data binding and bound
 * from the list entry at its position. A tap toggles the row's selected state and writes it back
 * into the CategorieHome object it shows. It then passes that object to the click callback, so the
 * list items hold the filter selection between rebinds.
 */
package com.calteto.lyc.ricerca

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.R
import com.calteto.lyc.databinding.CategoriaFilterItemBinding
import com.calteto.lyc.model.CategorieHome

/**
 * The list is read by position and its items are changed in place on click, and its size sets the
 * item count.
 */
class CategoriaFilterAdapter(
    val list: List<CategorieHome>,
    val onItemClick : (CategorieHome) -> Unit) :
    RecyclerView.Adapter<CategoriaFilterAdapter.CategoriaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val binding = DataBindingUtil.inflate<CategoriaFilterItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.categoria_filter_item, parent, false
        )
        return CategoriaViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CategoriaViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class CategoriaViewHolder(val categoriaFilterItemBinding: CategoriaFilterItemBinding) :
        RecyclerView.ViewHolder(categoriaFilterItemBinding.root) {

        fun bind(categoriaHome: CategorieHome) {

            categoriaFilterItemBinding.textView.setText(categoriaHome.title)
            categoriaFilterItemBinding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    this.itemView.context,
                    categoriaHome.drawable
                )
            )
            // A recycled holder takes the selected state and highlight of the item it now shows.
            categoriaFilterItemBinding.group.isSelected = categoriaHome.isSelected
            categoriaFilterItemBinding.textView.isSelected = categoriaHome.isSelected
            categoriaFilterItemBinding.image.isSelected = categoriaHome.isSelected
            // A selected row uses the category's own colour resource and an unselected row uses
            // light grey, both resolved against the row's context.
            categoriaFilterItemBinding.background.setBackgroundColor(ContextCompat.getColor(this.itemView.context,
                if (categoriaHome.isSelected) categoriaHome.colorBackground else R.color.light_grey))

            itemView.setOnClickListener {

                // The toggle starts from the views' current state, which bind has just set from
                // the item's flag.
                categoriaFilterItemBinding.group.isSelected = !categoriaFilterItemBinding.group.isSelected
                categoriaFilterItemBinding.textView.isSelected =  !categoriaFilterItemBinding.textView.isSelected
                categoriaFilterItemBinding.image.isSelected =  !categoriaFilterItemBinding.image.isSelected

                // High light
                if(categoriaFilterItemBinding.group.isSelected){

                    categoriaFilterItemBinding.background.setBackgroundColor(
                        ContextCompat.getColor(this.itemView.context,
                            categoriaHome.colorBackground
                        )
                    )
                }else{

                    categoriaFilterItemBinding.background.setBackgroundColor(
                        ContextCompat.getColor(this.itemView.context,R.color.light_grey)
                    )
                }

                // Writing the state back keeps the flag in step with the views, so a later rebind
                // shows the same state and the callback sees the new value.
                categoriaHome.isSelected = categoriaFilterItemBinding.group.isSelected

                onItemClick(categoriaHome)
            }
        }
    }
}
