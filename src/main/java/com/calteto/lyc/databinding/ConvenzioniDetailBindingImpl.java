/*
 * Binds a Convenzione model to the detail layout's text views and rating bar. The public
 * constructor has mapBindings collect the layout's views into a 35-slot array. The private
 * constructor hands that array to the base class and calls invalidateAll. setConvenzione and
 * invalidateAll only record bits in mDirtyFlags and ask for a rebind. The views change later, when
 * executeBindings consumes those bits and writes every value at once, and each method that touches
 * mDirtyFlags does so under the instance lock.
 */
package com.calteto.lyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class ConvenzioniDetailBindingImpl extends ConvenzioniDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots 10 to 34 of the bindings array, so these views are found by
        // id. Slots 0 to 9 are left to the views the layout marks for binding, slot 0 being the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_det_conv, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.error_layout, 12);
        sViewsWithIds.put(R.id.nested_scroll_view, 13);
        sViewsWithIds.put(R.id.top_card, 14);
        sViewsWithIds.put(R.id.distance_box, 15);
        sViewsWithIds.put(R.id.distance, 16);
        sViewsWithIds.put(R.id.image_logo_convenzione, 17);
        sViewsWithIds.put(R.id.preferiti_button, 18);
        sViewsWithIds.put(R.id.description, 19);
        sViewsWithIds.put(R.id.book_ticket_button, 20);
        sViewsWithIds.put(R.id.image_place, 21);
        sViewsWithIds.put(R.id.address_conv_group, 22);
        sViewsWithIds.put(R.id.image_calendar, 23);
        sViewsWithIds.put(R.id.mapView, 24);
        sViewsWithIds.put(R.id.materiale_informativo, 25);
        sViewsWithIds.put(R.id.file_list, 26);
        sViewsWithIds.put(R.id.contatti_text, 27);
        sViewsWithIds.put(R.id.link_text, 28);
        sViewsWithIds.put(R.id.link_list, 29);
        sViewsWithIds.put(R.id.yellow_border, 30);
        sViewsWithIds.put(R.id.alert, 31);
        sViewsWithIds.put(R.id.contatti_group, 32);
        sViewsWithIds.put(R.id.dividerLink, 33);
        sViewsWithIds.put(R.id.dividerContatti, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConvenzioniDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is one more than the highest slot used (34), so every index read by the private
        // constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ConvenzioniDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to the base class in its parameter order, so reordering these
        // casts would put views into the wrong fields or throw ClassCastException. The 0 is the
        // count of observable local fields, which matches onFieldChange tracking none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.gms.maps.MapView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[30]
            );
        // Clears the tag each bound view carried in the layout, now that mapBindings has already
        // located it.
        this.address.setTag(null);
        this.categoria.setTag(null);
        this.mail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.ratingBar.setTag(null);
        this.textExpireDate.setTag(null);
        this.tipoSconto.setTag(null);
        this.title.setTag(null);
        this.web.setTag(null);
        // Links this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, the views keep the values they were
        // inflated with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone is enough: executeBindings tests
                // 0x3 and refreshes every view when either bit is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than convenzione returns false so the caller knows this layout does not
        // declare it.
        if (BR.convenzione == variableId) {
            setConvenzione((com.calteto.lyc.model.Convenzione) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConvenzione(@Nullable com.calteto.lyc.model.Convenzione Convenzione) {
        // Stored before taking the lock, so a binding pass that acquires the lock after this
        // setter reads the new object.
        this.mConvenzione = Convenzione;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the convenzione property about the change; the views themselves
        // update only when the pass requested below runs.
        notifyPropertyChanged(BR.convenzione);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter running during this pass
        // marks a new pass instead of having its bit erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String convenzioneTitle = null;
        java.lang.String convenzioneEndDate = null;
        java.lang.String textExpireDateAndroidResourcesStringDataValiditaConvenzioneStartDateConvenzioneEndDate = null;
        java.lang.String convenzioneTipoSconto = null;
        java.lang.String contattiPhone = null;
        java.lang.String convenzioneStartDate = null;
        java.lang.String convenzioneNomeCategoria = null;
        com.calteto.lyc.model.Contatti convenzioneContatti = null;
        java.lang.String convenzioneAddress = null;
        // Read once into a local, so every value below comes from the same object even if
        // setConvenzione runs meanwhile.
        com.calteto.lyc.model.Convenzione convenzione = mConvenzione;
        java.lang.String contattiMail = null;
        java.lang.String contattiWeb = null;
        int convenzioneRating = 0;

        // 0x3 covers bit 0 (setConvenzione) and bit 1 (invalidateAll). For example, flags of 0x1
        // give 0x1 & 0x3 = 1, so every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null convenzione every string stays null and the rating stays 0, so the
                // views below are cleared rather than left with old values. The validity date
                // string is still built, with two null arguments.
                if (convenzione != null) {
                    // read convenzione.title
                    convenzioneTitle = convenzione.getTitle();
                    // read convenzione.endDate
                    convenzioneEndDate = convenzione.getEndDate();
                    // read convenzione.tipoSconto
                    convenzioneTipoSconto = convenzione.getTipoSconto();
                    // read convenzione.startDate
                    convenzioneStartDate = convenzione.getStartDate();
                    // read convenzione.nomeCategoria
                    convenzioneNomeCategoria = convenzione.getNomeCategoria();
                    // read convenzione.contatti
                    convenzioneContatti = convenzione.getContatti();
                    // read convenzione.rating
                    convenzioneRating = convenzione.getRating();
                    // read convenzione.address
                    convenzioneAddress = convenzione.getAddress();
                }


                // read @string/data_validita(convenzione.startDate, convenzione.endDate)
                textExpireDateAndroidResourcesStringDataValiditaConvenzioneStartDateConvenzioneEndDate = textExpireDate.getResources().getString(R.string.data_validita, convenzioneStartDate, convenzioneEndDate);


                // Contacts are read only when present; a convenzione without contatti leaves
                // phone, web and mail null, which clears those three views.
                if (convenzioneContatti != null) {
                    // read contatti.phone
                    contattiPhone = convenzioneContatti.getPhone();
                    // read contatti.web
                    contattiWeb = convenzioneContatti.getWeb();
                    // read contatti.mail
                    contattiMail = convenzioneContatti.getMail();
                }
        }
        // Uses the same mask as above, so the values computed in this pass are always written. The
        // int rating is widened to the float that RatingBar takes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, convenzioneAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoria, convenzioneNomeCategoria);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mail, contattiMail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, contattiPhone);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, convenzioneRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textExpireDate, textExpireDateAndroidResourcesStringDataValiditaConvenzioneStartDateConvenzioneEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipoSconto, convenzioneTipoSconto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, convenzioneTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.web, contattiWeb);
        }
    }

    /**
     * Returns false because this binding observes no fields, as the local field count of 0 given
     * to the base class shows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): convenzione
        flag 1 (0x2L): null
    flag mapping end*/
}
