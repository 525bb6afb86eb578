/*
 * Gives typed access to the views of the card screen, with the included card front held as a
 * nested LayoutCardBinding rather than as a view. bind checks eight ids in a fixed order and
 * builds the binding only when every one is found. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and end in bind.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

/**
 * View binding for lyc_card. The card front is an included layout_card, bound as its own
 * LayoutCardBinding.
 */
public final class LycCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton barcodeButton;

  /**
   * Bound from the include's root view, so the included views are reached through this nested
   * binding, not through fields of this class.
   */
  @NonNull
  public final LayoutCardBinding cardFront;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final LinearLayout linearInfoText;

  @NonNull
  public final ConstraintLayout lycErrorCardLayout;

  @NonNull
  public final Button lycGotItBtn;

  @NonNull
  public final RadioButton qrcodeButton;

  @NonNull
  public final RadioGroup radioGroup;

  private LycCardBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton barcodeButton,
      @NonNull LayoutCardBinding cardFront, @NonNull ImageView imageCode,
      @NonNull LinearLayout linearInfoText, @NonNull ConstraintLayout lycErrorCardLayout,
      @NonNull Button lycGotItBtn, @NonNull RadioButton qrcodeButton,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.barcodeButton = barcodeButton;
    this.cardFront = cardFront;
    this.imageCode = imageCode;
    this.linearInfoText = linearInfoText;
    this.lycErrorCardLayout = lycErrorCardLayout;
    this.lycGotItBtn = lycGotItBtn;
    this.qrcodeButton = qrcodeButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LycCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LycCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the parent, when given, only supplies
    // layout params until addView below attaches it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lyc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LycCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out with id set to it, so if both
    // image_code and radio_group are missing only image_code is reported.
    missingId: {
      id = R.id.barcode_button;
      RadioButton barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      // The include carries the id card_front, which is also the root id of layout_card.
      id = R.id.card_front;
      // findChildViewById searches the children of rootView, not rootView itself.
      View cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }
      // Runs before the later ids are checked, so a failure inside it surfaces ahead of a missing
      // image_code or any later view.
      LayoutCardBinding binding_cardFront = LayoutCardBinding.bind(cardFront);

      id = R.id.image_code;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      id = R.id.linear_info_text;
      LinearLayout linearInfoText = ViewBindings.findChildViewById(rootView, id);
      if (linearInfoText == null) {
        break missingId;
      }

      id = R.id.lyc_error_card_layout;
      ConstraintLayout lycErrorCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (lycErrorCardLayout == null) {
        break missingId;
      }

      id = R.id.lyc_got_it_btn;
      Button lycGotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (lycGotItBtn == null) {
        break missingId;
      }

      id = R.id.qrcode_button;
      RadioButton qrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LycCardBinding((ConstraintLayout) rootView, barcodeButton, binding_cardFront,
          imageCode, linearInfoText, lycErrorCardLayout, lycGotItBtn, qrcodeButton, radioGroup);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
