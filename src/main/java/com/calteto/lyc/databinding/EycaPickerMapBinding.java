/*
 * Holds typed references to the six views of the eyca_picker_map layout: a confirm button, a
 * got-it button, a MapView, two text views and a nested tutorial ConstraintLayout. inflate creates
 * the tree unattached, optionally adds it to the parent, then calls bind. bind looks up the
 * children in a fixed order and builds the binding only when all six exist. A missing view stops
 * the search, so when several are absent the error names the first one in that order.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.calteto.lyc.R;

public final class EycaPickerMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfermaEyca;

  @NonNull
  public final Button gotItBtn;

  @NonNull
  public final MapView mapViewEyca;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  /**
   * A child ConstraintLayout found by id. It is separate from rootView, which is the layout's
   * top-level view.
   */
  @NonNull
  public final ConstraintLayout tutorialLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private EycaPickerMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfermaEyca, @NonNull Button gotItBtn, @NonNull MapView mapViewEyca,
      @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull ConstraintLayout tutorialLayout) {
    this.rootView = rootView;
    this.buttonConfermaEyca = buttonConfermaEyca;
    this.gotItBtn = gotItBtn;
    this.mapViewEyca = mapViewEyca;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.tutorialLayout = tutorialLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EycaPickerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EycaPickerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eyca_picker_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EycaPickerMapBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it identifies the missing view.
    missingId: {
      id = R.id.button_conferma_eyca;
      Button buttonConfermaEyca = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfermaEyca == null) {
        break missingId;
      }

      id = R.id.got_it_btn;
      Button gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.mapView_eyca;
      MapView mapViewEyca = ViewBindings.findChildViewById(rootView, id);
      if (mapViewEyca == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tutorial_layout;
      ConstraintLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top-level element has that type;
      // otherwise ClassCastException is thrown.
      return new EycaPickerMapBinding((ConstraintLayout) rootView, buttonConfermaEyca, gotItBtn,
          mapViewEyca, textView10, textView11, tutorialLayout);
    }
    // Resolves the numeric id to its resource name so the NullPointerException message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
