/*
 * Holds direct references to the convenzioni_pager_fragment layout's views: the mappamondo image,
 * a ViewPager2, a TabLayout and a title text. inflate always inflates detached, then adds the root
 * to the parent itself when asked. Both routes end in bind, which looks up each view by id and
 * fails at the first one that is absent.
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

public final class ConvenzioniPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mappamondo;

  @NonNull
  public final ViewPager2 pagerConvenzioni;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  private ConvenzioniPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mappamondo, @NonNull ViewPager2 pagerConvenzioni, @NonNull TabLayout tabs,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mappamondo = mappamondo;
    this.pagerConvenzioni = pagerConvenzioni;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvenzioniPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvenzioniPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below has the same effect as attaching in the
    // inflater. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.convenzioni_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvenzioniPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order and stop at the first null, so the value left in id names the
    // first missing view.
    missingId: {
      id = R.id.mappamondo;
      ImageView mappamondo = ViewBindings.findChildViewById(rootView, id);
      if (mappamondo == null) {
        break missingId;
      }

      id = R.id.pagerConvenzioni;
      ViewPager2 pagerConvenzioni = ViewBindings.findChildViewById(rootView, id);
      if (pagerConvenzioni == null) {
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

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ConvenzioniPagerFragmentBinding((ConstraintLayout) rootView, mappamondo,
          pagerConvenzioni, tabs, title);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
