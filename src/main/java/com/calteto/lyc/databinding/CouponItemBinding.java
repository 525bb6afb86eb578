/*
 * Declares typed handles for the views of the coupon_item layout, plus one bindable Coupon
 * variable, and creates instances by inflating that layout or by wrapping an existing view. All
 * inflate and bind overloads end in ViewDataBinding's inflateInternal or bind with
 * R.layout.coupon_item. When no component is given, the default component is used. A concrete
 * subclass fills the final view fields through the constructor and implements setCoupon, and
 * getCoupon returns what that setter stored.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;
import com.calteto.lyc.model.Coupon;

public abstract class CouponItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressImage;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView data;

  @NonNull
  public final MaterialCardView disabled;

  @NonNull
  public final TextView distanceBox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView labelData;

  @NonNull
  public final ImageView labelOra;

  @NonNull
  public final ImageView labelTipologia;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipologia;

  @NonNull
  public final TextView title;

  /**
   * Backing field for getCoupon, written by the subclass's setCoupon and identified in
   * notifications as BR.coupon.
   */
  @Bindable
  protected Coupon mCoupon;

  /**
   * Receives all sixteen views in a fixed order that the subclass must follow exactly. Several
   * neighbouring parameters share a type, such as the three label ImageViews, so a swapped
   * argument would compile and bind the wrong view.
   */
  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ImageView addressImage, MaterialCardView card, TextView data,
      MaterialCardView disabled, TextView distanceBox, Guideline guideline,
      ShapeableImageView image, ImageView labelData, ImageView labelOra, ImageView labelTipologia,
      View line, ImageView logo, TextView time, TextView tipologia, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressImage = addressImage;
    this.card = card;
    this.data = data;
    this.disabled = disabled;
    this.distanceBox = distanceBox;
    this.guideline = guideline;
    this.image = image;
    this.labelData = labelData;
    this.labelOra = labelOra;
    this.labelTipologia = labelTipologia;
    this.line = line;
    this.logo = logo;
    this.time = time;
    this.tipologia = tipologia;
    this.title = title;
  }

  /**
   * A concrete subclass implements this to store the coupon and schedule its strings to be written
   * into the item's text views.
   */
  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  /**
   * Usable when inflating into a list row's parent: with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.coupon_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and uses the layout's default parameters.
   */
  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.coupon_item, null, false, component);
  }

  /**
   * For a view already inflated from coupon_item; the library returns the binding for that layout
   * id, cast here to this type.
   */
  public static CouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponItemBinding)bind(component, view, R.layout.coupon_item);
  }
}
