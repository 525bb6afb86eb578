/*
 * Gives typed access to the three required views of the sotrico_notifiche layout: a text view, a
 * list and a progress bar. Callers either inflate the layout through inflate, which hands the new
 * root to bind, or pass an existing root to bind directly. bind finds every view before it calls
 * the private constructor, so a holder never exists with a field left unset. getRoot returns the
 * ConstraintLayout that contains them.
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

public final class SotricoNotificheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  private SotricoNotificheBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView list, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SotricoNotificheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SotricoNotificheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters. When attachToParent is
    // true the view is added here instead, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sotrico_notifiche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SotricoNotificheBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // This text view is found by the platform ID android.R.id.empty, not by an app ID.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws.
      return new SotricoNotificheBinding((ConstraintLayout) rootView, empty, list, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
