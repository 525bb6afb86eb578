/*
 * Fills the seven text views of a Convenzione detail layout from one Convenzione object through
 * Android data binding. The public constructor lets mapBindings collect 22 views into an array,
 * and the private one passes those entries to the superclass in its parameter order. Pending work
 * is kept as bits in mDirtyFlags under the object's lock: setConvenzione sets 0x1 and
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings later takes and clears
 * the bits and, if either was set, reads the model and writes every text view at once.
 */
package com.calteto.lyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;
import com.calteto.lyc.model.Convenzione;

public class EycaDetailBindingImpl extends EycaDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array, for views that have an id but no
        // binding expression (slots 8 to 21). The root at slot 0 and the text views at slots 1 to
        // 7 are not listed here; mapBindings finds them through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.error_layout, 9);
        sViewsWithIds.put(R.id.nested_scroll_view_eyca, 10);
        sViewsWithIds.put(R.id.top_card, 11);
        sViewsWithIds.put(R.id.image_logo_convenzione, 12);
        sViewsWithIds.put(R.id.description_eyca, 13);
        sViewsWithIds.put(R.id.image_place, 14);
        sViewsWithIds.put(R.id.address_conv_group, 15);
        sViewsWithIds.put(R.id.mapView, 16);
        sViewsWithIds.put(R.id.contatti_text, 17);
        sViewsWithIds.put(R.id.yellow_border, 18);
        sViewsWithIds.put(R.id.alert, 19);
        sViewsWithIds.put(R.id.contatti_group, 20);
        sViewsWithIds.put(R.id.dividerContatti, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EycaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: one root, seven bound text views and fourteen id-only views. It
        // must stay above the highest slot in use, which is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private EycaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.gms.maps.MapView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[18]
            );
        // Clears the tag each bound view carried so that mapBindings could place it in the array.
        this.address.setTag(null);
        this.categoria.setTag(null);
        this.mail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.tipoSconto.setTag(null);
        this.title.setTag(null);
        this.web.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2. The first executeBindings
        // therefore writes every text view even when no Convenzione has been set, and in that case
        // each view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. The result is the
                // same, because executeBindings checks both bits through one 0x3 mask.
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
        // Only BR.convenzione is accepted. Any other id returns false, so the caller learns the
        // variable is not part of this layout. A value of the wrong type throws ClassCastException
        // at the cast.
        if (BR.convenzione == variableId) {
            setConvenzione((Convenzione) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConvenzione(@Nullable Convenzione Convenzione) {
        this.mConvenzione = Convenzione;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made while a bind is running is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.convenzione);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means any setConvenzione that runs
            // after this point sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field variables.
        java.lang.String convenzioneContattiPhone = null;
        java.lang.String convenzioneTitle = null;
        java.lang.String convenzioneContattiMail = null;
        java.lang.String convenzioneTipoSconto = null;
        java.lang.String convenzioneAddress = null;
        com.calteto.lyc.model.Contatti convenzioneContatti = null;
        com.calteto.lyc.model.Convenzione convenzione = mConvenzione;
        java.lang.String convenzioneContattiWeb = null;
        java.lang.String convenzioneNomeCategoria = null;

        // Example: calling setConvenzione right after construction leaves 0x2 | 0x1 = 0x3, and 0x3
        // & 0x3 is non-zero, so the model is read. With flags of 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Convenzione every string stays null, so all seven text views are set to
            // null.
            if (convenzione != null) {
                // read convenzione.title
                convenzioneTitle = convenzione.getTitle();
                // read convenzione.tipoSconto
                convenzioneTipoSconto = convenzione.getTipoSconto();
                // read convenzione.nomeCategoria
                convenzioneNomeCategoria = convenzione.getNomeCategoria();
                // read convenzione.contatti
                convenzioneContatti = convenzione.getContatti();
                // read convenzione.address
                convenzioneAddress = convenzione.getAddress();
            }


            // Contatti is checked on its own because it can be null while Convenzione is not. Then
            // phone, web and mail get null, and the other four views still get their values.
            if (convenzioneContatti != null) {
                // read convenzione.contatti.phone
                convenzioneContattiPhone = convenzioneContatti.getPhone();
                // read convenzione.contatti.web
                convenzioneContattiWeb = convenzioneContatti.getWeb();
                // read convenzione.contatti.mail
                convenzioneContattiMail = convenzioneContatti.getMail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, convenzioneAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoria, convenzioneNomeCategoria);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mail, convenzioneContattiMail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, convenzioneContattiPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipoSconto, convenzioneTipoSconto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, convenzioneTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.web, convenzioneContattiWeb);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): convenzione
        flag 1 (0x2L): null
    flag mapping end*/
}
