/*
 * Declares the typed face of the news detail binding: seven public views, the NewsHome in mNews,
 * and the static inflate and bind factories. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal and the bind overloads go through ViewDataBinding.bind, so the
 * mapper supplies the concrete subclass; that subclass implements setNews and fills the views from
 * mNews.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;
import com.calteto.lyc.model.NewsHome;

/**
 * Base for the news_detail layout binding. It exposes the detail views and the NewsHome shown in
 * them.
 */
public abstract class NewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView newImageView;

  @NonNull
  public final ProgressBar progressDetNews;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitolo;

  @Bindable
  protected NewsHome mNews;

  /**
   * Fields are assigned once here and stay fixed; the subclass passes views found by tag or by id
   * from its bindings array.
   */
  protected NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty, NestedScrollView nestedScrollView, ImageView newImageView,
      ProgressBar progressDetNews, TextView textData, TextView textDescription,
      TextView textTitolo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.nestedScrollView = nestedScrollView;
    this.newImageView = newImageView;
    this.progressDetNews = progressDetNews;
    this.textData = textData;
    this.textDescription = textDescription;
    this.textTitolo = textTitolo;
  }

  /**
   * The implementation stores the value, marks its dirty bit and requests a rebind; views update
   * on the next binding pass, not during this call.
   */
  public abstract void setNews(@Nullable NewsHome news);

  @Nullable
  public NewsHome getNews() {
    return mNews;
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns the component set with DataBindingUtil.setDefaultComponent, or
    // null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, but the result is still this binding,
    // not the parent.
    return ViewDataBinding.<NewsDetailBinding>inflateInternal(inflater, R.layout.news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailBinding>inflateInternal(inflater, R.layout.news_detail, null, false, component);
  }

  public static NewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated news_detail layout.
    return (NewsDetailBinding)bind(component, view, R.layout.news_detail);
  }
}
