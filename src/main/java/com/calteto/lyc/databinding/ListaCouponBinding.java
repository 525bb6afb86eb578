/*
 * Finds the three views of the coupon list layout under its ConstraintLayout root and holds them
 * as final fields. Both inflate overloads end in bind, which looks each id up in turn and builds
 * the binding only when all are found, else throws a NullPointerException naming the first missing
 * id.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calteto.lyc.R;

/**
 * View binding for lista_coupon: a title above the tabs and the pager they drive.
 */
public final class ListaCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pagerCategoria;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  private ListaCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pagerCategoria,
      @NonNull TabLayout tabs, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static ListaCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while keeping the returned view the layout root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.lista_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so the message
    // below names it.
    missingId: {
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
      return new ListaCouponBinding((ConstraintLayout) rootView, pagerCategoria, tabs, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
