/*
 * Renders ConvenzioneHome entries in a RecyclerView and reports taps through onItemClick.
 * onBindViewHolder passes the entry at the position to ConvezioneHomeViewHolder.bind. That method
 * toggles the address and distance views, pushes the entry into the layout's data binding
 * variable, picks a category icon from idCategoria and loads the logo image with a bearer token
 * read from SharedPreferenceUtils. The adapter holds the caller's ArrayList, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.calteto.lyc.home

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.databinding.ConvenzioniItemBinding
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.SharedPreferenceUtils
import okhttp3.Headers

class ConvenzioniAdapter(
    val list: ArrayList<ConvenzioneHome>,
    var onItemClick: (convenzioneHome: ConvenzioneHome) -> Unit
) : RecyclerView.Adapter<ConvenzioniAdapter.ConvezioneHomeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConvezioneHomeViewHolder {
        val convenzioniHomeItemBinding =
            DataBindingUtil.inflate<ConvenzioniItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.convenzioni_item,
                parent,
                false
            )
        return ConvezioneHomeViewHolder(convenzioniHomeItemBinding)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ConvezioneHomeViewHolder, position: Int) {
        val convenzioneHome = list[position]
        holder.bind(convenzioneHome)
    }


    inner class ConvezioneHomeViewHolder(val convenzioniHomeItemBinding: ConvenzioniItemBinding) :
        RecyclerView.ViewHolder(convenzioniHomeItemBinding.root) {

        fun bind(convenzione: ConvenzioneHome) {

            // Online entries hide the address, and every other entry shows it again. Both branches
            // are needed because a recycled row may still carry the previous entry's visibility.
            if (convenzione.online) {
                convenzioniHomeItemBinding.address.remove()
            } else convenzioniHomeItemBinding.address.show()

            // Hide the distance when it is missing or zero
            if (convenzione.distance.isNullOrEmpty() || convenzione.distance == "0" || convenzione.distance.equals(
                    "0 KM",
                    ignoreCase = true
                )
            ) {
                // The "0 KM" comparison ignores case, so "0 km" also hides the distance. The box
                // and the text are always toggled together.
                convenzioniHomeItemBinding.distanceBox.remove()
                convenzioniHomeItemBinding.distance.remove()
            } else {
                convenzioniHomeItemBinding.distanceBox.show()
                convenzioniHomeItemBinding.distance.show()
            }

            convenzioniHomeItemBinding.setVariable(BR.convenzione, convenzione)
            // executePendingBindings applies the new convenzione at once rather than on the next
            // frame, so a recycled row does not briefly show the previous entry's values.
            convenzioniHomeItemBinding.executePendingBindings()


            // Icon for the category id
            val resource = when (convenzione.idCategoria) {
                1 -> {
                    R.drawable.ic_tempo_libero_convenzione
                }
                2 -> {
                    R.drawable.ic_cultura_convenzione_category_1
                }
                4 -> {
                    R.drawable.ic_sport_convenzione_category
                }
                3 -> {
                    R.drawable.ic_benessere_convenzione_category
                }
                5 -> {
                    R.drawable.ic_pub_convenzione_category
                }
                9 -> {
                    R.drawable.ic_travel_convenzione_category
                }
                7 -> {
                    R.drawable.ic_servizi_convenzione_category
                }
                6 -> {
                    R.drawable.ic_agriturismo_convenzione_category
                }
                8 -> {
                    R.drawable.ic_vendite_convenzione_category
                }
                else -> {
                    // Ids outside 1 to 9 fall back to ic_empty. For example, idCategoria 0 or 10
                    // shows ic_empty.
                    R.drawable.ic_empty
                }
            }

            convenzioniHomeItemBinding.logoCategoria.setImageResource(
                resource
            )

            // The image path is appended to the image storage URL. ic_logo_new is shown if the load
            // fails, for example when the server rejects the token.
            convenzioniHomeItemBinding.imageLogoConvenzione.load("$IMAGE_BASE_URL${convenzione.image}") {
                // The token is read each time a row binds, so later loads pick up a newly stored
                // token. The cast throws ClassCastException if the application context is not an
                // Application.
                val authToken = SharedPreferenceUtils.getCurrentToken(itemView.context.applicationContext as Application)
                this.headers(Headers.headersOf("Authorization", "Bearer $authToken"))
                this.error(R.drawable.ic_logo_new)
            }
            // The listener is replaced on every bind, so the tap reports the entry currently held
            // by this recycled holder.
            convenzioniHomeItemBinding.root.setOnClickListener {
                onItemClick(convenzione)
            }
        }
    }
}
