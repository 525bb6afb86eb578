/*
 * Declares the views of the convenzioni_item layout as public final fields and holds the
 * ConvenzioneHome shown in it. Every static inflate and bind method ends in inflateInternal or the
 * base bind with R.layout.convenzioni_item, so the concrete binding the library creates fills the
 * fields. setConvenzione is left abstract; the subclass implementation stores into mConvenzione
 * and schedules a rebind.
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
import com.calteto.lyc.model.ConvenzioneHome;

public abstract class ConvenzioniItemBinding extends ViewDataBinding {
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
  public final ImageView logoCategoria;

  @NonNull
  public final MaterialCardView smallCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setConvenzione; getConvenzione returns it as is, and it is null
   * until a value is set.
   */
  @Bindable
  protected ConvenzioneHome mConvenzione;

  protected ConvenzioniItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView convenzioneSconto, TextView distance, View distanceBox,
      Guideline guideline, Guideline guidelineOuter, ShapeableImageView imageLogoConvenzione,
      MaterialCardView largeCard, ImageView logoCategoria, MaterialCardView smallCard,
      TextView subtitle, TextView title) {
    // The local field count goes to the base class; the subclass passes 0 because it observes no
    // fields.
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

  public abstract void setConvenzione(@Nullable ConvenzioneHome convenzione);

  @Nullable
  public ConvenzioneHome getConvenzione() {
    return mConvenzione;
  }

  @NonNull
  public static ConvenzioniItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConvenzioniItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ConvenzioniItemBinding>inflateInternal(inflater, R.layout.convenzioni_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConvenzioniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConvenzioniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ConvenzioniItemBinding>inflateInternal(inflater, R.layout.convenzioni_item, null, false, component);
  }

  public static ConvenzioniItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConvenzioniItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from convenzioni_item; the result of the base bind is cast
    // to this type.
    return (ConvenzioniItemBinding)bind(component, view, R.layout.convenzioni_item);
  }
}
