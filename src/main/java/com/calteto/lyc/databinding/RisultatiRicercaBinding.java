/*
 * Finds and holds the views of the risultati_ricerca layout. inflate inflates the layout and hands
 * its root to bind, which looks up each required child by id. A binding is built only when all
 * four children are found; otherwise bind throws and names the missing one. There are no data
 * variables and no rebinding, only fixed view references.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calteto.lyc.R;

/**
 * View binding for risultati_ricerca: result tabs and pager, the map button and a progress bar.
 */
public final class RisultatiRicercaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mappamondo;

  @NonNull
  public final ViewPager2 pagerCategoria;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so instances come only from bind, which checks every view first; every field is
   * therefore non-null.
   */
  private RisultatiRicercaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mappamondo, @NonNull ViewPager2 pagerCategoria,
      @NonNull ProgressBar progress, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.mappamondo = mappamondo;
    this.pagerCategoria = pagerCategoria;
    this.progress = progress;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RisultatiRicercaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RisultatiRicercaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attachToParent is true, so it takes its
    // layout params from parent and is added by the addView below. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.risultati_ricerca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RisultatiRicercaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the view it failed on, so the error
    // names the first view that is absent. For example, if pagerCategoria is missing, id is
    // R.id.pagerCategoria and tabs is never looked up.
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RisultatiRicercaBinding((ConstraintLayout) rootView, mappamondo, pagerCategoria,
          progress, tabs);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
