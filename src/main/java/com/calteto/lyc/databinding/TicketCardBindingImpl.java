/*
 * Copies a Ticket's tipologia, data, time and checked values into the ticket card's views,
 * deferring the work through dirty flags. setCoupon and invalidateAll set bits and request a
 * rebind. executeBindings later takes and clears those bits under the object lock. If either bit
 * was set, it reads the ticket and updates the four bound views. The two label views are located
 * but never receive bound values.
 */
package com.calteto.lyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class TicketCardBindingImpl extends TicketCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three label views get no bound values, so they are located by ID into slots 5 to 7
        // of the bindings array. mapBindings fills slots 0 to 4 without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelTipologia, 5);
        sViewsWithIds.put(R.id.labelData, 6);
        sViewsWithIds.put(R.id.labelOra, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TicketCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns eight slots, one for each view the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TicketCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing observable is watched. Slot 3 feeds data, slots 6, 7
        // and 5 the labels, slot 1 the radio button, slot 4 time and slot 2 tipologia.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the bound views and the root container once they are located.
        // setRootTag then links the root to this holder, and invalidateAll queues the first
        // binding pass.
        this.data.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.time.setTag(null);
        this.tipologia.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with bit 0x2, which executeBindings treats like a coupon
                // change because its mask is 0x3.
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
        // Any ID other than coupon returns false and changes nothing.
        if (BR.coupon == variableId) {
            setCoupon((com.calteto.lyc.model.Ticket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable com.calteto.lyc.model.Ticket Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // The bit is ORed in under the same lock that executeBindings uses to read and clear
            // the flags. For example, right after construction 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset together, so a change that arrives after this point
            // schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calteto.lyc.model.Ticket coupon = this.mCoupon;
        java.lang.String couponTipologia = null;
        java.lang.String couponData = null;
        java.lang.String couponTime = null;
        boolean couponChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null coupon leaves the three strings null and checked false, and the views are
                // still written with those values below.
                if (coupon != null) {
                    // read coupon.tipologia
                    couponTipologia = coupon.getTipologia();
                    // read coupon.data
                    couponData = coupon.getData();
                    // read coupon.time
                    couponTime = coupon.getTime();
                    // read coupon.checked
                    couponChecked = coupon.getChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data, couponData);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, couponChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, couponTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipologia, couponTipologia);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
