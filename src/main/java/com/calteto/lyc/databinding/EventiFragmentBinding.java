/*
 * Binds the events list screen by plain view lookup: inflate builds the eventi_fragment layout,
 * and bind finds six required children by id. If any child is missing, bind throws an exception
 * that names the first id not found. The returned object only holds references and sets nothing on
 * the views.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class EventiFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView eventiList;

  @NonNull
  public final ImageView mappamondo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final Group titleGroup;

  private EventiFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView eventiList, @NonNull ImageView mappamondo,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull Group titleGroup) {
    this.rootView = rootView;
    this.empty = empty;
    this.eventiList = eventiList;
    this.mappamondo = mappamondo;
    this.progress = progress;
    this.title = title;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root. When
    // attachToParent is true the view is added to parent afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.eventi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventiFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break out of missingId it names the view that
    // was absent.
    int id;
    missingId: {
      // The empty-state text uses the framework id android.R.id.empty rather than an app id.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.eventi_list;
      RecyclerView eventiList = ViewBindings.findChildViewById(rootView, id);
      if (eventiList == null) {
        break missingId;
      }

      id = R.id.mappamondo;
      ImageView mappamondo = ViewBindings.findChildViewById(rootView, id);
      if (mappamondo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_group;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // Reaching this point means all six views were found. The root must itself be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new EventiFragmentBinding((ConstraintLayout) rootView, empty, eventiList, mappamondo,
          progress, title, titleGroup);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
