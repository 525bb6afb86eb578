/*
 * Binds the home_fragment layout, whose root is a SwipeRefreshLayout, into typed fields for its
 * labels, RecyclerViews, ViewPager2 and TabLayout. The inflate overloads inflate
 * R.layout.home_fragment and hand the tree to bind. bind resolves the children by id in a fixed
 * order, reuses the root itself as swipeToRefresh, and passes everything to the private
 * constructor. A missing child ends bind with a NullPointerException naming the first absent id,
 * so either every field is set or no instance is built.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calteto.lyc.R;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The tree's root; getRoot returns it, and swipeToRefresh refers to this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView altriEventi;

  @NonNull
  public final TextView altriNews;

  @NonNull
  public final TextView altriPromo;

  @NonNull
  public final TextView altriPromoweb;

  /**
   * Found by id among the root's descendants, so it is a different view from the
   * SwipeRefreshLayout root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView convenzioniList;

  @NonNull
  public final RecyclerView convenzioniWebList;

  @NonNull
  public final RecyclerView eventiList;

  @NonNull
  public final RecyclerView listCategoria;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final ViewPager2 pagerTop;

  /**
   * Not looked up by id: bind assigns the root view here, so it is the same object as getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textCategorie;

  @NonNull
  public final TextView textConvenzioni;

  @NonNull
  public final TextView textConvenzioniWeb;

  @NonNull
  public final TextView textEventi;

  @NonNull
  public final TextView textNews;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private HomeFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView altriEventi,
      @NonNull TextView altriNews, @NonNull TextView altriPromo, @NonNull TextView altriPromoweb,
      @NonNull ConstraintLayout container, @NonNull RecyclerView convenzioniList,
      @NonNull RecyclerView convenzioniWebList, @NonNull RecyclerView eventiList,
      @NonNull RecyclerView listCategoria, @NonNull RecyclerView newsList,
      @NonNull ViewPager2 pagerTop, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TabLayout tabLayout, @NonNull TextView textCategorie,
      @NonNull TextView textConvenzioni, @NonNull TextView textConvenzioniWeb,
      @NonNull TextView textEventi, @NonNull TextView textNews) {
    this.rootView = rootView;
    this.altriEventi = altriEventi;
    this.altriNews = altriNews;
    this.altriPromo = altriPromo;
    this.altriPromoweb = altriPromoweb;
    this.container = container;
    this.convenzioniList = convenzioniList;
    this.convenzioniWebList = convenzioniWebList;
    this.eventiList = eventiList;
    this.listCategoria = listCategoria;
    this.newsList = newsList;
    this.pagerTop = pagerTop;
    this.swipeToRefresh = swipeToRefresh;
    this.tabLayout = tabLayout;
    this.textCategorie = textCategorie;
    this.textConvenzioni = textConvenzioni;
    this.textConvenzioniWeb = textConvenzioniWeb;
    this.textEventi = textEventi;
    this.textNews = textNews;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind must receive, rather
    // than the parent. The parent still supplies layout params, and the root is added by hand
    // below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    // Lookups follow field order and the first absent child wins. For example, with altriEventi
    // and altriNews present but altriPromo absent, id is R.id.altriPromo at the break and the
    // message names it.
    missingId: {
      id = R.id.altriEventi;
      TextView altriEventi = ViewBindings.findChildViewById(rootView, id);
      if (altriEventi == null) {
        break missingId;
      }

      id = R.id.altriNews;
      TextView altriNews = ViewBindings.findChildViewById(rootView, id);
      if (altriNews == null) {
        break missingId;
      }

      id = R.id.altriPromo;
      TextView altriPromo = ViewBindings.findChildViewById(rootView, id);
      if (altriPromo == null) {
        break missingId;
      }

      id = R.id.altriPromoweb;
      TextView altriPromoweb = ViewBindings.findChildViewById(rootView, id);
      if (altriPromoweb == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.convenzioni_list;
      RecyclerView convenzioniList = ViewBindings.findChildViewById(rootView, id);
      if (convenzioniList == null) {
        break missingId;
      }

      id = R.id.convenzioni_web_list;
      RecyclerView convenzioniWebList = ViewBindings.findChildViewById(rootView, id);
      if (convenzioniWebList == null) {
        break missingId;
      }

      id = R.id.eventi_list;
      RecyclerView eventiList = ViewBindings.findChildViewById(rootView, id);
      if (eventiList == null) {
        break missingId;
      }

      id = R.id.list_categoria;
      RecyclerView listCategoria = ViewBindings.findChildViewById(rootView, id);
      if (listCategoria == null) {
        break missingId;
      }

      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.pagerTop;
      ViewPager2 pagerTop = ViewBindings.findChildViewById(rootView, id);
      if (pagerTop == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it is cast instead of looked up and id is not
      // changed. A root of another type throws ClassCastException here, before the tab_layout
      // lookup runs.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textCategorie;
      TextView textCategorie = ViewBindings.findChildViewById(rootView, id);
      if (textCategorie == null) {
        break missingId;
      }

      id = R.id.textConvenzioni;
      TextView textConvenzioni = ViewBindings.findChildViewById(rootView, id);
      if (textConvenzioni == null) {
        break missingId;
      }

      id = R.id.textConvenzioniWeb;
      TextView textConvenzioniWeb = ViewBindings.findChildViewById(rootView, id);
      if (textConvenzioniWeb == null) {
        break missingId;
      }

      id = R.id.textEventi;
      TextView textEventi = ViewBindings.findChildViewById(rootView, id);
      if (textEventi == null) {
        break missingId;
      }

      id = R.id.textNews;
      TextView textNews = ViewBindings.findChildViewById(rootView, id);
      if (textNews == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the private root and once as swipeToRefresh.
      return new HomeFragmentBinding((SwipeRefreshLayout) rootView, altriEventi, altriNews,
          altriPromo, altriPromoweb, container, convenzioniList, convenzioniWebList, eventiList,
          listCategoria, newsList, pagerTop, swipeToRefresh, tabLayout, textCategorie,
          textConvenzioni, textConvenzioniWeb, textEventi, textNews);
    }
    // id still holds the value from the failed lookup, and getResourceName maps it to the
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
