/*
 * Fills one list item from a ConvenzioneHome. setConvenzione stores the object, sets dirty bit 0x1
 * and asks for a rebind. executeBindings later copies the object's title, description, tipoSconto,
 * distance and address into five TextViews. The constructor resolves thirteen view slots through
 * mapBindings, hands them to CouponPrenotatoItemBinding, then calls invalidateAll so a first pass
 * is queued even before any item is set. The setter, invalidateAll, hasPendingBindings and
 * executeBindings each read or write mDirtyFlags only inside synchronized(this). No observable
 * fields are tracked, so a change made inside the same ConvenzioneHome shows only after
 * setConvenzione or invalidateAll is called again.
 */
package com.calteto.lyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class CouponPrenotatoItemBindingImpl extends CouponPrenotatoItemBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 6 to 12 in the array
        // mapBindings fills; slots 0 to 5 hold the root and the five bound TextViews.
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

    public CouponPrenotatoItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 13 is the slot count, indices 0 to 12, and must stay one above the highest slot in
        // sViewsWithIds.
        this(bindings, root, mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }
    private CouponPrenotatoItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // The 0 is the number of observable local fields, which is why onFieldChange can always
        // return false. The slot order must follow the superclass constructor's parameter order:
        // slot 4 becomes address, slot 1 distance, slot 2 title.
        super(bindings, root, 0
            , (android.widget.TextView) bindingComponents[4]
            , (android.widget.TextView) bindingComponents[5]
            , (android.widget.TextView) bindingComponents[1]
            , (android.view.View) bindingComponents[7]
            , (androidx.constraintlayout.widget.Guideline) bindingComponents[8]
            , (androidx.constraintlayout.widget.Guideline) bindingComponents[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindingComponents[12]
            , (com.google.android.material.card.MaterialCardView) bindingComponents[6]
            , (android.widget.TextView) bindingComponents[9]
            , (com.google.android.material.card.MaterialCardView) bindingComponents[11]
            , (android.widget.TextView) bindingComponents[3]
            , (android.widget.TextView) bindingComponents[2]
            );
        // mapBindings located slots 0 to 5 through their layout tags; clearing them afterwards
        // leaves each view's tag free for other use.
        this.address.setTag(null);
        this.convenzioneSconto.setTag(null);
        this.distance.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the library can find the binding again from the
        // view.
        setRootTag(root);
        // Queues the first pass so the TextViews are filled, or given null text if no convenzione
        // was set, without waiting for a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. That is harmless because executeBindings tests 0x3, so
                // 0x2 alone already forces the full pass that a pending 0x1 would.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidate or set until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than convenzione returns false so the caller knows it was not consumed. A
        // value of another type fails the cast.
        if (BR.convenzione == variableId) {
            setConvenzione((com.calteto.lyc.model.ConvenzioneHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConvenzione(@Nullable com.calteto.lyc.model.ConvenzioneHome Convenzione) {
        // The field is written before the flag is raised, so the pass that sees bit 0x1 reads the
        // new value.
        this.mConvenzione = Convenzione;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding for BR.convenzione about the change.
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
        // Reads and clears the flags as one locked step, so a setConvenzione arriving mid-pass
        // raises a fresh bit and schedules another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.calteto.lyc.model.ConvenzioneHome convenzione = this.mConvenzione;
        java.lang.String convenzioneTitle = null;
        java.lang.String convenzioneDescription = null;
        java.lang.String convenzioneTipoSconto = null;
        java.lang.String convenzioneDistance = null;
        java.lang.String convenzioneAddress = null;

        // Worked case: after the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2; after
        // setConvenzione they are 0x1. Both are nonzero, so either kind of change takes this
        // branch.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null convenzione all five strings stay null and the TextViews below
                // receive null text.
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
        // Same mask as the read block, so the reads and the writes always happen in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, convenzioneAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.convenzioneSconto, convenzioneTipoSconto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, convenzioneDistance);
            // description goes to subtitle and tipoSconto to convenzioneSconto; the other three
            // keep matching names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, convenzioneDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, convenzioneTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): convenzione
        flag 1 (0x2L): null
    flag mapping end*/
}
