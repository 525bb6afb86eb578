/*
 * Carries the single required coupon argument for the coupon detail destination, converting it to
 * and from a Bundle or a SavedStateHandle under the key "coupon". The write methods and the read
 * methods choose the storage form by checking at runtime whether Coupon implements Parcelable,
 * then Serializable, and throw UnsupportedOperationException if it implements neither. Reading
 * also rejects a missing key or a null value with IllegalArgumentException, so a constructed
 * instance always holds a non-null coupon.
 */
package com.calteto.lyc.coupon

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calteto.lyc.model.Coupon
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class CouponDetailArgs(
  val coupon: Coupon
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a Coupon implementing both is stored as
    // Parcelable; the outcome depends only on the Coupon class and is the same on every call.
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

  /**
   * Mirrors toBundle with the same key and type checks, so fromSavedStateHandle can read back what
   * this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
      result.set("coupon", this.coupon as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
      result.set("coupon", this.coupon as Serializable)
    } else {
      throw UnsupportedOperationException(Coupon::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CouponDetailArgs {
      // Sets the class loader before reading so that a Parcelable coupon can be unmarshalled with
      // this app's classes.
      bundle.setClassLoader(CouponDetailArgs::class.java.classLoader)
      val __coupon : Coupon?
      if (bundle.containsKey("coupon")) {
        if (Parcelable::class.java.isAssignableFrom(Coupon::class.java) ||
            Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
          __coupon = bundle.get("coupon") as Coupon?
        } else {
          throw UnsupportedOperationException(Coupon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is treated as an error rather than as a missing argument,
        // because the coupon property is non-nullable.
        if (__coupon == null) {
          throw IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue")
      }
      return CouponDetailArgs(__coupon)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CouponDetailArgs {
      val __coupon : Coupon?
      if (savedStateHandle.contains("coupon")) {
        if (Parcelable::class.java.isAssignableFrom(Coupon::class.java) ||
            Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
          __coupon = savedStateHandle.get<Coupon?>("coupon")
        } else {
          throw UnsupportedOperationException(Coupon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__coupon == null) {
          throw IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue")
      }
      return CouponDetailArgs(__coupon)
    }
  }
}
