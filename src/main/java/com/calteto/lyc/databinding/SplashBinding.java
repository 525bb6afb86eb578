/*
 * Binds the splash layout's five image views, all of them required, to final fields of one holder
 * whose root is a ConstraintLayout. inflate builds the layout, optionally adds it to a parent,
 * then calls bind; bind can also be given a root that already exists. Each field is set once in
 * the private constructor, which only bind reaches, and only after every lookup succeeds.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView laziocrea;

  @NonNull
  public final ImageView logoLyc;

  @NonNull
  public final ImageView logoRegione;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView laziocrea, @NonNull ImageView logoLyc,
      @NonNull ImageView logoRegione) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.laziocrea = laziocrea;
    this.logoLyc = logoLyc;
    this.logoRegione = logoRegione;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so parent supplies only layout parameters. The addView
    // below does the attaching, and it fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was
      // absent. For example, if imageView3 and imageView4 are found but laziocrea is not, the
      // message names laziocrea's resource.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.laziocrea;
      ImageView laziocrea = ViewBindings.findChildViewById(rootView, id);
      if (laziocrea == null) {
        break missingId;
      }

      id = R.id.logo_lyc;
      ImageView logoLyc = ViewBindings.findChildViewById(rootView, id);
      if (logoLyc == null) {
        break missingId;
      }

      id = R.id.logo_regione;
      ImageView logoRegione = ViewBindings.findChildViewById(rootView, id);
      if (logoRegione == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, imageView3, imageView4, laziocrea,
          logoLyc, logoRegione);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
