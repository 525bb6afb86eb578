/*
 * Copies the title, body and type of a Notification into three text views of the item layout.
 * setNotification, or setVariable with the notification id, stores the value, sets dirty bit 0x1
 * and asks for a rebind. executeBindings later takes and clears the dirty bits under the lock. If
 * either bit in mask 0x3 is set, it writes all three texts. Bit 0x2 comes from invalidateAll and
 * means a full rebind.
 */
package com.calteto.lyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class NotificaItemBindingImpl extends NotificaItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and stored at the listed slots of the
        // bindings array. Slot 0 is the root, and slots 1 to 3 hold the bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.distance_box_storico, 4);
        sViewsWithIds.put(R.id.logo_lyc_storico, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public NotificaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: the root, three bound text views and two views
        // looked up by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the order of the constructor parameters, not slot order. Slot 3 is body, 4
        // the distance box, 1 distanceStorico, 5 the logo and 2 titolo.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the root and the three bound text views, which are the views
        // absent from sViewsWithIds.
        this.body.setTag(null);
        this.distanceStorico.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titolo.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty, so the first pass writes all three texts even before any
        // notification is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That is harmless
                // because executeBindings tests both bits with the same 0x3 mask.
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
        // Any id other than notification leaves the binding unchanged and returns false.
        if (BR.notification == variableId) {
            setNotification((com.calteto.lyc.model.Notification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotification(@Nullable com.calteto.lyc.model.Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting together under the lock means a setNotification that arrives
            // while views are being written sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calteto.lyc.model.Notification notification = mNotification;
        java.lang.String notificationTitle = null;
        java.lang.String notificationBody = null;
        java.lang.String notificationType = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null notification all three strings stay null, and null is what the text
                // views are given.
                if (notification != null) {
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.body
                    notificationBody = notification.getBody();
                    // read notification.type
                    notificationType = notification.getType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, notificationBody);
            // distanceStorico receives the notification type, not a distance.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceStorico, notificationType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titolo, notificationTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was created with a local field count of 0, so no observed field exists and
        // no change ever forces a rebind from here.
        return false;
    }
}
