/*
 * Connects the event detail layout to one Evento. The constructor locates 41 views. Each later
 * setEvento sets a dirty bit and requests a rebind, and executeBindings then copies the event's
 * title, subtitle, merchant name, address, coupon count, date text and contact fields into nine
 * text views. The dirty bits in mDirtyFlags are the state these methods share, and they are
 * guarded by synchronizing on the binding: setters and invalidateAll set bits, and executeBindings
 * clears them all at once. Views with no bound expression are still found through sViewsWithIds,
 * so the base class can expose them as fields.
 */
package com.calteto.lyc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class EventiDetailBindingImpl extends EventiDetailBinding {

    /**
     * Null because the layout has no included layouts that need a binding of their own, so
     * mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 10 to 40 are reached only this
     * way, while the lower slots hold the root and the views whose tags mark them as carrying
     * bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.view_bar, 11);
        sViewsWithIds.put(R.id.det_evento_error_layout, 12);
        sViewsWithIds.put(R.id.det_evento_nested_scroll_view, 13);
        sViewsWithIds.put(R.id.eventi_detail_card, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.distance_box, 16);
        sViewsWithIds.put(R.id.distance, 17);
        sViewsWithIds.put(R.id.preferiti_button, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.logo, 20);
        sViewsWithIds.put(R.id.textData, 21);
        sViewsWithIds.put(R.id.textDescrizione, 22);
        sViewsWithIds.put(R.id.ratingBar, 23);
        sViewsWithIds.put(R.id.free_ticket, 24);
        sViewsWithIds.put(R.id.image_coupon, 25);
        sViewsWithIds.put(R.id.text_coupon, 26);
        sViewsWithIds.put(R.id.image_calendar, 27);
        sViewsWithIds.put(R.id.image_place, 28);
        sViewsWithIds.put(R.id.book_ticket_button, 29);
        sViewsWithIds.put(R.id.mapView, 30);
        sViewsWithIds.put(R.id.materiale_informativo, 31);
        sViewsWithIds.put(R.id.file_list, 32);
        sViewsWithIds.put(R.id.contatti_text, 33);
        sViewsWithIds.put(R.id.link_text, 34);
        sViewsWithIds.put(R.id.link_list, 35);
        sViewsWithIds.put(R.id.yellow_border, 36);
        sViewsWithIds.put(R.id.alert_eventi, 37);
        sViewsWithIds.put(R.id.contatti_group, 38);
        sViewsWithIds.put(R.id.divider_link_evento, 39);
        sViewsWithIds.put(R.id.divider_contatti_evento, 40);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * 41 is the size of the bindings array, one slot per view reached either by tag or through
     * sViewsWithIds; a slot whose view is absent from the inflated layout stays null.
     */
    public EventiDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the matching base-class field expects, so the argument order
     * must match the base constructor. The 0 means no observable fields are tracked, which is why
     * onFieldChange never reports a change.
     */
    private EventiDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (Group) bindings[38]
            , (TextView) bindings[33]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[12]
            , (NestedScrollView) bindings[13]
            , (TextView) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[39]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (TextView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (ImageView) bindings[28]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (android.view.View) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (TextView) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (TextView) bindings[8]
            , (com.google.android.gms.maps.MapView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RatingBar) bindings[23]
            , (TextView) bindings[26]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (android.view.View) bindings[11]
            , (TextView) bindings[9]
            , (android.view.View) bindings[36]
            );
        // Views located by tag have their tags cleared once found, so the tags no longer carry
        // binding markers.
        this.address.setTag(null);
        this.couponNumber.setTag(null);
        this.mailEventi.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneEventi.setTag(null);
        this.textExpireDate.setTag(null);
        this.textTitolo.setTag(null);
        this.txtNomeEsr.setTag(null);
        this.txtSottoTitolo.setTag(null);
        this.webEventi.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the invalidate bit, so the first
        // pass writes every bound view even before setEvento is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused with false, so callers can tell the variable was not taken.
        if (BR.evento == variableId) {
            setEvento((com.calteto.lyc.model.Evento) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvento(@Nullable com.calteto.lyc.model.Evento Evento) {
        this.mEvento = Evento;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.evento);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setEvento that arrives while the views
        // are being written therefore sets a fresh bit and triggers a later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The event is read once into a local, so every value in this pass comes from the same
        // object even if setEvento runs meanwhile.
        com.calteto.lyc.model.Evento evento = mEvento;
        java.lang.String eventoCoupon = null;
        java.lang.String eventoTitleMacro = null;
        java.lang.String eventoEndDate = null;
        java.lang.String eventoHours = null;
        java.lang.String eventoStartDate = null;
        int eventoAvailableCoupon = 0;
        java.lang.String eventoNomeEsercente = null;
        com.calteto.lyc.model.Contatti contatti = null;
        java.lang.String contattiMail = null;
        java.lang.String contattiWeb = null;
        java.lang.String contattiPhone = null;
        int eventoTotalCoupon = 0;
        java.lang.String eventoAddress = null;
        java.lang.String eventoExpireDate = null;
        java.lang.String eventoTitle = null;

        // For example, after setEvento alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so every
        // value is recomputed; with no bit set the whole pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event every string stays null and both counts stay 0, yet the coupon
                // text below is still formatted from R.string.coupon_string, here with arguments 0
                // and 0; with 3 available out of 10 total the arguments would be 3 and 10. The
                // date text is the start date, end date and hours joined with no separator, so any
                // spacing must already be in those values.
                if (evento != null) {
                    // read evento.titleMacro
                    eventoTitleMacro = evento.getTitleMacro();
                    // read evento.endDate
                    eventoEndDate = evento.getEndDate();
                    // read evento.hours
                    eventoHours = evento.getHours();
                    // read evento.startDate
                    eventoStartDate = evento.getStartDate();
                    // read evento.availableCoupon
                    eventoAvailableCoupon = evento.getAvailableCoupon();
                    // read evento.nomeEsercente
                    eventoNomeEsercente = evento.getNomeEsercente();
                    // read evento.contatti
                    contatti = evento.getContatti();
                    // read evento.totalCoupon
                    eventoTotalCoupon = evento.getTotalCoupon();
                    // read evento.address
                    eventoAddress = evento.getAddress();
                    // read evento.title
                    eventoTitle = evento.getTitle();
                }

            // read evento.coupon
            eventoCoupon = couponNumber.getResources().getString(R.string.coupon_string, eventoAvailableCoupon, eventoTotalCoupon);



            // read evento.startDate + evento.endDate + evento.hours
            eventoExpireDate = eventoStartDate + eventoEndDate + eventoHours;
        // Phone, mail and web are read only when the event has a Contatti; otherwise they stay
        // null and their views are blanked.
        if((dirtyFlags & 0x3L) != 0) {
            if(contatti != null) {
                // read evento.contatti.phone
                contattiPhone = contatti.getPhone();
                // read evento.contatti.mail
                contattiMail = contatti.getMail();
                // read evento.contatti.web
                contattiWeb = contatti.getWeb();
            }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All nine views are written in the same pass. TextViewBindingAdapter.setText leaves a
            // view alone when its text is unchanged, so rebinding the same event does not re-set
            // text that is already shown.
            TextViewBindingAdapter.setText(this.address, eventoAddress);
            TextViewBindingAdapter.setText(this.couponNumber, eventoCoupon);
            TextViewBindingAdapter.setText(this.mailEventi, contattiMail);
            TextViewBindingAdapter.setText(this.phoneEventi, contattiPhone);
            TextViewBindingAdapter.setText(this.textExpireDate, eventoExpireDate);
            TextViewBindingAdapter.setText(this.textTitolo, eventoTitleMacro);
            TextViewBindingAdapter.setText(this.txtNomeEsr, eventoNomeEsercente);
            TextViewBindingAdapter.setText(this.txtSottoTitolo, eventoTitle);
            TextViewBindingAdapter.setText(this.webEventi, contattiWeb);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): evento
        flag 1 (0x2L): null
    flag mapping end*/
}
