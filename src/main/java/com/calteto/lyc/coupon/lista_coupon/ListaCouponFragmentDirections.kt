/*
 * Supplies the navigation action from the coupon list to the coupon detail screen. The companion
 * factory wraps a Coupon in a private NavDirections, and its arguments bundle stores that Coupon
 * under the key coupon.
 */
package com.calteto.lyc.coupon.lista_coupon

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calteto.lyc.R
import com.calteto.lyc.model.Coupon
import java.io.Serializable

class ListaCouponFragmentDirections private constructor() {
    private data class ActionCouponListFragmentToCouponDetail(
        val coupon: Coupon
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_couponListFragment_to_couponDetail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Picks the Bundle method from Coupon's class. Parcelable is checked first, so a
                // class implementing both is stored with putParcelable. If it implements neither,
                // getArguments throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
                    result.putParcelable("coupon", this.coupon as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
                    result.putSerializable("coupon", this.coupon as Serializable)
                } else {
                    throw UnsupportedOperationException(Coupon::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionCouponListFragmentToCouponDetail(coupon: Coupon): NavDirections =
            ActionCouponListFragmentToCouponDetail(coupon)
    }
}
