/*
 * Holds typed references to the four views of the news_itemlist row and the NewsHome it shows; the
 * concrete subclass implements setNews to store the item and refresh the texts. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.news_itemlist, and the bind
 * overloads wrap a row that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). getNews only reads the field that setNews writes.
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
 * Base for the news_itemlist layout binding: a row of the news list, showing one NewsHome.
 */
public abstract class NewsItemlistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textDescrizione;

  @NonNull
  public final TextView textTitolo;

  @Bindable
  protected NewsHome mNews;

  /**
   * The views are stored exactly as passed. _localFieldCount is the number of observable fields
   * the subclass tracks, which NewsItemlistBindingImpl gives as 0.
   */
  protected NewsItemlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textData, TextView textDescrizione, TextView textTitolo) {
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
  public static NewsItemlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the row is added to root as soon as it is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsItemlistBinding>inflateInternal(inflater, R.layout.news_itemlist, root, attachToRoot, component);
  }

  @NonNull
  public static NewsItemlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, no parent layout params are applied and the row is not attached anywhere.
    return ViewDataBinding.<NewsItemlistBinding>inflateInternal(inflater, R.layout.news_itemlist, null, false, component);
  }

  public static NewsItemlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed through unchanged; the overload without it passes the default
   * component.
   */
  @Deprecated
  public static NewsItemlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated news_itemlist layout.
    return (NewsItemlistBinding)bind(component, view, R.layout.news_itemlist);
  }
}
