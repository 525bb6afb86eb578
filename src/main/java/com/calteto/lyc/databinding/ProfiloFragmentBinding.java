/*
 * Declares the typed view references of the profile form and the ProfiloUser variable bound to it,
 * while ProfiloFragmentBindingImpl supplies the binding logic. The static inflate and bind methods
 * resolve the profilo_fragment layout through ViewDataBinding. The overloads without a component
 * argument pass DataBindingUtil's default component. Nine views receive data from the profile, six
 * of them two-way. The rest are plain references that only code holding the binding changes.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calteto.lyc.R;
import com.calteto.lyc.model.response.ProfiloUser;

public abstract class ProfiloFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout comuneDomLayout;

  @NonNull
  public final TextInputLayout comuneResLayout;

  /**
   * Filled one-way from the profile's codice fiscale. The implementation attaches no inverse
   * listener to it, so typed edits stay in the view.
   */
  @NonNull
  public final TextInputEditText editCF;

  @NonNull
  public final TextInputEditText editComuneDom;

  @NonNull
  public final TextInputEditText editComuneRes;

  /**
   * Filled one-way from the profile's date of birth. Like editCF, it gets no text watcher, so
   * edits are not copied into the profile.
   */
  @NonNull
  public final TextInputEditText editDatanascita;

  /**
   * One of six edit fields whose typed text is written back into the current profile by an inverse
   * listener in the implementation.
   */
  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final TextInputEditText editProvinciaDom;

  @NonNull
  public final TextInputEditText editProvinciaRes;

  @NonNull
  public final TextInputLayout layoutCf;

  @NonNull
  public final TextInputLayout layoutDatanascita;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutPhone;

  /**
   * The error layout, its text, the title, the field layouts and modificaButton receive no binding
   * expression. Only code holding the binding changes them.
   */
  @NonNull
  public final ConstraintLayout lycErrorProfileLayout;

  @NonNull
  public final TextView lycErrorProfileTxt;

  @NonNull
  public final MaterialButton modificaButton;

  @NonNull
  public final TextInputLayout provinciaDomLayout;

  @NonNull
  public final TextInputLayout provinciaResLayout;

  /**
   * Shows a greeting built from the profile's name and family name, rewritten on every rebind.
   */
  @NonNull
  public final TextView textNome;

  @NonNull
  public final TextView title;

  /**
   * executeBindings reads this field, and the inverse listeners also read it. They write edits
   * into whichever profile it holds at that moment.
   */
  @Bindable
  protected ProfiloUser mProfilo;

  /**
   * View arguments arrive in the same order as the fields are declared. The implementation maps
   * them from array slots and passes 0 for _localFieldCount.
   */
  protected ProfiloFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout comuneDomLayout, TextInputLayout comuneResLayout,
      TextInputEditText editCF, TextInputEditText editComuneDom, TextInputEditText editComuneRes,
      TextInputEditText editDatanascita, TextInputEditText editEmail, TextInputEditText editPhone,
      TextInputEditText editProvinciaDom, TextInputEditText editProvinciaRes,
      TextInputLayout layoutCf, TextInputLayout layoutDatanascita, TextInputLayout layoutEmail,
      TextInputLayout layoutPhone, ConstraintLayout lycErrorProfileLayout,
      TextView lycErrorProfileTxt, MaterialButton modificaButton,
      TextInputLayout provinciaDomLayout, TextInputLayout provinciaResLayout, TextView textNome,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comuneDomLayout = comuneDomLayout;
    this.comuneResLayout = comuneResLayout;
    this.editCF = editCF;
    this.editComuneDom = editComuneDom;
    this.editComuneRes = editComuneRes;
    this.editDatanascita = editDatanascita;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.editProvinciaDom = editProvinciaDom;
    this.editProvinciaRes = editProvinciaRes;
    this.layoutCf = layoutCf;
    this.layoutDatanascita = layoutDatanascita;
    this.layoutEmail = layoutEmail;
    this.layoutPhone = layoutPhone;
    this.lycErrorProfileLayout = lycErrorProfileLayout;
    this.lycErrorProfileTxt = lycErrorProfileTxt;
    this.modificaButton = modificaButton;
    this.provinciaDomLayout = provinciaDomLayout;
    this.provinciaResLayout = provinciaResLayout;
    this.textNome = textNome;
    this.title = title;
  }

  /**
   * Abstract so the implementation can set its dirty bit and request a rebind alongside storing
   * the value.
   */
  public abstract void setProfilo(@Nullable ProfiloUser profilo);

  @Nullable
  public ProfiloUser getProfilo() {
    return mProfilo;
  }

  @NonNull
  public static ProfiloFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, root must be non-null so the inflated
    // view can be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfiloFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfiloFragmentBinding>inflateInternal(inflater, R.layout.profilo_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProfiloFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfiloFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfiloFragmentBinding>inflateInternal(inflater, R.layout.profilo_fragment, null, false, component);
  }

  @NonNull
  public static ProfiloFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfiloFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from profilo_fragment, the layout id the base bind call uses
    // to find the binding.
    return (ProfiloFragmentBinding)bind(component, view, R.layout.profilo_fragment);
  }
}
