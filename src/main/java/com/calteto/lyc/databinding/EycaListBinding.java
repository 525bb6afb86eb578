/*
 * Holds typed references to the four views of the eyca_list layout (a list, an empty-state text, a
 * map button and a progress bar) next to its ConstraintLayout root. Both inflate overloads build
 * the view tree and hand it to bind. bind looks up each child by id and creates the binding only
 * when all four are found, so every public field is non-null.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calteto.lyc.R;

public final class EycaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView discountList;

  @NonNull
  public final TextView emptyEyca;

  @NonNull
  public final FloatingActionButton map;

  @NonNull
  public final ProgressBar progressBar;

  private EycaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discountList, @NonNull TextView emptyEyca,
      @NonNull FloatingActionButton map, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.discountList = discountList;
    this.emptyEyca = emptyEyca;
    this.map = map;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EycaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EycaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, and
    // bind needs that root. The view is added to parent by hand afterwards, so a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.eyca_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EycaListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the missing view and the error
    // message reports it.
    missingId: {
      id = R.id.discount_list;
      RecyclerView discountList = ViewBindings.findChildViewById(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      id = R.id.empty_eyca;
      TextView emptyEyca = ViewBindings.findChildViewById(rootView, id);
      if (emptyEyca == null) {
        break missingId;
      }

      id = R.id.map;
      FloatingActionButton map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new EycaListBinding((ConstraintLayout) rootView, discountList, emptyEyca, map,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
