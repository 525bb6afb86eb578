/*
 * Declares the typed handle for the convenzioni_detail layout: public final references to its
 * id-bearing views, a bindable Convenzione and static factories. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.convenzioni_detail. bind narrows the binding found
 * for an already inflated view. A subclass fills every view field once through the protected
 * constructor and implements setConvenzione; this class never reads the fields back.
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
import androidx.appcompat.widget.AppCompatImageView;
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
import com.calteto.lyc.model.Convenzione;

public abstract class ConvenzioniDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  /**
   * A ConstraintLayout Group; its visibility applies to all the views it references.
   */
  @NonNull
  public final Group addressConvGroup;

  @NonNull
  public final TextView alert;

  @NonNull
  public final MaterialButton bookTicketButton;

  @NonNull
  public final TextView categoria;

  /**
   * Another Group, so setting its visibility shows or hides its referenced views together.
   */
  @NonNull
  public final Group contattiGroup;

  @NonNull
  public final TextView contattiText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView distance;

  /**
   * A plain View, so only View methods such as visibility and background are available on it.
   */
  @NonNull
  public final View distanceBox;

  @NonNull
  public final View dividerContatti;

  @NonNull
  public final View dividerLink;

  /**
   * Typed as ConstraintLayout, so its child views can be shown or hidden as one unit through its
   * visibility.
   */
  @NonNull
  public final ConstraintLayout errorLayout;

  /**
   * A RecyclerView shows items only once an adapter is attached to it.
   */
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final AppCompatImageView imageCalendar;

  @NonNull
  public final ShapeableImageView imageLogoConvenzione;

  @NonNull
  public final AppCompatImageView imagePlace;

  /**
   * Like fileList, this list stays empty until an adapter is set.
   */
  @NonNull
  public final RecyclerView linkList;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView mail;

  /**
   * A Google Maps MapView: the hosting screen has to forward its lifecycle calls to it for the map
   * to render.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView materialeInformativo;

  /**
   * The scrolling container for the screen's content.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView preferitiButton;

  /**
   * Visibility of this ProgressBar is left entirely to callers of the binding.
   */
  @NonNull
  public final ProgressBar progressDetConv;

  /**
   * A RatingBar, so values are floats within the bar's configured number of stars.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textExpireDate;

  @NonNull
  public final TextView tipoSconto;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView web;

  @NonNull
  public final View yellowBorder;

  /**
   * Returned by getConvenzione; null until a subclass assigns it.
   */
  @Bindable
  protected Convenzione mConvenzione;

  protected ConvenzioniDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, Group addressConvGroup, TextView alert, MaterialButton bookTicketButton,
      TextView categoria, Group contattiGroup, TextView contattiText, TextView description,
      TextView distance, View distanceBox, View dividerContatti, View dividerLink,
      ConstraintLayout errorLayout, RecyclerView fileList, AppCompatImageView imageCalendar,
      ShapeableImageView imageLogoConvenzione, AppCompatImageView imagePlace,
      RecyclerView linkList, TextView linkText, TextView mail, MapView mapView,
      TextView materialeInformativo, NestedScrollView nestedScrollView, TextView phone,
      ImageView preferitiButton, ProgressBar progressDetConv, RatingBar ratingBar,
      TextView textExpireDate, TextView tipoSconto, TextView title, MaterialCardView topCard,
      View view2, TextView web, View yellowBorder) {
    // Parameters follow the field order above. Many share the TextView or View type, so swapping
    // two of them still compiles but wires the wrong widget to a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressConvGroup = addressConvGroup;
    this.alert = alert;
    this.bookTicketButton = bookTicketButton;
    this.categoria = categoria;
    this.contattiGroup = contattiGroup;
    this.contattiText = contattiText;
    this.description = description;
    this.distance = distance;
    this.distanceBox = distanceBox;
    this.dividerContatti = dividerContatti;
    this.dividerLink = dividerLink;
    this.errorLayout = errorLayout;
    this.fileList = fileList;
    this.imageCalendar = imageCalendar;
    this.imageLogoConvenzione = imageLogoConvenzione;
    this.imagePlace = imagePlace;
    this.linkList = linkList;
    this.linkText = linkText;
    this.mail = mail;
    this.mapView = mapView;
    this.materialeInformativo = materialeInformativo;
    this.nestedScrollView = nestedScrollView;
    this.phone = phone;
    this.preferitiButton = preferitiButton;
    this.progressDetConv = progressDetConv;
    this.ratingBar = ratingBar;
    this.textExpireDate = textExpireDate;
    this.tipoSconto = tipoSconto;
    this.title = title;
    this.topCard = topCard;
    this.view2 = view2;
    this.web = web;
    this.yellowBorder = yellowBorder;
  }

  /**
   * The concrete subclass decides how the value is stored and whether views are refreshed.
   */
  public abstract void setConvenzione(@Nullable Convenzione convenzione);

  @Nullable
  public Convenzione getConvenzione() {
    return mConvenzione;
  }

  @NonNull
  public static ConvenzioniDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root must be non-null when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConvenzioniDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; inflateInternal inflates the layout and returns its binding.
    return ViewDataBinding.<ConvenzioniDetailBinding>inflateInternal(inflater, R.layout.convenzioni_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ConvenzioniDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConvenzioniDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and no attachment.
    return ViewDataBinding.<ConvenzioniDetailBinding>inflateInternal(inflater, R.layout.convenzioni_detail, null, false, component);
  }

  public static ConvenzioniDetailBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConvenzioniDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout and narrows it to this
    // type.
    return (ConvenzioniDetailBinding)bind(component, view, R.layout.convenzioni_detail);
  }
}
