/*
 * Shows a list of Link items in a RecyclerView using data-bound link_list_item rows.
 * onCreateViewHolder inflates a binding per row, and onBindViewHolder passes the item at each
 * position to LinkViewHolder.bind. bind sets it as the layout variable and wires a click that
 * reports that same Link through onItemClick.
 */
package com.calteto.lyc.eventi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.BR
import com.calteto.lyc.R
import com.calteto.lyc.databinding.LinkListItemBinding
import com.calteto.lyc.model.Link

class LinkListAdapter(val list: List<Link>, var onItemClick: (Link) -> Unit) : RecyclerView.Adapter<LinkListAdapter.LinkViewHolder>() {
    inner class LinkViewHolder(val linkListItemBinding: LinkListItemBinding) : RecyclerView.ViewHolder(linkListItemBinding.root) {
        fun bind(file: Link) {
            linkListItemBinding.apply {
                // data-binding variable id of the item
                setVariable(BR.link, file)
                executePendingBindings()
            }
            // The listener is reset on every bind, so a recycled row always reports the link it
            // currently shows, not an earlier one.
            itemView.setOnClickListener{
                onItemClick(file)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.link_list_item,
                parent,
                false
        ) as LinkListItemBinding
        return LinkViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        list[position]?.let { link ->
            holder.bind(link)
        }
    }
}
