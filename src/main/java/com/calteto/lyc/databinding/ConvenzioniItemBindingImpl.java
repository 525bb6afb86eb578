/*
 * Binds a ConvenzioneHome to the list item's five text views: title, subtitle (filled from
 * description), address, discount type and distance. The constructors map the layout into a
 * 13-slot array, hand it to ConvenzioniItemBinding and call invalidateAll. Setters only mark bits
 * in mDirtyFlags and request a rebind; executeBindings later clears the bits and writes all five
 * texts together. Every method that reads or writes mDirtyFlags does so under the instance lock.
 */
package com.calteto.lyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class ConvenzioniItemBindingImpl extends ConvenzioniItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 12 hold the cards, guidelines, images and distance box found by id, and none
        // of them receives a model value. Slots 1 to 5 are the text views and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.large_card, 6);
        sViewsWithIds.put(R.id.distance_box, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.logo_categoria, 9);
        sViewsWithIds.put(R.id.guideline_outer, 10);
        sViewsWithIds.put(R.id.small_card, 11);
        sViewsWithIds.put(R.id.image_logo_convenzione, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConvenzioniItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot used, 12, so every index read below exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ConvenzioniItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters; the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags of the five text views and the root once mapBindings has located
        // them.
        this.address.setTag(null);
        this.convenzioneSconto.setTag(null);
        this.distance.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone triggers a full refresh, since executeBindings tests the mask 0x3.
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
        // Only BR.convenzione is accepted, and false tells the caller the id is not declared here.
        // A non-null value that is not a ConvenzioneHome makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.convenzione == variableId) {
            setConvenzione((com.calteto.lyc.model.ConvenzioneHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConvenzione(@Nullable com.calteto.lyc.model.ConvenzioneHome Convenzione) {
        // Stored before the locked flag update, so a pass that locks afterwards reads the new
        // object; the views change only when that pass runs.
        this.mConvenzione = Convenzione;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.convenzione);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter running during this
            // pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String convenzioneTitle = null;
        java.lang.String convenzioneDescription = null;
        java.lang.String convenzioneTipoSconto = null;
        java.lang.String convenzioneDistance = null;
        java.lang.String convenzioneAddress = null;
        com.calteto.lyc.model.ConvenzioneHome convenzione = mConvenzione;

        // Example: after setConvenzione alone the flags are 0x1, and 0x1 & 0x3 = 1, so every value
        // is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five strings null, which clears the text views below.
                if (convenzione != null) {
                    // read convenzione.title
                    convenzioneTitle = convenzione.getTitle();
                    // read convenzione.description
                    convenzioneDescription = convenzione.getDescription();
                    // read convenzione.tipoSconto
                    convenzioneTipoSconto = convenzione.getTipoSconto();
                    // read convenzione.distance
                    convenzioneDistance = convenzione.getDistance();
                    // read convenzione.address
                    convenzioneAddress = convenzione.getAddress();
                }
        }
        // Description feeds the subtitle view and tipoSconto feeds the convenzioneSconto view; the
        // other three values go to views of the same name.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, convenzioneAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.convenzioneSconto, convenzioneTipoSconto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, convenzioneDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, convenzioneDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, convenzioneTitle);
        }
    }

    /**
     * No observable fields are tracked, so a field change never asks for a rebind.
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
