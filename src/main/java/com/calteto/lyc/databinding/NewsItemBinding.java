/*
 * Gives typed access to the news row binding: an image view, three text views and the NewsHome in
 * mNews, plus static factories that create the concrete subclass through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.news_item. Callers keep
 * this abstract type and set the item with setNews, which the subclass implements.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;
import com.calteto.lyc.model.NewsHome;

/**
 * Base for the news_item layout binding: the news row of the home screen, showing one NewsHome.
 */
public abstract class NewsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textDescrizione;

  @NonNull
  public final TextView textTitolo;

  /**
   * Holds the value last given to setNews; getNews returns it unchanged, null until set.
   */
  @Bindable
  protected NewsHome mNews;

  protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textData, TextView textDescrizione, TextView textTitolo) {
    // The subclass supplies the four views from its bindings array; they are fixed after this.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textData = textData;
    this.textDescrizione = textDescrizione;
    this.textTitolo = textTitolo;
  }

  public abstract void setNews(@Nullable NewsHome news);

  @Nullable
  public NewsHome getNews() {
    return mNews;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.news_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row's root gets no parent layout params until a container
    // adds it.
    return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.news_item, null, false, component);
  }

  public static NewsItemBinding bind(@NonNull View view) {
    // Binds an existing news_item root, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated news_item layout.
    return (NewsItemBinding)bind(component, view, R.layout.news_item);
  }
}
