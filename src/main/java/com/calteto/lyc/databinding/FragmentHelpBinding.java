/*
 * Binds the views of the fragment_help layout into typed fields so callers skip repeated lookups.
 * The inflate overloads build the tree from R.layout.fragment_help and pass it to bind. bind
 * resolves ten children by id in a fixed order and hands them, with the root, to the private
 * constructor. A missing child stops construction with a NullPointerException naming its id, so a
 * built instance holds every view. The root must be a ConstraintLayout, since bind casts it.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerIg;

  @NonNull
  public final TextView helpig;

  @NonNull
  public final TextView helpmail;

  @NonNull
  public final LinearLayout igLinear;

  @NonNull
  public final ImageView imageIg;

  @NonNull
  public final ImageView imageMail;

  @NonNull
  public final LinearLayout mailLinear;

  @NonNull
  public final TextView textIg;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textTelefono;

  /**
   * Private, so bind is the only way to get an instance, and every field holds a view that bind
   * actually found.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerIg,
      @NonNull TextView helpig, @NonNull TextView helpmail, @NonNull LinearLayout igLinear,
      @NonNull ImageView imageIg, @NonNull ImageView imageMail, @NonNull LinearLayout mailLinear,
      @NonNull TextView textIg, @NonNull TextView textMail, @NonNull TextView textTelefono) {
    this.rootView = rootView;
    this.dividerIg = dividerIg;
    this.helpig = helpig;
    this.helpmail = helpmail;
    this.igLinear = igLinear;
    this.imageIg = imageIg;
    this.imageMail = imageMail;
    this.mailLinear = mailLinear;
    this.textIg = textIg;
    this.textMail = textMail;
    this.textTelefono = textTelefono;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root, which bind needs;
    // attaching with true would return the parent instead. Passing parent still lets the inflater
    // build the root's layout params. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    // Lookups run in field order, so when several children are absent the first one checked is
    // reported; for example, with helpig present and helpmail absent, the block breaks with id
    // left at R.id.helpmail.
    missingId: {
      id = R.id.divider_ig;
      View dividerIg = ViewBindings.findChildViewById(rootView, id);
      if (dividerIg == null) {
        break missingId;
      }

      id = R.id.helpig;
      TextView helpig = ViewBindings.findChildViewById(rootView, id);
      if (helpig == null) {
        break missingId;
      }

      id = R.id.helpmail;
      TextView helpmail = ViewBindings.findChildViewById(rootView, id);
      if (helpmail == null) {
        break missingId;
      }

      id = R.id.ig_linear;
      LinearLayout igLinear = ViewBindings.findChildViewById(rootView, id);
      if (igLinear == null) {
        break missingId;
      }

      id = R.id.imageIg;
      ImageView imageIg = ViewBindings.findChildViewById(rootView, id);
      if (imageIg == null) {
        break missingId;
      }

      id = R.id.imageMail;
      ImageView imageMail = ViewBindings.findChildViewById(rootView, id);
      if (imageMail == null) {
        break missingId;
      }

      id = R.id.mail_linear;
      LinearLayout mailLinear = ViewBindings.findChildViewById(rootView, id);
      if (mailLinear == null) {
        break missingId;
      }

      id = R.id.textIg;
      TextView textIg = ViewBindings.findChildViewById(rootView, id);
      if (textIg == null) {
        break missingId;
      }

      id = R.id.textMail;
      TextView textMail = ViewBindings.findChildViewById(rootView, id);
      if (textMail == null) {
        break missingId;
      }

      id = R.id.textTelefono;
      TextView textTelefono = ViewBindings.findChildViewById(rootView, id);
      if (textTelefono == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new FragmentHelpBinding((ConstraintLayout) rootView, dividerIg, helpig, helpmail,
          igLinear, imageIg, imageMail, mailLinear, textIg, textMail, textTelefono);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
