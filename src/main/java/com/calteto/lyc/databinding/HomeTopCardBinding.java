/*
 * Binds the home_top_card layout, a ConstraintLayout root holding a MaterialCardView, a
 * ShapeableImageView and three TextViews, into typed fields. The inflate overloads inflate
 * R.layout.home_top_card and pass the tree to bind. bind resolves the five children by id in the
 * order card, distance_box, imageCard, subtitle, title. The first missing child ends bind with a
 * NullPointerException naming its id; otherwise the root is cast and all views go to the private
 * constructor.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;

public final class HomeTopCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView distanceBox;

  @NonNull
  public final ShapeableImageView imageCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private HomeTopCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull TextView distanceBox, @NonNull ShapeableImageView imageCard,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.distanceBox = distanceBox;
    this.imageCard = imageCard;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root bind needs; addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_top_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    // If card is present but distance_box is absent, the block breaks with id equal to
    // R.id.distance_box, and that name ends up in the exception.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.distance_box;
      TextView distanceBox = ViewBindings.findChildViewById(rootView, id);
      if (distanceBox == null) {
        break missingId;
      }

      id = R.id.imageCard;
      ShapeableImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root that
      // is not a ConstraintLayout would fail the cast.
      return new HomeTopCardBinding((ConstraintLayout) rootView, card, distanceBox, imageCard,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
