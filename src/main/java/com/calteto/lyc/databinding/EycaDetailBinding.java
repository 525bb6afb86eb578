/*
 * Declares the abstract data-binding type for the eyca_detail layout, the detail screen for one
 * Convenzione. It exposes twenty-one child views as final fields, among them a map, contact texts
 * and an error layout, and holds the bound Convenzione for a subclass to render. The static
 * inflate and bind methods go through ViewDataBinding with the eyca_detail layout id, so callers
 * receive the concrete binding the library maps to that layout.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;
import com.calteto.lyc.model.Convenzione;

public abstract class EycaDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final Group addressConvGroup;

  @NonNull
  public final TextView alert;

  @NonNull
  public final TextView categoria;

  @NonNull
  public final Group contattiGroup;

  @NonNull
  public final TextView contattiText;

  @NonNull
  public final TextView descriptionEyca;

  @NonNull
  public final View dividerContatti;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ShapeableImageView imageLogoConvenzione;

  @NonNull
  public final AppCompatImageView imagePlace;

  @NonNull
  public final TextView mail;

  /**
   * A Google Maps MapView. The binding only keeps the reference, so the host must still forward
   * lifecycle calls such as onCreate and onResume to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final NestedScrollView nestedScrollViewEyca;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView tipoSconto;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView web;

  @NonNull
  public final View yellowBorder;

  @Bindable
  protected Convenzione mConvenzione;

  /**
   * Each view argument is assigned unchanged to the field of the same name, and _localFieldCount
   * goes to ViewDataBinding as the count of observable fields.
   */
  protected EycaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, Group addressConvGroup, TextView alert, TextView categoria,
      Group contattiGroup, TextView contattiText, TextView descriptionEyca, View dividerContatti,
      ConstraintLayout errorLayout, ShapeableImageView imageLogoConvenzione,
      AppCompatImageView imagePlace, TextView mail, MapView mapView,
      NestedScrollView nestedScrollViewEyca, TextView phone, TextView tipoSconto, TextView title,
      MaterialCardView topCard, View view2, TextView web, View yellowBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressConvGroup = addressConvGroup;
    this.alert = alert;
    this.categoria = categoria;
    this.contattiGroup = contattiGroup;
    this.contattiText = contattiText;
    this.descriptionEyca = descriptionEyca;
    this.dividerContatti = dividerContatti;
    this.errorLayout = errorLayout;
    this.imageLogoConvenzione = imageLogoConvenzione;
    this.imagePlace = imagePlace;
    this.mail = mail;
    this.mapView = mapView;
    this.nestedScrollViewEyca = nestedScrollViewEyca;
    this.phone = phone;
    this.tipoSconto = tipoSconto;
    this.title = title;
    this.topCard = topCard;
    this.view2 = view2;
    this.web = web;
    this.yellowBorder = yellowBorder;
  }

  /**
   * Abstract, so the binding class chosen for eyca_detail decides how the Convenzione reaches the
   * views.
   */
  public abstract void setConvenzione(@Nullable Convenzione convenzione);

  @Nullable
  public Convenzione getConvenzione() {
    return mConvenzione;
  }

  @NonNull
  public static EycaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EycaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is attached to root; with false, root, when
    // present, only supplies layout params.
    return ViewDataBinding.<EycaDetailBinding>inflateInternal(inflater, R.layout.eyca_detail, root, attachToRoot, component);
  }

  @NonNull
  public static EycaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EycaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the root's layout_ attributes are not applied.
    return ViewDataBinding.<EycaDetailBinding>inflateInternal(inflater, R.layout.eyca_detail, null, false, component);
  }

  public static EycaDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EycaDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from eyca_detail for this cast to hold, because the layout id selects the
    // binding class.
    return (EycaDetailBinding)bind(component, view, R.layout.eyca_detail);
  }
}
