/*
 * Plain view binding for the categoria_fragment layout with no data variables. inflate builds the
 * view tree and passes its root to bind. bind looks up four required children by id and fails
 * fast, naming the first one that is absent.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calteto.lyc.R;

public final class CategoriaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mappamondo;

  @NonNull
  public final ViewPager2 pagerCategoria;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  private CategoriaFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mappamondo,
      @NonNull ViewPager2 pagerCategoria, @NonNull TabLayout tabs, @NonNull TextView title) {
    this.rootView = rootView;
    this.mappamondo = mappamondo;
    this.pagerCategoria = pagerCategoria;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params while false keeps it detached. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.categoria_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriaFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Any null lookup breaks to the error path below, and reaching the return means all four views
    // were found. For example, if mappamondo and pagerCategoria are found but tabs is not, id
    // holds R.id.tabs and the message names that resource.
    missingId: {
      id = R.id.mappamondo;
      ImageView mappamondo = ViewBindings.findChildViewById(rootView, id);
      if (mappamondo == null) {
        break missingId;
      }

      id = R.id.pagerCategoria;
      ViewPager2 pagerCategoria = ViewBindings.findChildViewById(rootView, id);
      if (pagerCategoria == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CategoriaFragmentBinding((ConstraintLayout) rootView, mappamondo, pagerCategoria,
          tabs, title);
    }
    // Turns the id into its full resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
