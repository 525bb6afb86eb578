/*
 * Binds the layout_card layout into typed fields for its TextViews and five ConstraintLayout
 * Guidelines. The inflate overloads inflate R.layout.layout_card and hand the tree to bind. bind
 * resolves the children by id in a fixed order and reuses the root itself as cardFront. The first
 * missing child ends bind with a NullPointerException naming its id; otherwise every view goes to
 * the private constructor, so a built instance has no null field.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class LayoutCardBinding implements ViewBinding {
  /**
   * Same object as cardFront; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardActiveTo;

  /**
   * Assigned from the root in bind rather than found by id, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout cardFront;

  @NonNull
  public final TextView cardNameSurnameEnLabel;

  @NonNull
  public final TextView cardNameSurnameLabel;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardNumberEn;

  @NonNull
  public final TextView cardNumberIt;

  @NonNull
  public final TextView cardOwner;

  @NonNull
  public final TextView cardUserBirthday;

  @NonNull
  public final TextView cardUserBirthdayEn;

  @NonNull
  public final TextView cardUserBirthdayIt;

  @NonNull
  public final TextView cardValidToLabel;

  @NonNull
  public final TextView cardValidToLabelEn;

  /**
   * Guidelines are looked up and checked like the TextViews, so a layout lacking any one of them
   * also fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineCard;

  @NonNull
  public final Guideline guidelineName;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final Guideline guidelineVerticalQuarter;

  /**
   * Private, so bind is the only way to get an instance, and each argument is a view its lookup
   * actually returned.
   */
  private LayoutCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardActiveTo,
      @NonNull ConstraintLayout cardFront, @NonNull TextView cardNameSurnameEnLabel,
      @NonNull TextView cardNameSurnameLabel, @NonNull TextView cardNumber,
      @NonNull TextView cardNumberEn, @NonNull TextView cardNumberIt, @NonNull TextView cardOwner,
      @NonNull TextView cardUserBirthday, @NonNull TextView cardUserBirthdayEn,
      @NonNull TextView cardUserBirthdayIt, @NonNull TextView cardValidToLabel,
      @NonNull TextView cardValidToLabelEn, @NonNull Guideline guideline,
      @NonNull Guideline guidelineCard, @NonNull Guideline guidelineName,
      @NonNull Guideline guidelineTitle, @NonNull Guideline guidelineVerticalQuarter) {
    this.rootView = rootView;
    this.cardActiveTo = cardActiveTo;
    this.cardFront = cardFront;
    this.cardNameSurnameEnLabel = cardNameSurnameEnLabel;
    this.cardNameSurnameLabel = cardNameSurnameLabel;
    this.cardNumber = cardNumber;
    this.cardNumberEn = cardNumberEn;
    this.cardNumberIt = cardNumberIt;
    this.cardOwner = cardOwner;
    this.cardUserBirthday = cardUserBirthday;
    this.cardUserBirthdayEn = cardUserBirthdayEn;
    this.cardUserBirthdayIt = cardUserBirthdayIt;
    this.cardValidToLabel = cardValidToLabel;
    this.cardValidToLabelEn = cardValidToLabelEn;
    this.guideline = guideline;
    this.guidelineCard = guidelineCard;
    this.guidelineName = guidelineName;
    this.guidelineTitle = guidelineTitle;
    this.guidelineVerticalQuarter = guidelineVerticalQuarter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root, which bind needs. addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    // Lookups run in field order and stop at the first absent child. For example, with
    // card_active_to through card_number present and card_number_en absent, id is
    // R.id.card_number_en when the block breaks.
    missingId: {
      id = R.id.card_active_to;
      TextView cardActiveTo = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveTo == null) {
        break missingId;
      }

      // The root is cast here, not looked up, and id keeps R.id.card_active_to. A root of another
      // type throws ClassCastException at this step, before any later child is checked.
      ConstraintLayout cardFront = (ConstraintLayout) rootView;

      id = R.id.card_name_surname_en_label;
      TextView cardNameSurnameEnLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNameSurnameEnLabel == null) {
        break missingId;
      }

      id = R.id.card_name_surname_label;
      TextView cardNameSurnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNameSurnameLabel == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_en;
      TextView cardNumberEn = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEn == null) {
        break missingId;
      }

      id = R.id.card_number_it;
      TextView cardNumberIt = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberIt == null) {
        break missingId;
      }

      id = R.id.cardOwner;
      TextView cardOwner = ViewBindings.findChildViewById(rootView, id);
      if (cardOwner == null) {
        break missingId;
      }

      id = R.id.card_user_birthday;
      TextView cardUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (cardUserBirthday == null) {
        break missingId;
      }

      id = R.id.card_user_birthday_en;
      TextView cardUserBirthdayEn = ViewBindings.findChildViewById(rootView, id);
      if (cardUserBirthdayEn == null) {
        break missingId;
      }

      id = R.id.card_user_birthday_it;
      TextView cardUserBirthdayIt = ViewBindings.findChildViewById(rootView, id);
      if (cardUserBirthdayIt == null) {
        break missingId;
      }

      id = R.id.card_valid_to_label;
      TextView cardValidToLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardValidToLabel == null) {
        break missingId;
      }

      id = R.id.card_valid_to_label_en;
      TextView cardValidToLabelEn = ViewBindings.findChildViewById(rootView, id);
      if (cardValidToLabelEn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_card;
      Guideline guidelineCard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCard == null) {
        break missingId;
      }

      id = R.id.guideline_name;
      Guideline guidelineName = ViewBindings.findChildViewById(rootView, id);
      if (guidelineName == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, control reaches the return and the throw below
      // is skipped.
      id = R.id.guideline_vertical_quarter;
      Guideline guidelineVerticalQuarter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalQuarter == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as cardFront, both the same
      // ConstraintLayout.
      return new LayoutCardBinding((ConstraintLayout) rootView, cardActiveTo, cardFront,
          cardNameSurnameEnLabel, cardNameSurnameLabel, cardNumber, cardNumberEn, cardNumberIt,
          cardOwner, cardUserBirthday, cardUserBirthdayEn, cardUserBirthdayIt, cardValidToLabel,
          cardValidToLabelEn, guideline, guidelineCard, guidelineName, guidelineTitle,
          guidelineVerticalQuarter);
    }
    // Reached only through a break; id is the failed lookup's id, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
