/*
 * Declares typed handles for the views of the coupon_prenotato_item layout, plus one bindable
 * ConvenzioneHome variable, and creates instances by inflating that layout or by wrapping an
 * existing view. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.coupon_prenotato_item. The default component is used when none is supplied. The
 * class is abstract, so a concrete subclass must provide setConvenzione and pass the located views
 * to the constructor.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calteto.lyc.model.ConvenzioneHome;

public abstract class CouponPrenotatoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView convenzioneSconto;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View distanceBox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineOuter;

  @NonNull
  public final ShapeableImageView imageLogoConvenzione;

  @NonNull
  public final MaterialCardView largeCard;

  @NonNull
  public final TextView logoCategoria;

  @NonNull
  public final MaterialCardView smallCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected ConvenzioneHome mConvenzione;

  /**
   * Takes the twelve views in a fixed order that a subclass must match. guideline and
   * guidelineOuter are both Guideline, and smallCard and largeCard are both MaterialCardView, so
   * swapping either pair would compile but bind the wrong view.
   */
  protected CouponPrenotatoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView convenzioneSconto, TextView distance, View distanceBox,
      Guideline guideline, Guideline guidelineOuter, ShapeableImageView imageLogoConvenzione,
      MaterialCardView largeCard, TextView logoCategoria, MaterialCardView smallCard,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.convenzioneSconto = convenzioneSconto;
    this.distance = distance;
    this.distanceBox = distanceBox;
    this.guideline = guideline;
    this.guidelineOuter = guidelineOuter;
    this.imageLogoConvenzione = imageLogoConvenzione;
    this.largeCard = largeCard;
    this.logoCategoria = logoCategoria;
    this.smallCard = smallCard;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Abstract, so every concrete binding for this layout decides how the new value reaches the
   * views.
   */
  public abstract void setConvenzione(@Nullable ConvenzioneHome convenzione);

  @Nullable
  public ConvenzioneHome getConvenzione() {
    return mConvenzione;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, as needed when inflating list
   * rows.
   */
  @NonNull
  public static CouponPrenotatoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPrenotatoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponPrenotatoItemBinding>inflateInternal(inflater, R.layout.coupon_prenotato_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the hierarchy is detached until the caller adds it.
   */
  @NonNull
  public static CouponPrenotatoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPrenotatoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponPrenotatoItemBinding>inflateInternal(inflater, R.layout.coupon_prenotato_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from coupon_prenotato_item; the library resolves the binding for
   * that layout id, and it is cast to this type.
   */
  public static CouponPrenotatoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponPrenotatoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponPrenotatoItemBinding)bind(component, view, R.layout.coupon_prenotato_item);
  }
}
