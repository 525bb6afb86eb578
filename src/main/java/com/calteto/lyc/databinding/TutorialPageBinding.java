/*
 * Gives typed access to one tutorial page: an image and two text views under a RelativeLayout
 * root. inflate produces the layout and forwards its root to bind. bind locates the three views
 * below the root and builds the holder only if all of them are present, so every public field is
 * non-null once an instance exists.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class TutorialPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView tutorialSubText;

  @NonNull
  public final TextView tutorialText;

  private TutorialPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tutorialImage,
      @NonNull TextView tutorialSubText, @NonNull TextView tutorialText) {
    this.rootView = rootView;
    this.tutorialImage = tutorialImage;
    this.tutorialSubText = tutorialSubText;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters.
    // The view is added by hand when attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so a break leaves id at the missing view. For
      // example, a page lacking tutorialSubText reports that name even if tutorialText is also
      // absent, because tutorialText is never reached.
      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.tutorialSubText;
      TextView tutorialSubText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSubText == null) {
        break missingId;
      }

      id = R.id.tutorialText;
      TextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      // The root here must be a RelativeLayout for this cast to succeed.
      return new TutorialPageBinding((RelativeLayout) rootView, tutorialImage, tutorialSubText,
          tutorialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
