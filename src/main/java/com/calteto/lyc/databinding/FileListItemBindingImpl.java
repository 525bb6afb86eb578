/*
 * Shows a MaterialeInfo's title and description in the file_list_item layout through data binding.
 * mapBindings collects five views (the root, title, description, guideline and image) into an
 * array, which the private constructor passes to FileListItemBinding. setMateriale sets dirty bit
 * 0x1 and invalidateAll sets 0x2, each under the object lock and followed by a rebind request.
 * executeBindings takes and clears the bits and, if either is set, writes both texts.
 */
package com.calteto.lyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;
import com.calteto.lyc.model.MaterialeInfo;

public class FileListItemBindingImpl extends FileListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the guideline and image (slots 3 and 4) are found by id. The root and the two text
        // views at slots 0 to 2 carry binding expressions, and mapBindings locates them from their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.imageFile, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FileListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: one slot per view, from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FileListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags of the bound views. The guideline and image were matched by id
        // and are not touched.
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 so the first bind writes both texts, as
        // null if no MaterialeInfo was set.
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
        // Any id other than BR.materiale returns false without changing state.
        if (BR.materiale == variableId) {
            setMateriale((MaterialeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMateriale(@Nullable MaterialeInfo Materiale) {
        this.mMateriale = Materiale;
        // Setting the bit under the lock that executeBindings uses keeps a change made during a
        // bind for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.materiale);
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
            // Copying and clearing the flags in one locked step means a setMateriale arriving
            // during the bind sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field variables.
        java.lang.String materialeDescription = null;
        com.calteto.lyc.model.MaterialeInfo materiale = mMateriale;
        java.lang.String materialeTitle = null;

        // Example: after construction, a setMateriale makes the flags 0x2 | 0x1 = 0x3, which
        // passes the mask. A null materiale leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (materiale != null) {
                // read materiale.description
                materialeDescription = materiale.getDescription();
                // read materiale.title
                materialeTitle = materiale.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, materialeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, materialeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): materiale
        flag 1 (0x2L): null
    flag mapping end*/
}
