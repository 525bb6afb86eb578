/*
 * Holds typed references to the views of the altro_menu layout: menu text entries, the divider
 * views between them, two Group helpers and the title and versionName texts. inflate builds the
 * tree from R.layout.altro_menu, adds it to a parent if asked, and calls bind. bind resolves all
 * nineteen children in a fixed order and stops at the first missing one. The exception it throws
 * names that ID. The root is cast to ConstraintLayout, which the two Group fields depend on, since
 * a Group only acts on views inside a ConstraintLayout.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * a caller holds one.
 */
public final class AltroMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assistenza;

  /**
   * The divider fields are plain Views: bind requests no specific widget type for them, so any
   * view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View dividerAssistenza;

  @NonNull
  public final View dividerEyca;

  @NonNull
  public final View dividerImpostazioni;

  @NonNull
  public final View dividerLeggimi;

  @NonNull
  public final View dividerNotifiche;

  @NonNull
  public final View dividerPreferiti;

  @NonNull
  public final View dividerProfilo;

  @NonNull
  public final TextView eyca;

  @NonNull
  public final TextView leggimi;

  @NonNull
  public final TextView logout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding this
   * one hides the logout entry along with whatever other views the layout lists in the group.
   */
  @NonNull
  public final Group logoutGroup;

  @NonNull
  public final TextView preferiti;

  @NonNull
  public final TextView profilo;

  /**
   * Like logoutGroup, setting visibility here changes every view the group references at once,
   * rather than only the profilo text.
   */
  @NonNull
  public final Group profiloGroup;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView storicoNotifiche;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionName;

  private AltroMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView assistenza,
      @NonNull View dividerAssistenza, @NonNull View dividerEyca, @NonNull View dividerImpostazioni,
      @NonNull View dividerLeggimi, @NonNull View dividerNotifiche, @NonNull View dividerPreferiti,
      @NonNull View dividerProfilo, @NonNull TextView eyca, @NonNull TextView leggimi,
      @NonNull TextView logout, @NonNull Group logoutGroup, @NonNull TextView preferiti,
      @NonNull TextView profilo, @NonNull Group profiloGroup, @NonNull TextView settings,
      @NonNull TextView storicoNotifiche, @NonNull TextView title, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.assistenza = assistenza;
    this.dividerAssistenza = dividerAssistenza;
    this.dividerEyca = dividerEyca;
    this.dividerImpostazioni = dividerImpostazioni;
    this.dividerLeggimi = dividerLeggimi;
    this.dividerNotifiche = dividerNotifiche;
    this.dividerPreferiti = dividerPreferiti;
    this.dividerProfilo = dividerProfilo;
    this.eyca = eyca;
    this.leggimi = leggimi;
    this.logout = logout;
    this.logoutGroup = logoutGroup;
    this.preferiti = preferiti;
    this.profilo = profilo;
    this.profiloGroup = profiloGroup;
    this.settings = settings;
    this.storicoNotifiche = storicoNotifiche;
    this.title = title;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AltroMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AltroMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the add happens explicitly below, while parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.altro_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltroMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // Each break leaves this block with id set to the failed lookup; the constructor call at the
    // end runs only after all nineteen lookups return views.
    missingId: {
      id = R.id.assistenza;
      TextView assistenza = ViewBindings.findChildViewById(rootView, id);
      if (assistenza == null) {
        break missingId;
      }

      // Layout IDs use snake_case while fields use camelCase, so divider_assistenza fills
      // dividerAssistenza.
      id = R.id.divider_assistenza;
      View dividerAssistenza = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssistenza == null) {
        break missingId;
      }

      id = R.id.divider_eyca;
      View dividerEyca = ViewBindings.findChildViewById(rootView, id);
      if (dividerEyca == null) {
        break missingId;
      }

      id = R.id.divider_impostazioni;
      View dividerImpostazioni = ViewBindings.findChildViewById(rootView, id);
      if (dividerImpostazioni == null) {
        break missingId;
      }

      id = R.id.divider_leggimi;
      View dividerLeggimi = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeggimi == null) {
        break missingId;
      }

      id = R.id.divider_notifiche;
      View dividerNotifiche = ViewBindings.findChildViewById(rootView, id);
      if (dividerNotifiche == null) {
        break missingId;
      }

      id = R.id.divider_preferiti;
      View dividerPreferiti = ViewBindings.findChildViewById(rootView, id);
      if (dividerPreferiti == null) {
        break missingId;
      }

      id = R.id.divider_profilo;
      View dividerProfilo = ViewBindings.findChildViewById(rootView, id);
      if (dividerProfilo == null) {
        break missingId;
      }

      id = R.id.eyca;
      TextView eyca = ViewBindings.findChildViewById(rootView, id);
      if (eyca == null) {
        break missingId;
      }

      id = R.id.leggimi;
      TextView leggimi = ViewBindings.findChildViewById(rootView, id);
      if (leggimi == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // Groups are found by ID like any child view, so a layout without logout_group fails here
      // even if the logout text itself is present.
      id = R.id.logout_group;
      Group logoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoutGroup == null) {
        break missingId;
      }

      id = R.id.preferiti;
      TextView preferiti = ViewBindings.findChildViewById(rootView, id);
      if (preferiti == null) {
        break missingId;
      }

      id = R.id.profilo;
      TextView profilo = ViewBindings.findChildViewById(rootView, id);
      if (profilo == null) {
        break missingId;
      }

      id = R.id.profilo_group;
      Group profiloGroup = ViewBindings.findChildViewById(rootView, id);
      if (profiloGroup == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.storico_notifiche;
      TextView storicoNotifiche = ViewBindings.findChildViewById(rootView, id);
      if (storicoNotifiche == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when several are missing; with
      // both title and versionName absent, only title is named.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order; many parameters share the
      // TextView type, so a swap would still compile and bind the wrong view.
      return new AltroMenuBinding((ConstraintLayout) rootView, assistenza, dividerAssistenza,
          dividerEyca, dividerImpostazioni, dividerLeggimi, dividerNotifiche, dividerPreferiti,
          dividerProfilo, eyca, leggimi, logout, logoutGroup, preferiti, profilo, profiloGroup,
          settings, storicoNotifiche, title, versionName);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing
    // versionName is reported as com.calteto.lyc:id/versionName.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, so for a missing logout_group it reads "Missing required
    // view with ID: " followed by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
