/*
 * Declares the typed face of a link row binding: two public text views, the Link held in mLink,
 * and static factories. The inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal and the bind overloads go through ViewDataBinding.bind, so the
 * library's mapper creates the concrete subclass, which implements setLink. Callers keep this
 * abstract type.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;
import com.calteto.lyc.model.Link;

/**
 * Base for the link_list_item layout binding. It exposes the row's views and the Link shown in
 * them.
 */
public abstract class LinkListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @Bindable
  protected Link mLink;

  protected LinkListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  /**
   * The implementation stores the link, marks it dirty and schedules a rebind rather than updating
   * the views at once.
   */
  public abstract void setLink(@Nullable Link link);

  @Nullable
  public Link getLink() {
    return mLink;
  }

  @NonNull
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent installed, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinkListItemBinding>inflateInternal(inflater, R.layout.link_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the row gets no layout params from a parent until a container
    // adds it.
    return ViewDataBinding.<LinkListItemBinding>inflateInternal(inflater, R.layout.link_list_item, null, false, component);
  }

  public static LinkListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated link_list_item layout.
    return (LinkListItemBinding)bind(component, view, R.layout.link_list_item);
  }
}
