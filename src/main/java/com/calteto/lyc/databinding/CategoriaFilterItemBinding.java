/*
 * Declares the typed handle for the categoria_filter_item layout: a background view, a
 * ConstraintLayout Group, an image, a text view and a bindable CategorieHome. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with that layout id. bind narrows the
 * binding found for an already inflated view, and the concrete subclass supplies setCategoria.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;
import com.calteto.lyc.model.CategorieHome;

public abstract class CategoriaFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  /**
   * Returned by getCategoria; null until a subclass assigns it.
   */
  @Bindable
  protected CategorieHome mCategoria;

  protected CategoriaFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, Group group, ImageView image, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.group = group;
    this.image = image;
    this.textView = textView;
  }

  public abstract void setCategoria(@Nullable CategorieHome categoria);

  @Nullable
  public CategorieHome getCategoria() {
    return mCategoria;
  }

  @NonNull
  public static CategoriaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root must be non-null when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoriaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a null component is allowed.
    return ViewDataBinding.<CategoriaFilterItemBinding>inflateInternal(inflater, R.layout.categoria_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoriaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoriaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoriaFilterItemBinding>inflateInternal(inflater, R.layout.categoria_filter_item, null, false, component);
  }

  public static CategoriaFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoriaFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id, then narrows it to this type.
    return (CategoriaFilterItemBinding)bind(component, view, R.layout.categoria_filter_item);
  }
}
