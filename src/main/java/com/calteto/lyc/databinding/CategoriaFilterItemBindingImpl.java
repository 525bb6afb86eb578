/*
 * Implements CategoriaFilterItemBinding by mapping a ConstraintLayout root and four id-bearing
 * children into slots. setVariable accepts the categoria id and forwards the value to
 * setCategoria. executeBindings only clears the dirty flags, so no view is updated from the stored
 * CategorieHome.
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

public class CategoriaFilterItemBindingImpl extends CategoriaFilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 4, hence the size 5 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.group, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CategoriaFilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with R.id.textView ends up in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoriaFilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order (background, group, image, textView), so the slots
        // are read as 1, 4, 2, 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has run, so this replaces the all-ones flag with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag keeps hasPendingBindings true until executeBindings resets it.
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
        // The categoria variable is the only accepted one. Other ids return false and leave the
        // value unused.
        if (BR.categoria == variableId) {
            setCategoria((CategorieHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoria(@Nullable CategorieHome Categoria) {
        // Only the reference is kept; the flags are untouched and no rebind is requested.
        this.mCategoria = Categoria;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
