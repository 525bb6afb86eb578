/*
 * Holds the map fragment's two views, a MaterialButton and a MapView, under a ConstraintLayout
 * root. inflate turns the layout into views without attaching them, optionally adds the root to
 * the parent, and hands it to bind, which fails with a NullPointerException naming the first of
 * the two ids it cannot find.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.calteto.lyc.R;

/**
 * View binding for map_fragment: the map and the button that searches the area it shows.
 */
public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCerca;

  @NonNull
  public final MapView mapView;

  private MapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCerca, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.buttonCerca = buttonCerca;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent, so the root is added separately below.
    View root = inflater.inflate(R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button_cerca is checked first, so when both views are missing the message names
      // button_cerca.
      id = R.id.button_cerca;
      MaterialButton buttonCerca = ViewBindings.findChildViewById(rootView, id);
      if (buttonCerca == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Also throws ClassCastException if the root is not a ConstraintLayout.
      return new MapFragmentBinding((ConstraintLayout) rootView, buttonCerca, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
