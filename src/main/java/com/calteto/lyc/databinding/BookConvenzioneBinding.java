/*
 * Declares the view fields of the book_convenzione layout as an abstract ViewDataBinding. The
 * static inflate methods call ViewDataBinding.inflateInternal with R.layout.book_convenzione, and
 * the bind methods call the inherited bind with that layout ID. The data-binding library chooses
 * the concrete subclass and fills the fields through the protected constructor. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so those and the
 * deprecated overloads follow the same path.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;

/**
 * Abstract, so callers get an instance only through inflate or bind, which return a subclass that
 * passes the views to the constructor.
 */
public abstract class BookConvenzioneBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView bookTicketImg;

  @NonNull
  public final Button buttonPrenota;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final View line;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView plus;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final TextView ticketQuantity;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the binding
   * tracks; the subclass shown passes 0.
   */
  protected BookConvenzioneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView bookTicketImg, Button buttonPrenota, TextView eventTitle, View line,
      ShapeableImageView logo, TextView minus, TextView plus, TextView quantityLabel,
      TextView ticketQuantity, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookTicketImg = bookTicketImg;
    this.buttonPrenota = buttonPrenota;
    this.eventTitle = eventTitle;
    this.line = line;
    this.logo = logo;
    this.minus = minus;
    this.plus = plus;
    this.quantityLabel = quantityLabel;
    this.ticketQuantity = ticketQuantity;
    this.title = title;
  }

  @NonNull
  public static BookConvenzioneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through to the library, which does the attaching itself, unlike the
    // view-binding classes that call addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookConvenzioneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the library result be returned as BookConvenzioneBinding
    // without a cast.
    return ViewDataBinding.<BookConvenzioneBinding>inflateInternal(inflater, R.layout.book_convenzione, root, attachToRoot, component);
  }

  @NonNull
  public static BookConvenzioneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookConvenzioneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is never added to any container
    // here.
    return ViewDataBinding.<BookConvenzioneBinding>inflateInternal(inflater, R.layout.book_convenzione, null, false, component);
  }

  public static BookConvenzioneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookConvenzioneBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding keyed by layout ID, hence the cast; it succeeds
    // only if the view was inflated from book_convenzione.
    return (BookConvenzioneBinding)bind(component, view, R.layout.book_convenzione);
  }
}
