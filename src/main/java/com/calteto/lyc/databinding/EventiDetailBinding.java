/*
 * Abstract base holding references to the views of the eventi_detail layout, plus one bindable
 * Evento. The views include a scroll container, an error layout, a map, two lists and a booking
 * button. The static inflate and bind methods pass R.layout.eventi_detail and a component, the
 * default one unless given, to ViewDataBinding. setEvento is left abstract, so how an Evento
 * reaches the views depends on a subclass. getEvento returns whatever that subclass has stored in
 * mEvento. Every view field is final and assigned once in the constructor.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.lyc.R;
import com.calteto.lyc.model.Evento;

public abstract class EventiDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView alertEventi;

  @NonNull
  public final MaterialButton bookTicketButton;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so changing
   * it overrides the visibility set on those views individually.
   */
  @NonNull
  public final Group contattiGroup;

  @NonNull
  public final TextView contattiText;

  @NonNull
  public final TextView couponNumber;

  @NonNull
  public final ConstraintLayout detEventoErrorLayout;

  @NonNull
  public final NestedScrollView detEventoNestedScrollView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View distanceBox;

  @NonNull
  public final View dividerContattiEvento;

  @NonNull
  public final View dividerLinkEvento;

  @NonNull
  public final MaterialCardView eventiDetailCard;

  /**
   * This class attaches no adapter to fileList or linkList; their rows depend on code that sets
   * one.
   */
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView freeTicket;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageCoupon;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView linkList;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView mailEventi;

  /**
   * A MapView draws only when its host forwards lifecycle calls such as onCreate and onResume to
   * it; nothing in this class does.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView materialeInformativo;

  @NonNull
  public final TextView phoneEventi;

  @NonNull
  public final ImageView preferitiButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textCoupon;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textDescrizione;

  @NonNull
  public final TextView textExpireDate;

  @NonNull
  public final TextView textTitolo;

  @NonNull
  public final TextView txtNomeEsr;

  @NonNull
  public final TextView txtSottoTitolo;

  @NonNull
  public final View viewBar;

  @NonNull
  public final TextView webEventi;

  @NonNull
  public final View yellowBorder;

  @Bindable
  protected Evento mEvento;

  /**
   * A subclass must pass the resolved views in exactly this order. Swapping two arguments of the
   * same type, such as two TextViews, would compile but point the fields at the wrong views.
   */
  protected EventiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView alertEventi, MaterialButton bookTicketButton, Group contattiGroup,
      TextView contattiText, TextView couponNumber, ConstraintLayout detEventoErrorLayout,
      NestedScrollView detEventoNestedScrollView, TextView distance, View distanceBox,
      View dividerContattiEvento, View dividerLinkEvento, MaterialCardView eventiDetailCard,
      RecyclerView fileList, TextView freeTicket, ImageView imageCalendar, ImageView imageCoupon,
      ImageView imagePlace, ShapeableImageView imageView, View line, RecyclerView linkList,
      TextView linkText, ImageView logo, TextView mailEventi, MapView mapView,
      TextView materialeInformativo, TextView phoneEventi, ImageView preferitiButton,
      ProgressBar progress, RatingBar ratingBar, TextView textCoupon, TextView textData,
      TextView textDescrizione, TextView textExpireDate, TextView textTitolo, TextView txtNomeEsr,
      TextView txtSottoTitolo, View viewBar, TextView webEventi, View yellowBorder) {
    // _localFieldCount is handed on unchanged to ViewDataBinding, which uses it for the number of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.alertEventi = alertEventi;
    this.bookTicketButton = bookTicketButton;
    this.contattiGroup = contattiGroup;
    this.contattiText = contattiText;
    this.couponNumber = couponNumber;
    this.detEventoErrorLayout = detEventoErrorLayout;
    this.detEventoNestedScrollView = detEventoNestedScrollView;
    this.distance = distance;
    this.distanceBox = distanceBox;
    this.dividerContattiEvento = dividerContattiEvento;
    this.dividerLinkEvento = dividerLinkEvento;
    this.eventiDetailCard = eventiDetailCard;
    this.fileList = fileList;
    this.freeTicket = freeTicket;
    this.imageCalendar = imageCalendar;
    this.imageCoupon = imageCoupon;
    this.imagePlace = imagePlace;
    this.imageView = imageView;
    this.line = line;
    this.linkList = linkList;
    this.linkText = linkText;
    this.logo = logo;
    this.mailEventi = mailEventi;
    this.mapView = mapView;
    this.materialeInformativo = materialeInformativo;
    this.phoneEventi = phoneEventi;
    this.preferitiButton = preferitiButton;
    this.progress = progress;
    this.ratingBar = ratingBar;
    this.textCoupon = textCoupon;
    this.textData = textData;
    this.textDescrizione = textDescrizione;
    this.textExpireDate = textExpireDate;
    this.textTitolo = textTitolo;
    this.txtNomeEsr = txtNomeEsr;
    this.txtSottoTitolo = txtSottoTitolo;
    this.viewBar = viewBar;
    this.webEventi = webEventi;
    this.yellowBorder = yellowBorder;
  }

  public abstract void setEvento(@Nullable Evento Evento);

  @Nullable
  public Evento getEvento() {
    return mEvento;
  }

  @NonNull
  public static EventiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. The deprecated overloads below accept the component as a
    // plain Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates R.layout.eventi_detail and creates the binding; attachToRoot
    // decides whether the root joins root.
    return ViewDataBinding.<EventiDetailBinding>inflateInternal(inflater, R.layout.eventi_detail, root, attachToRoot, component);
  }

  @NonNull
  public static EventiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller is responsible for adding getRoot() to a view
    // hierarchy.
    return ViewDataBinding.<EventiDetailBinding>inflateInternal(inflater, R.layout.eventi_detail, null, false, component);
  }

  public static EventiDetailBinding bind(@NonNull View view) {
    // For a view already inflated from eventi_detail; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventiDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library producing a binding of this type for eventi_detail.
    return (EventiDetailBinding)bind(component, view, R.layout.eventi_detail);
  }
}
