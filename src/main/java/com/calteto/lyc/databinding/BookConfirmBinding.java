/*
 * Holds typed references to the views of the book_confirm layout: a coupon list button, the event
 * title text, and label and value pairs for data, time and tipologia. inflate builds the tree from
 * R.layout.book_confirm and passes the root to bind. bind finds each child by ID in a fixed order
 * and throws a NullPointerException naming the first missing one. The root is a MaterialCardView,
 * which bind exposes both through getRoot and through the cardBook field.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calteto.lyc.R;

public final class BookConfirmBinding implements ViewBinding {
  /**
   * Same object as cardBook; both come from the one view passed to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonCouponList;

  /**
   * bind does not search for this view by ID; it assigns the root itself, so this field can never
   * be the cause of the missing-view exception.
   */
  @NonNull
  public final MaterialCardView cardBook;

  @NonNull
  public final TextView dataLabel;

  @NonNull
  public final TextView dataValue;

  @NonNull
  public final TextView textViewEventTitle;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView tipologiaLabel;

  @NonNull
  public final TextView tipologiaValue;

  @NonNull
  public final TextView title;

  private BookConfirmBinding(@NonNull MaterialCardView rootView, @NonNull Button buttonCouponList,
      @NonNull MaterialCardView cardBook, @NonNull TextView dataLabel, @NonNull TextView dataValue,
      @NonNull TextView textViewEventTitle, @NonNull TextView timeLabel,
      @NonNull TextView timeValue, @NonNull TextView tipologiaLabel,
      @NonNull TextView tipologiaValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCouponList = buttonCouponList;
    this.cardBook = cardBook;
    this.dataLabel = dataLabel;
    this.dataValue = dataValue;
    this.textViewEventTitle = textViewEventTitle;
    this.timeLabel = timeLabel;
    this.timeValue = timeValue;
    this.tipologiaLabel = tipologiaLabel;
    this.tipologiaValue = tipologiaValue;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's XML layout params are not applied until the caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the add happens explicitly below; parent, if given,
    // still supplies layout params for the card.
    View root = inflater.inflate(R.layout.book_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      // This lookup runs first, so when the button and other children are all missing, the
      // exception names button_coupon_list.
      id = R.id.button_coupon_list;
      Button buttonCouponList = ViewBindings.findChildViewById(rootView, id);
      if (buttonCouponList == null) {
        break missingId;
      }

      // The card is the root view itself.
      MaterialCardView cardBook = (MaterialCardView) rootView;

      // Labels and values are separate TextViews with their own IDs, so a layout that drops only a
      // value view still fails bind.
      id = R.id.data_label;
      TextView dataLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.data_value;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.textViewEventTitle;
      TextView textViewEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventTitle == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.time_value;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.tipologia_label;
      TextView tipologiaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipologiaLabel == null) {
        break missingId;
      }

      id = R.id.tipologia_value;
      TextView tipologiaValue = ViewBindings.findChildViewById(rootView, id);
      if (tipologiaValue == null) {
        break missingId;
      }

      // title is the last lookup; reaching the return means all eight ID-based lookups succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here to fill rootView, so the first and third arguments are the
      // same card instance.
      return new BookConfirmBinding((MaterialCardView) rootView, buttonCouponList, cardBook,
          dataLabel, dataValue, textViewEventTitle, timeLabel, timeValue, tipologiaLabel,
          tipologiaValue, title);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
