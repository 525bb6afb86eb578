/*
 * Holds typed references to five child views of the dialog_checkbox layout and to its
 * ConstraintLayout root, with no data variables. Both inflate methods inflate that layout and pass
 * the result to bind. bind looks each child up by id and builds an instance only when all five are
 * found. Fields are final and set once in the private constructor, which only bind calls.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class DialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox dialogCheck;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NestedScrollView nestedScrollDialog;

  private DialogCheckboxBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox dialogCheck,
      @NonNull TextView dialogDescription, @NonNull Button dialogOk, @NonNull Guideline guideline,
      @NonNull NestedScrollView nestedScrollDialog) {
    this.rootView = rootView;
    this.dialogCheck = dialogCheck;
    this.dialogDescription = dialogDescription;
    this.dialogOk = dialogOk;
    this.guideline = guideline;
    this.nestedScrollDialog = nestedScrollDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets LayoutInflater give the root layout params from
    // parent; attaching is done separately below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckboxBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can name it
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still naming
    // the view that failed. Only when all five lookups succeed does the return inside run.
    missingId: {
      id = R.id.dialog_check;
      CheckBox dialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheck == null) {
        break missingId;
      }

      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nested_scroll_dialog;
      NestedScrollView nestedScrollDialog = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollDialog == null) {
        break missingId;
      }

      // Assumes the given root is a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new DialogCheckboxBinding((ConstraintLayout) rootView, dialogCheck, dialogDescription,
          dialogOk, guideline, nestedScrollDialog);
    }
    // getResourceName yields the full resource name of the id. For example, a missing dialog_ok
    // produces a message ending in ":id/dialog_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
