/*
 * Holds typed references to the nine controls of the filter layout: a filter button, a category
 * list, three check boxes, three text inputs and a title. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind searches
 * for each child by id in a fixed order and creates the binding only after all nine are found, so
 * each public field is non-null. The first missing view aborts the search and is named in a
 * NullPointerException.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calteto.lyc.R;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFiltra;

  @NonNull
  public final RecyclerView categoriaList;

  @NonNull
  public final CheckBox checkBoxConvenzioni;

  @NonNull
  public final CheckBox checkBoxEventi;

  @NonNull
  public final CheckBox checkBoxWeb;

  @NonNull
  public final EditText editCerca;

  @NonNull
  public final EditText editComune;

  @NonNull
  public final EditText editProvincia;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind creates instances, after all nine lookups have succeeded.
   */
  private FilterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonFiltra,
      @NonNull RecyclerView categoriaList, @NonNull CheckBox checkBoxConvenzioni,
      @NonNull CheckBox checkBoxEventi, @NonNull CheckBox checkBoxWeb, @NonNull EditText editCerca,
      @NonNull EditText editComune, @NonNull EditText editProvincia, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonFiltra = buttonFiltra;
    this.categoriaList = categoriaList;
    this.checkBoxConvenzioni = checkBoxConvenzioni;
    this.checkBoxEventi = checkBoxEventi;
    this.checkBoxWeb = checkBoxWeb;
    this.editCerca = editCerca;
    this.editComune = editComune;
    this.editProvincia = editProvincia;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than the parent, and bind requires that
    // root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break it still identifies the view that was
    // not found.
    int id;
    // Breaking out of the labelled block skips the constructor call and falls through to the error
    // path below.
    missingId: {
      id = R.id.button_filtra;
      MaterialButton buttonFiltra = ViewBindings.findChildViewById(rootView, id);
      if (buttonFiltra == null) {
        break missingId;
      }

      id = R.id.categoria_list;
      RecyclerView categoriaList = ViewBindings.findChildViewById(rootView, id);
      if (categoriaList == null) {
        break missingId;
      }

      id = R.id.checkBoxConvenzioni;
      CheckBox checkBoxConvenzioni = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxConvenzioni == null) {
        break missingId;
      }

      id = R.id.checkBoxEventi;
      CheckBox checkBoxEventi = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEventi == null) {
        break missingId;
      }

      id = R.id.checkBoxWeb;
      CheckBox checkBoxWeb = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWeb == null) {
        break missingId;
      }

      id = R.id.editCerca;
      EditText editCerca = ViewBindings.findChildViewById(rootView, id);
      if (editCerca == null) {
        break missingId;
      }

      id = R.id.editComune;
      EditText editComune = ViewBindings.findChildViewById(rootView, id);
      if (editComune == null) {
        break missingId;
      }

      id = R.id.editProvincia;
      EditText editProvincia = ViewBindings.findChildViewById(rootView, id);
      if (editProvincia == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top-level view type
      // throws ClassCastException.
      return new FilterBinding((ConstraintLayout) rootView, buttonFiltra, categoriaList,
          checkBoxConvenzioni, checkBoxEventi, checkBoxWeb, editCerca, editComune, editProvincia,
          title);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
