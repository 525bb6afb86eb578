/*
 * Declares the typed view references and the notification variable for the notification item
 * layout, while NotificaItemBindingImpl supplies the actual binding logic. The static inflate and
 * bind methods resolve the layout through ViewDataBinding, which builds the concrete binding for
 * notifica_item. The overloads without a component argument fill it in from DataBindingUtil's
 * default component. Reads go through getNotification, and writes go through the abstract
 * setNotification so the implementation can mark its views for rebinding.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;
import com.calteto.lyc.model.Notification;

public abstract class NotificaItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  /**
   * This is a plain View, not a TextView. The implementation finds it by id and never writes to
   * it.
   */
  @NonNull
  public final View distanceBoxStorico;

  @NonNull
  public final TextView distanceStorico;

  @NonNull
  public final ImageView logoLycStorico;

  @NonNull
  public final TextView titolo;

  /**
   * Only setNotification in the implementation assigns this field. executeBindings reads it to
   * fill the three text views.
   */
  @Bindable
  protected Notification mNotification;

  protected NotificaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, View distanceBoxStorico, TextView distanceStorico, ImageView logoLycStorico,
      TextView titolo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.distanceBoxStorico = distanceBoxStorico;
    this.distanceStorico = distanceStorico;
    this.logoLycStorico = logoLycStorico;
    this.titolo = titolo;
  }

  public abstract void setNotification(@Nullable Notification notification);

  @Nullable
  public Notification getNotification() {
    return mNotification;
  }

  @NonNull
  public static NotificaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, so root must be non-null in
    // that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built for the inflated view.
    return ViewDataBinding.<NotificaItemBinding>inflateInternal(inflater, R.layout.notifica_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must place the returned root into a container.
    return ViewDataBinding.<NotificaItemBinding>inflateInternal(inflater, R.layout.notifica_item, null, false, component);
  }

  @NonNull
  public static NotificaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from notifica_item. The base bind call looks up the
    // binding by that layout id.
    return (NotificaItemBinding)bind(component, view, R.layout.notifica_item);
  }
}
