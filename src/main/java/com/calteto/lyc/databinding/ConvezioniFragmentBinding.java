/*
 * Holds the views of the convezioni_fragment layout: a RecyclerView, a TextView with the platform
 * id empty, and a ProgressBar. inflate inflates detached, adds the root to the parent only when
 * asked, and then calls bind. bind finds each view by id and throws a NullPointerException naming
 * the first id it does not find.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class ConvezioniFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView convenzioniList;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ProgressBar progress;

  private ConvezioniFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView convenzioniList, @NonNull TextView empty,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.convenzioniList = convenzioniList;
    this.empty = empty;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvezioniFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvezioniFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent is touched only by addView; with attachToParent true, a
    // null parent throws.
    View root = inflater.inflate(R.layout.convezioni_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvezioniFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.convenzioni_list;
      RecyclerView convenzioniList = ViewBindings.findChildViewById(rootView, id);
      if (convenzioniList == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.empty rather than an app id, so the layout must declare
      // the view with that id.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ConvezioniFragmentBinding((ConstraintLayout) rootView, convenzioniList, empty,
          progress);
    }
    // Reached only through a break above, so id still holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
