/*
 * Declares the view fields of the book_ticket layout as an abstract ViewDataBinding: date and
 * ticket controls, a quantity selector, a ticket list and a booking button. The static inflate
 * methods call ViewDataBinding.inflateInternal with R.layout.book_ticket, and the bind methods
 * call the inherited bind with that layout ID. The data-binding library returns a concrete
 * subclass that fills the fields through the protected constructor. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;

/**
 * Abstract, so instances come only from inflate or bind, with the subclass supplying the views to
 * the constructor.
 */
public abstract class BookTicketBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView bookTicketImg;

  @NonNull
  public final Button buttonPrenota;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView future;

  @NonNull
  public final View line;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView past;

  @NonNull
  public final TextView plus;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final MaterialButton selectDate;

  /**
   * A RecyclerView shows items only after the caller sets an adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView ticketList;

  @NonNull
  public final TextView ticketQuantity;

  @NonNull
  public final TextView title;

  /**
   * Parameter order must match what the subclass passes; several parameters share the TextView
   * type, so a swap compiles but binds the wrong views.
   */
  protected BookTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView bookTicketImg, Button buttonPrenota, TextView eventTitle, TextView future,
      View line, ShapeableImageView logo, TextView minus, TextView past, TextView plus,
      TextView quantityLabel, MaterialButton selectDate, RecyclerView ticketList,
      TextView ticketQuantity, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookTicketImg = bookTicketImg;
    this.buttonPrenota = buttonPrenota;
    this.eventTitle = eventTitle;
    this.future = future;
    this.line = line;
    this.logo = logo;
    this.minus = minus;
    this.past = past;
    this.plus = plus;
    this.quantityLabel = quantityLabel;
    this.selectDate = selectDate;
    this.ticketList = ticketList;
    this.ticketQuantity = ticketQuantity;
    this.title = title;
  }

  @NonNull
  public static BookTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed to the library, which attaches the root itself when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the library result as BookTicketBinding without a cast.
    return ViewDataBinding.<BookTicketBinding>inflateInternal(inflater, R.layout.book_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static BookTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root to a
    // container.
    return ViewDataBinding.<BookTicketBinding>inflateInternal(inflater, R.layout.book_ticket, null, false, component);
  }

  public static BookTicketBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the deprecated overload with
    // DataBindingUtil.getDefaultComponent() as its argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from book_ticket, since the inherited bind
    // returns the binding for that layout ID.
    return (BookTicketBinding)bind(component, view, R.layout.book_ticket);
  }
}
