/*
 * Holds typed references to the list button and the MapView of the eyca_map layout. inflate builds
 * the view tree without attaching it, adds it to the parent only on request, and passes it to
 * bind. bind returns a binding only if both children are found by id; otherwise it throws
 * NullPointerException naming the first missing one.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calteto.lyc.R;

public final class EycaMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton list;

  @NonNull
  public final MapView mapView;

  private EycaMapBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton list,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.list = list;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EycaMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EycaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind must receive the layout root, not the parent, so inflation never attaches and addView
    // is called separately. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.eyca_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EycaMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      FloatingActionButton list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new EycaMapBinding((ConstraintLayout) rootView, list, mapView);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
