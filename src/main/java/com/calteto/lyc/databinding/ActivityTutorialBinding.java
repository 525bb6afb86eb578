/*
 * Holds typed references to the views of the activity_tutorial layout. inflate builds the view
 * tree from R.layout.activity_tutorial, adds it to a parent if asked, and passes the root to bind.
 * bind looks up each child by ID and builds the holder. It stops at the first ID it cannot find
 * and throws a NullPointerException that names it, so a holder exists only when all five child
 * views are present. getRoot returns the same view that bind cast to LinearLayout.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.calteto.lyc.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityTutorialBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts its argument to LinearLayout, so passing a root of
   * any other type fails with a ClassCastException once every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final DotsIndicator pageIndicator;

  @NonNull
  public final ImageView ponLogo;

  @NonNull
  public final ViewPager tutorialPager;

  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull MaterialButton nextButton, @NonNull DotsIndicator pageIndicator,
      @NonNull ImageView ponLogo, @NonNull ViewPager tutorialPager) {
    this.rootView = rootView;
    this.container = container;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.ponLogo = ponLogo;
    this.tutorialPager = tutorialPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's XML layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the add happens explicitly below; passing parent
    // still lets the inflater build layout params of the parent's type for the root.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found;
    // the return inside the block runs only when all five lookups succeed.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      DotsIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.ponLogo;
      ImageView ponLogo = ViewBindings.findChildViewById(rootView, id);
      if (ponLogo == null) {
        break missingId;
      }

      id = R.id.tutorialPager;
      ViewPager tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      return new ActivityTutorialBinding((LinearLayout) rootView, container, nextButton,
          pageIndicator, ponLogo, tutorialPager);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
