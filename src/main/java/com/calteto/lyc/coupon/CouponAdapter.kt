/*
 * Shows a list of coupons as cards in a RecyclerView. For each position, onBindViewHolder turns
 * the coupon's numeric category into a Categoria and passes both to the view holder's bind. bind
 * fills the data-bound layout, styles the logo and coloured line from the category, loads the
 * image and sets the click behaviour from the coupon's state. Rows are recycled, so bind sets the
 * time views and the click listener again for every coupon.
 */
package com.calteto.lyc.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.databinding.CouponItemBinding
import com.calteto.lyc.model.Coupon
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.Categoria

/**
 * The list is read but never changed, so getItemCount and positions come straight from it.
 * onItemClick receives the tapped coupon, but only for the states that allow opening it.
 */
class CouponAdapter(
    val context: Context,
    val list:List<Coupon>,
    val onItemClick: (Coupon) -> Unit) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>(){


    inner class CouponViewHolder(val couponItemBinding: CouponItemBinding) : RecyclerView.ViewHolder(couponItemBinding.root){
        fun bind(coupon: Coupon, categoria: Categoria) {
            couponItemBinding.apply {
                // Running pending bindings now puts the bound values in place before the manual
                // view changes below.
                setVariable(BR.coupon, coupon) //variabile di binding del coupon
                executePendingBindings()
            }
            couponItemBinding.logo.setImageResource(categoria.icon)
            couponItemBinding.line.setBackgroundColor(ContextCompat.getColor(itemView.context, categoria.color))

            // The image path is appended to the image server's address. The app logo shows while
            // loading and when loading fails.
            couponItemBinding.image.load(IMAGE_BASE_URL+coupon.imgUrl) {
                placeholder(R.drawable.ic_logo_new)
                error(R.drawable.ic_logo_new)
            }
            //se l'orario di apertura del coupon non è specificato
            if(coupon.time.isEmpty() || coupon.time.isBlank()){
                // A time made only of spaces also counts as missing.
                couponItemBinding.labelOra.remove() //l'icona dell'orario non va mostrata
                couponItemBinding.time.remove() //non c'è nulla da mostrare
            }else{
                // A recycled row may have had them removed for an earlier coupon.
                couponItemBinding.labelOra.show()
                couponItemBinding.time.show()
            }

            // The state is matched ignoring case, so "prenotato" behaves like "PRENOTATO".
            // PRENOTATO and BRUCIATO rows open through onItemClick. ANNULLATO rows only show a
            // long toast built with the adapter's context.
            if(coupon.stato.equals("PRENOTATO", true )){
                couponItemBinding.card.setCardBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.mdtp_white)
                )
                itemView.setOnClickListener{
                    onItemClick(coupon)
                }
            }else if(coupon.stato.equals("BRUCIATO", true)){
                couponItemBinding.card.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.mdtp_white)
                )
                itemView.setOnClickListener{
                    onItemClick(coupon)
                }


            }else if(coupon.stato.equals("ANNULLATO", true)){
                couponItemBinding.card.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.mdtp_white)
                )
                itemView.setOnClickListener{
                    Toast.makeText(context, context.getString(R.string.coupon_removed), Toast.LENGTH_LONG).show()
                }
            }else{
                // Any other state clears the listener. Without this, a recycled row would still
                // open the coupon it showed before.
                itemView.setOnClickListener(null)
            }


        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return CouponViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.coupon_item,parent,false))
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon=list[position]
        // Codes 1 to 9 each pick a category. Any other number, such as 0 or 12, falls back to
        // Alberghi, the same result as code 6.
        val categoria= when(coupon.categoria){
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
        holder.bind(coupon, categoria)
    }

}
