/*
 * Declares typed handles for the views of the coupon_detail layout, plus one bindable Coupon
 * variable, and creates instances either by inflating that layout or by wrapping an already
 * inflated view. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.coupon_detail. When no component is passed, the default binding component is used.
 * A concrete subclass receives the views already located, stores them in the final fields, and
 * implements setCoupon, while getCoupon only reads back the mCoupon field that setter writes.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;
import com.calteto.lyc.model.Coupon;

public abstract class CouponDetailBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton barcodeButton;

  @NonNull
  public final Button buttonRinuncia;

  @NonNull
  public final NestedScrollView detCouponNestetScrollview;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RadioButton qrcodeButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView title;

  @Bindable
  protected Coupon mCoupon;

  /**
   * Every view arrives already located, in this fixed parameter order. The subclass must pass them
   * in exactly this order, because many parameters share a type and a swapped argument would still
   * compile but put a view in the wrong field. _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected CouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton barcodeButton, Button buttonRinuncia, NestedScrollView detCouponNestetScrollview,
      ImageView imageCode, ShapeableImageView imageView, View line, ImageView logo,
      RadioButton qrcodeButton, RadioGroup radioGroup, TextView textView2, ImageView textView4,
      TextView textView5, ImageView textView6, TextView textView7, ImageView textView8,
      TextView textView9, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeButton = barcodeButton;
    this.buttonRinuncia = buttonRinuncia;
    this.detCouponNestetScrollview = detCouponNestetScrollview;
    this.imageCode = imageCode;
    this.imageView = imageView;
    this.line = line;
    this.logo = logo;
    this.qrcodeButton = qrcodeButton;
    this.radioGroup = radioGroup;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.title = title;
  }

  /**
   * A concrete subclass stores the coupon here and schedules the text views to be refreshed from
   * it.
   */
  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponDetailBinding>inflateInternal(inflater, R.layout.coupon_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned hierarchy is attached to nothing until the caller
   * adds getRoot() somewhere.
   */
  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponDetailBinding>inflateInternal(inflater, R.layout.coupon_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from coupon_detail; the library's bind looks up the
   * binding for that layout id, and the result is cast to this type.
   */
  public static CouponDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponDetailBinding)bind(component, view, R.layout.coupon_detail);
  }
}
