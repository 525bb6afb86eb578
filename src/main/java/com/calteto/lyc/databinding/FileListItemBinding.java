/*
 * Abstract data-binding base for the file_list_item layout, holding its description, guideline,
 * image and title views plus the MaterialeInfo being shown. The static inflate and bind methods go
 * through ViewDataBinding's inflateInternal and bind with the layout id, so the data-binding
 * library picks the concrete object returned. A subclass must implement setMateriale to store the
 * value and schedule a rebind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;
import com.calteto.lyc.model.MaterialeInfo;

public abstract class FileListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageFile;

  @NonNull
  public final TextView title;

  @Bindable
  protected MaterialeInfo mMateriale;

  protected FileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, Guideline guideline, ImageView imageFile,
      TextView title) {
    // _localFieldCount tells the superclass how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.guideline = guideline;
    this.imageFile = imageFile;
    this.title = title;
  }

  public abstract void setMateriale(@Nullable MaterialeInfo materiale);

  @Nullable
  public MaterialeInfo getMateriale() {
    return mMateriale;
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that never supply a component get the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.file_list_item, null, false, component);
  }

  @NonNull
  public static FileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FileListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a FileListItemBinding for R.layout.file_list_item;
    // a view from another layout gives a different type and the cast throws.
    return (FileListItemBinding)bind(component, view, R.layout.file_list_item);
  }
}
