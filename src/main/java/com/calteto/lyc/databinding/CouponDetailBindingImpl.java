/*
 * Copies a coupon's title, date, time and type strings into four text views of the detail screen,
 * after first placing every view of the inflated hierarchy into its field. All state is one
 * dirty-flag word: setCoupon and invalidateAll set bits and request a rebind, then executeBindings
 * takes and clears the bits under the same lock and writes the text. onFieldChange watches
 * nothing, so the coupon counts as a plain value. A change made inside a Coupon after setCoupon
 * therefore shows only after another setCoupon or invalidateAll.
 */
package com.calteto.lyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class CouponDetailBindingImpl extends CouponDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the 18-entry bindings array. Slots 0 to 4 are not listed; the
        // constructor's casts read them as the root and the four text views that take coupon
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.det_coupon_nestet_scrollview, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.textView4, 10);
        sViewsWithIds.put(R.id.textView6, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.radio_group, 13);
        sViewsWithIds.put(R.id.barcode_button, 14);
        sViewsWithIds.put(R.id.qrcode_button, 15);
        sViewsWithIds.put(R.id.image_code, 16);
        sViewsWithIds.put(R.id.buttonRinuncia, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CouponDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 18 views, one for each slot from 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CouponDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot in the parent constructor's parameter order; for example, title
        // comes from slot 9, which the table maps from R.id.title. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.Button) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings located the root and the four expression views by their tags; those tags are
        // cleared once each view is in its field.
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        this.textView5.setTag(null);
        this.textView7.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the text views even if
        // setCoupon is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 bit is lost, but that does no harm,
                // because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has text to write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than coupon returns false, telling the caller this layout has no such
        // variable.
        if (BR.coupon == variableId) {
            setCoupon((com.calteto.lyc.model.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable com.calteto.lyc.model.Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // Bit 0x1 marks the coupon as changed, under the same lock executeBindings uses to
            // read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first; requestRebind then schedules executeBindings instead
        // of running it now.
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the constructor passes 0), so
        // no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under one lock, so a setCoupon that runs during the writes
        // below sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponType = null;
        com.calteto.lyc.model.Coupon coupon = mCoupon;
        java.lang.String couponDate = null;
        java.lang.String couponTitle = null;
        java.lang.String couponTime = null;

        // 0x3 covers both the coupon bit and the full-rebind bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null coupon all four strings stay null, and null is what the text views
                // receive.
                if (coupon != null) {
                    // read coupon.date
                    couponDate = coupon.getDate();
                    // read coupon.type
                    couponType = coupon.getType();
                    // read coupon.title
                    couponTitle = coupon.getTitle();
                    // read coupon.time
                    couponTime = coupon.getTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, couponTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, couponDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, couponTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, couponType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
