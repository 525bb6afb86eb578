/*
 * Fills the eyca_card layout from one Convenzione, putting its title, description, discount type,
 * distance and address into five text views. setConvenzione stores the value, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings reads and clears the
 * bits under the binding's lock and, if either bit was set, rewrites all five views. The other
 * seven views are located only so the base class can expose them.
 */
package com.calteto.lyc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class EycaCardBindingImpl extends EycaCardBinding {

    /**
     * Null: the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 6 to 12 to views that carry no bound expression, such as the two cards and the
     * two guidelines.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    private final ConstraintLayout mboundView0;

    /**
     * 13 slots: slot 0 is the root, slots 1 to 5 are the bound text views, and slots 6 to 12 come
     * from sViewsWithIds.
     */
    public EycaCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the base constructor, not the slot order. For example, distance takes
     * slot 1 and title takes slot 2, while address, listed first, takes slot 4.
     */
    private EycaCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags on the views found by tag are cleared once they have been located.
        this.address.setTag(null);
        this.convenzioneSconto.setTag(null);
        this.distance.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // The root tag is set before the first invalidateAll, so the binding can already be found
        // from its root when any pass runs.
        setRootTag(root);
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
        // Ids other than BR.convenzione return false and change nothing.
        if (BR.convenzione == variableId) {
            setConvenzione((com.calteto.lyc.model.Convenzione) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConvenzione(@Nullable com.calteto.lyc.model.Convenzione Convenzione) {
        this.mConvenzione = Convenzione;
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
        // Taking the snapshot and resetting it under the lock keeps a concurrent setConvenzione
        // from being cleared before it is applied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calteto.lyc.model.Convenzione convenzione = mConvenzione;
        java.lang.String convenzioneTitle = null;
        java.lang.String convenzioneDescription = null;
        java.lang.String convenzioneTipoSconto = null;
        java.lang.String convenzioneDistance = null;
        java.lang.String convenzioneAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null Convenzione leaves all five strings null, which blanks the five text
                // views.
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
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The subtitle view shows getDescription and convenzioneSconto shows getTipoSconto, so
            // view names and getter names do not match one to one.
            TextViewBindingAdapter.setText(this.address, convenzioneAddress);
            TextViewBindingAdapter.setText(this.convenzioneSconto, convenzioneTipoSconto);
            TextViewBindingAdapter.setText(this.distance, convenzioneDistance);
            TextViewBindingAdapter.setText(this.subtitle, convenzioneDescription);
            TextViewBindingAdapter.setText(this.title, convenzioneTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): convenzione
        flag 1 (0x2L): null
    flag mapping end*/
}
