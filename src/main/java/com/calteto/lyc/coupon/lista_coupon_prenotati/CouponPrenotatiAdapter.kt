/*
 * Shows booked coupons in a RecyclerView, one data-bound row per ConvenzioneHome.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes the item at that
 * position to the holder's bind. bind sets the address and distance visibility, sets the binding
 * variable, loads the logo with a bearer-token header and attaches the click listeners. The
 * adapter reads the list it was given directly, so changes to that list appear only after the
 * owner calls a notify method.
 */
package com.calteto.lyc.coupon.lista_coupon_prenotati

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.databinding.CouponPrenotatoItemBinding
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.SharedPreferenceUtils
import okhttp3.Headers

class CouponPrenotatiAdapter(
    val list: ArrayList<ConvenzioneHome>,
    val context: Context,
    var onItemClick: (ConvenzioneHome) -> Unit,
) : RecyclerView.Adapter<CouponPrenotatiAdapter.ConvezioneHomeViewHolder>() {

    inner class ConvezioneHomeViewHolder(val couponPrenotatoItemBinding: CouponPrenotatoItemBinding) :
        RecyclerView.ViewHolder(couponPrenotatoItemBinding.root) {


        fun bind(convenzione: ConvenzioneHome) {

            // A recycled row may have had these views removed for an earlier item.
            if (convenzione.online) {
                couponPrenotatoItemBinding.address.remove()
            } else {
                couponPrenotatoItemBinding.address.show()
            }
            // The distance views are hidden for null, empty, "0" or "0 KM" in any letter case. For
            // example, "0 km" hides them and "1.2 KM" shows them.
            if (convenzione.distance.isNullOrEmpty() || convenzione.distance == "0" || "0 KM".equals(
                    convenzione.distance, ignoreCase = true
                )
            ) {
                couponPrenotatoItemBinding.distanceBox.remove()
                couponPrenotatoItemBinding.distance.remove()
            } else {
                couponPrenotatoItemBinding.distanceBox.show()
                couponPrenotatoItemBinding.distance.show()
            }
            // BR id of the item variable in the layout
            couponPrenotatoItemBinding.setVariable(BR.convenzione, convenzione)
            // This applies the new variable at once rather than on the next frame, so a recycled
            // row does not draw the previous item's values.
            couponPrenotatoItemBinding.executePendingBindings()
            // The logo URL is the image server's address plus the item's image name. On any load
            // failure the default logo is shown.
            couponPrenotatoItemBinding.imageLogoConvenzione.load(
                IMAGE_BASE_URL + convenzione.image
            ) {

                // The token is read from shared preferences on every bind, so each load sends the
                // token stored at that moment.
                headers(Headers.headersOf("Authorization",
                    "Bearer ${SharedPreferenceUtils.getCurrentToken(itemView.context.applicationContext as Application)}"))
                error(R.drawable.ic_logo_new)
            }

            // A tap copies the discount code's currently displayed text to the clipboard under the
            // label "Copied", then shows a toast.
            couponPrenotatoItemBinding.convenzioneSconto.setOnClickListener() {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "Copied",
                    couponPrenotatoItemBinding.convenzioneSconto.text
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Codice sconto copiato", Toast.LENGTH_LONG).show()
            }
            // Tapping the category logo copies the same discount-code text, not anything from the
            // logo itself.
            couponPrenotatoItemBinding.logoCategoria.setOnClickListener() {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "Copied",
                    couponPrenotatoItemBinding.convenzioneSconto.text
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Codice sconto copiato", Toast.LENGTH_LONG).show()
            }
            // Listeners are set again on every bind, replacing the previous item's, so a tap
            // reports the item now shown in this row.
            itemView.setOnClickListener {
                onItemClick(convenzione)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConvezioneHomeViewHolder {
        // The third argument is false because the RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.coupon_prenotato_item, parent, false
        ) as CouponPrenotatoItemBinding
        return ConvezioneHomeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ConvezioneHomeViewHolder, position: Int) {
        holder.bind(list[position])
    }
}
