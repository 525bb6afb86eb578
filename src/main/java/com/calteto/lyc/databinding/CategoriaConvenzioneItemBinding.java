/*
 * Declares the typed handle for the categoria_convenzione_item layout: four view references, a
 * bindable CategorieHome slot and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind resolves the binding for a view
 * already inflated from it. A concrete subclass must supply setCategoria.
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
import com.calteto.lyc.R;
import com.calteto.lyc.model.CategorieHome;

public abstract class CategoriaConvenzioneItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * Read by getCategoria and stays null until a subclass assigns it.
   */
  @Bindable
  protected CategorieHome mCategoria;

  protected CategoriaConvenzioneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, Guideline guideline, ImageView imageView, TextView title) {
    // The local field count tells the base class how many observables it may watch; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.guideline = guideline;
    this.imageView = imageView;
    this.title = title;
  }

  public abstract void setCategoria(@Nullable CategorieHome categoria);

  @Nullable
  public CategorieHome getCategoria() {
    return mCategoria;
  }

  @NonNull
  public static CategoriaConvenzioneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; when attachToRoot is true, root is the parent that
    // receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoriaConvenzioneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; inflateInternal inflates this layout and returns the binding created
    // for it.
    return ViewDataBinding.<CategoriaConvenzioneItemBinding>inflateInternal(inflater, R.layout.categoria_convenzione_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoriaConvenzioneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoriaConvenzioneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoriaConvenzioneItemBinding>inflateInternal(inflater, R.layout.categoria_convenzione_item, null, false, component);
  }

  public static CategoriaConvenzioneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoriaConvenzioneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for view under this layout id and narrows it to this type.
    return (CategoriaConvenzioneItemBinding)bind(component, view, R.layout.categoria_convenzione_item);
  }
}
