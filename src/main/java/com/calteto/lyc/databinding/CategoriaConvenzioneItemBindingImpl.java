/*
 * Implements CategoriaConvenzioneItemBinding by mapping a ConstraintLayout root and four
 * id-bearing children into slots and handing them to the parent constructor. The categoria value
 * can arrive through setVariable or setCategoria. executeBindings only clears the dirty flags, so
 * the stored CategorieHome reaches no view from this class.
 */
package com.calteto.lyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;
import com.calteto.lyc.model.CategorieHome;

public class CategoriaConvenzioneItemBindingImpl extends CategoriaConvenzioneItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Root takes slot 0 and the four ids take slots 1 to 4, giving the 5 slots requested from
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CategoriaConvenzioneItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view found under a listed id is placed in its slot, for example R.id.guideline in
        // bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoriaConvenzioneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects card, guideline, imageView, title in that order, so the slots are
        // read as 1, 3, 2, 4 rather than ascending.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones flag value becomes 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // Only the categoria variable goes to setCategoria, and any other id returns false. A value
        // that is not a CategorieHome throws ClassCastException.
        if (BR.categoria == variableId) {
            setCategoria((CategorieHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoria(@Nullable CategorieHome Categoria) {
        // Stores the reference only; it neither changes mDirtyFlags nor requests a rebind.
        this.mCategoria = Categoria;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears under the lock, after which hasPendingBindings returns false; no view is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
