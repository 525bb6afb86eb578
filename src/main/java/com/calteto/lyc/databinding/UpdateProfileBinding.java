/*
 * Binds all twenty-two views of the update_profile layout to final fields of one holder rooted in
 * a NestedScrollView. These are check images and buttons named for fronte and retro, paired input
 * layouts and edit texts for comune and provincia in Res and Dom variants, two Groups, three
 * dividers, a next button, a progress bar and three text views. inflate builds the layout and
 * hands it to bind, which must find every view before the private constructor runs. A single
 * absent view makes bind throw instead of returning a partial holder.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calteto.lyc.R;

public final class UpdateProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView checkFronte;

  @NonNull
  public final ImageView checkRetro;

  @NonNull
  public final TextInputLayout comuneDomLayout;

  @NonNull
  public final TextInputLayout comuneResLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Changing this
   * field's visibility therefore shows or hides all of those views together.
   */
  @NonNull
  public final Group datiDomicilioGroup;

  @NonNull
  public final Group datiResidenzaGroup;

  /**
   * The dividers are typed as plain View, so bind accepts a view of any class under these IDs.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Each edit text has a TextInputLayout field with the matching name, for example editComuneDom
   * and comuneDomLayout. The Dom and Res pairs are separate views, and setting one does not affect
   * the other.
   */
  @NonNull
  public final TextInputEditText editComuneDom;

  @NonNull
  public final TextInputEditText editComuneRes;

  @NonNull
  public final TextInputEditText editProvinciaDom;

  @NonNull
  public final TextInputEditText editProvinciaRes;

  @NonNull
  public final MaterialButton fronteButton;

  /**
   * nextButton is a platform Button, while fronteButton and retroButton are MaterialButton. The
   * lookup casts to the type each local variable declares, so a layout view of an incompatible
   * class fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputLayout provinciaDomLayout;

  @NonNull
  public final TextInputLayout provinciaResLayout;

  @NonNull
  public final MaterialButton retroButton;

  @NonNull
  public final TextView textDomicilio;

  @NonNull
  public final TextView textFoto;

  @NonNull
  public final TextView textResidenza;

  private UpdateProfileBinding(@NonNull NestedScrollView rootView, @NonNull ImageView checkFronte,
      @NonNull ImageView checkRetro, @NonNull TextInputLayout comuneDomLayout,
      @NonNull TextInputLayout comuneResLayout, @NonNull Group datiDomicilioGroup,
      @NonNull Group datiResidenzaGroup, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull TextInputEditText editComuneDom,
      @NonNull TextInputEditText editComuneRes, @NonNull TextInputEditText editProvinciaDom,
      @NonNull TextInputEditText editProvinciaRes, @NonNull MaterialButton fronteButton,
      @NonNull Button nextButton, @NonNull ProgressBar progress,
      @NonNull TextInputLayout provinciaDomLayout, @NonNull TextInputLayout provinciaResLayout,
      @NonNull MaterialButton retroButton, @NonNull TextView textDomicilio,
      @NonNull TextView textFoto, @NonNull TextView textResidenza) {
    this.rootView = rootView;
    this.checkFronte = checkFronte;
    this.checkRetro = checkRetro;
    this.comuneDomLayout = comuneDomLayout;
    this.comuneResLayout = comuneResLayout;
    this.datiDomicilioGroup = datiDomicilioGroup;
    this.datiResidenzaGroup = datiResidenzaGroup;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.editComuneDom = editComuneDom;
    this.editComuneRes = editComuneRes;
    this.editProvinciaDom = editProvinciaDom;
    this.editProvinciaRes = editProvinciaRes;
    this.fronteButton = fronteButton;
    this.nextButton = nextButton;
    this.progress = progress;
    this.provinciaDomLayout = provinciaDomLayout;
    this.provinciaResLayout = provinciaResLayout;
    this.retroButton = retroButton;
    this.textDomicilio = textDomicilio;
    this.textFoto = textFoto;
    this.textResidenza = textResidenza;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateProfileBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the order of the fields, and the first ID that comes back null is the one
      // reported. With checkRetro and divider3 both absent, the message names checkRetro, and
      // divider3 is never searched.
      id = R.id.checkFronte;
      ImageView checkFronte = ViewBindings.findChildViewById(rootView, id);
      if (checkFronte == null) {
        break missingId;
      }

      id = R.id.checkRetro;
      ImageView checkRetro = ViewBindings.findChildViewById(rootView, id);
      if (checkRetro == null) {
        break missingId;
      }

      id = R.id.comune_dom_layout;
      TextInputLayout comuneDomLayout = ViewBindings.findChildViewById(rootView, id);
      if (comuneDomLayout == null) {
        break missingId;
      }

      id = R.id.comune_res_layout;
      TextInputLayout comuneResLayout = ViewBindings.findChildViewById(rootView, id);
      if (comuneResLayout == null) {
        break missingId;
      }

      // Groups are looked up under the root like any other view, so a missing Group ID also stops
      // the whole bind.
      id = R.id.dati_domicilio_group;
      Group datiDomicilioGroup = ViewBindings.findChildViewById(rootView, id);
      if (datiDomicilioGroup == null) {
        break missingId;
      }

      id = R.id.dati_residenza_group;
      Group datiResidenzaGroup = ViewBindings.findChildViewById(rootView, id);
      if (datiResidenzaGroup == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.editComuneDom;
      TextInputEditText editComuneDom = ViewBindings.findChildViewById(rootView, id);
      if (editComuneDom == null) {
        break missingId;
      }

      id = R.id.editComuneRes;
      TextInputEditText editComuneRes = ViewBindings.findChildViewById(rootView, id);
      if (editComuneRes == null) {
        break missingId;
      }

      id = R.id.editProvinciaDom;
      TextInputEditText editProvinciaDom = ViewBindings.findChildViewById(rootView, id);
      if (editProvinciaDom == null) {
        break missingId;
      }

      id = R.id.editProvinciaRes;
      TextInputEditText editProvinciaRes = ViewBindings.findChildViewById(rootView, id);
      if (editProvinciaRes == null) {
        break missingId;
      }

      id = R.id.fronte_button;
      MaterialButton fronteButton = ViewBindings.findChildViewById(rootView, id);
      if (fronteButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // R.id.progress is also used by other layouts, but this lookup searches only the views under
      // this rootView.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.provincia_dom_layout;
      TextInputLayout provinciaDomLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinciaDomLayout == null) {
        break missingId;
      }

      id = R.id.provincia_res_layout;
      TextInputLayout provinciaResLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinciaResLayout == null) {
        break missingId;
      }

      id = R.id.retro_button;
      MaterialButton retroButton = ViewBindings.findChildViewById(rootView, id);
      if (retroButton == null) {
        break missingId;
      }

      id = R.id.textDomicilio;
      TextView textDomicilio = ViewBindings.findChildViewById(rootView, id);
      if (textDomicilio == null) {
        break missingId;
      }

      id = R.id.textFoto;
      TextView textFoto = ViewBindings.findChildViewById(rootView, id);
      if (textFoto == null) {
        break missingId;
      }

      id = R.id.textResidenza;
      TextView textResidenza = ViewBindings.findChildViewById(rootView, id);
      if (textResidenza == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several parameters share
      // a type, such as the three dividers, the four TextInputLayouts and the four
      // TextInputEditTexts, so a swap among them would still compile.
      return new UpdateProfileBinding((NestedScrollView) rootView, checkFronte, checkRetro,
          comuneDomLayout, comuneResLayout, datiDomicilioGroup, datiResidenzaGroup, divider2,
          divider3, divider4, editComuneDom, editComuneRes, editProvinciaDom, editProvinciaRes,
          fronteButton, nextButton, progress, provinciaDomLayout, provinciaResLayout, retroButton,
          textDomicilio, textFoto, textResidenza);
    }
    // getResourceName yields the full package:type/entry name, which the exception message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
