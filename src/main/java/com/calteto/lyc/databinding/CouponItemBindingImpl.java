/*
 * Fills one coupon row: it places every view of the inflated item into its field, then writes six
 * Coupon strings into six text views whenever the coupon changes. setCoupon and invalidateAll set
 * bits in a shared dirty-flag word and request a rebind. executeBindings takes and clears that
 * word under the same lock, then reads the getters and sets the text. No observable fields are
 * watched, so edits made inside a Coupon after it is set show only once setCoupon or invalidateAll
 * runs again.
 */
package com.calteto.lyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class CouponItemBindingImpl extends CouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots of the 17-entry bindings array for views that take no expressions;
        // slots 0 to 6 are the root and the six text views, as the constructor's casts show.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.address_image, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.labelData, 13);
        sViewsWithIds.put(R.id.labelOra, 14);
        sViewsWithIds.put(R.id.labelTipologia, 15);
        sViewsWithIds.put(R.id.disabled, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 17 views, one per slot from 0 to 16, matching the indices used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order; for example,
        // address is slot 2 but the first argument, while card is slot 7, mapped from R.id.card.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.address.setTag(null);
        this.data.setTag(null);
        // The six text views and the root were found by their tags, which are cleared once they
        // are placed.
        this.distanceBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.tipologia.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so a recycled or newly inflated row gets its text written even
        // before a coupon is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, but that is harmless: the 0x3 mask in
                // executeBindings treats either bit the same way.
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

    /**
     * Lets callers set the coupon by BR id; any other id returns false, meaning this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Sets the coupon-changed bit under the lock shared with executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        // Notifies listeners, then asks for a rebind. The views are updated when executeBindings
        // runs, not within this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset together, so a coupon set while the texts are written raises a new
        // bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponType = null;
        java.lang.String couponStato = null;
        com.calteto.lyc.model.Coupon coupon = mCoupon;
        java.lang.String couponAddress = null;
        java.lang.String couponDate = null;
        java.lang.String couponTitle = null;
        java.lang.String couponTime = null;

        // Mask 0x3 is true for a coupon change (0x1) or a full rebind (0x2). For example, flags
        // 0x1 & 0x3 = 1, so all six getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the coupon is null, all six strings stay null and every text view is given
                // null.
                if (coupon != null) {
                    // read coupon.stato
                    couponStato = coupon.getStato();
                    // read coupon.date
                    couponDate = coupon.getDate();
                    // read coupon.address
                    couponAddress = coupon.getAddress();
                    // read coupon.type
                    couponType = coupon.getType();
                    // read coupon.title
                    couponTitle = coupon.getTitle();
                    // read coupon.time
                    couponTime = coupon.getTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, couponAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data, couponDate);
            // distanceBox receives the coupon's getStato() value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceBox, couponStato);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, couponTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipologia, couponType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, couponTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
