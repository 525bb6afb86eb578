/*
 * Maps a ConstraintLayout root and fourteen child views, found by id, onto the view fields of
 * BookTicketBinding, and runs the data-binding dirty-flag cycle with nothing to bind. The static
 * table gives each view id a slot. mapBindings fills a slot array from the inflated tree, and the
 * private constructor casts each slot to its widget type. invalidateAll marks the binding dirty
 * and requests a rebind. executeBindings later clears the flag without writing to any view.
 */
package com.calteto.lyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.R;

public class BookTicketBindingImpl extends BookTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root and the ids take slots 1 to 14, which is why mapBindings is
        // asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book_ticket_img, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.event_title, 5);
        sViewsWithIds.put(R.id.select_date, 6);
        sViewsWithIds.put(R.id.ticket_list, 7);
        sViewsWithIds.put(R.id.quantity_label, 8);
        sViewsWithIds.put(R.id.minus, 9);
        sViewsWithIds.put(R.id.ticket_quantity, 10);
        sViewsWithIds.put(R.id.plus, 11);
        sViewsWithIds.put(R.id.buttonPrenota, 12);
        sViewsWithIds.put(R.id.past, 13);
        sViewsWithIds.put(R.id.future, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an Object[15]; each view whose id is in the
        // table lands in its slot, for example R.id.plus in bindings[11].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BookTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, so onFieldChange returning
        // false is consistent. The casts follow the slot numbers while the argument order follows
        // the parent constructor's parameters, so both must change together when a view is added.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // Field initializers have already run at this point, so the all-ones value given at the
        // declaration is replaced here by 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, since this class declares no variable to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock the writers use, so hasPendingBindings turns
            // false; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
