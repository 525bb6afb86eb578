/*
 * Declares the abstract data-binding type for the eyca_card layout. It exposes twelve child views
 * as final fields and holds the Convenzione shown on the card, while a concrete subclass sets that
 * value and writes the views. The static inflate and bind methods hand off to ViewDataBinding with
 * the eyca_card layout id, and they return whichever concrete binding the data-binding library
 * maps to that layout.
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
import com.calteto.lyc.model.Convenzione;

public abstract class EycaCardBinding extends ViewDataBinding {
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

  @Bindable
  protected Convenzione mConvenzione;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected EycaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView convenzioneSconto, TextView distance, View distanceBox,
      Guideline guideline, Guideline guidelineOuter, ShapeableImageView imageLogoConvenzione,
      MaterialCardView largeCard, ImageView logoCategoria, MaterialCardView smallCard,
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
   * EycaCardBindingImpl stores the value and requests a rebind rather than writing the views at
   * once.
   */
  public abstract void setConvenzione(@Nullable Convenzione convenzione);

  @Nullable
  public Convenzione getConvenzione() {
    return mConvenzione;
  }

  @NonNull
  public static EycaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; the overloads that take a component
    // explicitly are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EycaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.eyca_card and builds its binding; with attachToRoot true
    // the card is added to root.
    return ViewDataBinding.<EycaCardBinding>inflateInternal(inflater, R.layout.eyca_card, root, attachToRoot, component);
  }

  @NonNull
  public static EycaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EycaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the card is inflated detached and the layout_ attributes on
    // its root are not turned into layout params.
    return ViewDataBinding.<EycaCardBinding>inflateInternal(inflater, R.layout.eyca_card, null, false, component);
  }

  public static EycaCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EycaCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from eyca_card; the layout id tells the library
    // which binding class to build.
    return (EycaCardBinding)bind(component, view, R.layout.eyca_card);
  }
}
