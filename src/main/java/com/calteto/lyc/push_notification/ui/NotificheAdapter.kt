/*
 * Shows notifications in a RecyclerView by inflating one data-bound notifica_item row per entry
 * and calling onItemClick with the tapped notification. Unread notifications show the title and
 * body in bold. A tap marks the entry as visualized before the callback runs.
 */
package com.calteto.lyc.push_notification.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.BR
import com.calteto.lyc.R
import com.calteto.lyc.databinding.NotificaItemBinding
import com.calteto.lyc.model.Notification

class NotificheAdapter(
    val list:List<Notification>,
    val onItemClick:(Notification) -> Unit
    ):RecyclerView.Adapter<NotificheAdapter.NotificheViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificheViewHolder {
        val binding = DataBindingUtil.inflate<NotificaItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.notifica_item, parent, false
        )
        return NotificheViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificheViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int { return  list.size }

    /**
     * The holder is inner so that bind can reach the adapter's onItemClick.
     */
    inner class NotificheViewHolder(val notificaItemBinding: NotificaItemBinding) :
        RecyclerView.ViewHolder(notificaItemBinding.root) {
        fun bind(notifica: Notification) {
            // Binding variable id of the notification shown by the item layout
            notificaItemBinding.setVariable(BR.notification, notifica)
            // Bindings are applied immediately so the row shows the new notification before the
            // typeface and label changes below.
            notificaItemBinding.executePendingBindings()
            // The listener only sets the flag; the bold style changes only when the row is bound
            // again.
            itemView.setOnClickListener {
                notifica.visualized = true
                onItemClick(notifica)
            }

            // Both branches set the typeface because a recycled holder keeps the style of the item
            // it showed before.
            if (!notifica.visualized) {
                notificaItemBinding.titolo.setTypeface(null, Typeface.BOLD)
                notificaItemBinding.body.setTypeface(null, Typeface.BOLD)
            } else {
                notificaItemBinding.titolo.setTypeface(null, Typeface.NORMAL)
                notificaItemBinding.body.setTypeface(null, Typeface.NORMAL)
            }

            // Only the exact, case-sensitive type string "convenzione" gets the PROMO label.
            if (notifica.type == "convenzione") {
                notificaItemBinding.distanceStorico.text = "PROMO"
            }
        }
    }

}
