/*
 * Abstract base that holds the views of the event_item layout plus one bindable EventoHome, and
 * offers static ways to inflate or bind that layout. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding's inflateInternal or bind for
 * R.layout.event_item. setEvento is left abstract. EventItemBindingImpl implements it by storing
 * the value in mEvento and scheduling a rebind, so getEvento returns the last value set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;
import com.calteto.lyc.model.EventoHome;

public abstract class EventItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView distance;

  @NonNull
  public final View distanceBox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textDescrizione;

  @NonNull
  public final TextView textMacroevento;

  @NonNull
  public final TextView textTitolo;

  @Bindable
  protected EventoHome mEvento;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views arrive already resolved by the
   * subclass, and their order must match these parameters exactly, since several share the type
   * TextView or View.
   */
  protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView distance, View distanceBox, Guideline guideline, ShapeableImageView imageView,
      View line, ImageView logo, TextView textData, TextView textDescrizione,
      TextView textMacroevento, TextView textTitolo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distance = distance;
    this.distanceBox = distanceBox;
    this.guideline = guideline;
    this.imageView = imageView;
    this.line = line;
    this.logo = logo;
    this.textData = textData;
    this.textDescrizione = textDescrizione;
    this.textMacroevento = textMacroevento;
    this.textTitolo = textTitolo;
  }

  public abstract void setEvento(@Nullable EventoHome Evento);

  @Nullable
  public EventoHome getEvento() {
    return mEvento;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Callers needing a non-default component must use the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.event_item and returns the binding the library creates for
    // it; the type argument only fixes the return type.
    return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, root, attachToRoot, component);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, null, false, component);
  }

  public static EventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast depends on the library producing a binding of this
    // type for event_item.
    return (EventItemBinding)bind(component, view, R.layout.event_item);
  }
}
