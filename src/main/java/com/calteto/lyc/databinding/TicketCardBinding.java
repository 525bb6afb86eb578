/*
 * Declares the data-bound view holder for the ticket_card layout: seven views as final fields plus
 * the Ticket being shown, held in mCoupon. Subclasses supply setCoupon and the code that copies
 * ticket values into the views. The static inflate and bind methods route through ViewDataBinding,
 * which chooses the concrete holder for R.layout.ticket_card. Overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;
import com.calteto.lyc.model.Ticket;

public abstract class TicketCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView data;

  @NonNull
  public final TextView labelData;

  @NonNull
  public final TextView labelOra;

  @NonNull
  public final TextView labelTipologia;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipologia;

  /**
   * setCoupon in the subclass writes this field, and getCoupon returns it unchanged. Null is
   * allowed.
   */
  @Bindable
  protected Ticket mCoupon;

  protected TicketCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView data, @NonNull TextView labelData, @NonNull TextView labelOra,
      @NonNull TextView labelTipologia, @NonNull RadioButton radioButton, @NonNull TextView time,
      @NonNull TextView tipologia) {
    // _localFieldCount is the number of observable fields this holder watches for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.data = data;
    this.labelData = labelData;
    this.labelOra = labelOra;
    this.labelTipologia = labelTipologia;
    this.radioButton = radioButton;
    this.time = time;
    this.tipologia = tipologia;
  }

  public abstract void setCoupon(@Nullable Ticket coupon);

  @Nullable
  public Ticket getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so the inflater itself does any attaching to root.
    return ViewDataBinding.<TicketCardBinding>inflateInternal(inflater, R.layout.ticket_card, root, attachToRoot, component);
  }

  @NonNull
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketCardBinding>inflateInternal(inflater, R.layout.ticket_card, null, false, component);
  }

  @NonNull
  public static TicketCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from ticket_card, since bind looks up the holder by
    // that layout ID.
    return (TicketCardBinding)bind(component, view, R.layout.ticket_card);
  }
}
