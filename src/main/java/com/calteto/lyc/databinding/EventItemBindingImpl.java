/*
 * Fills one event list item from an EventoHome. setEvento stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later writes the item's title, titleMacro, data, address and
 * distance into five TextViews. The constructor maps eleven view slots, passes them to
 * EventItemBinding, clears their tags and calls invalidateAll to queue a first pass with bit 0x2.
 * The setter, invalidateAll, hasPendingBindings and executeBindings each touch mDirtyFlags only
 * inside synchronized(this). Changes made inside an EventoHome after it is set are not observed.
 */
package com.calteto.lyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class EventItemBindingImpl extends EventItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 10 go to views with ids but no expression; 0 is the root and 1 to 5 are the
        // bound TextViews, giving the slot count 11 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.distance_box, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.logo, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EventItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 11, sIncludes, sViewsWithIds));
    }
    private EventItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // The argument order must match EventItemBinding's constructor. Slot 1 becomes distance, 2
        // textData, 3 textMacroevento, 4 textTitolo and 5 textDescrizione.
        super(bindings, root, 0
            , (android.widget.TextView) bindingComponents[1]
            , (android.view.View) bindingComponents[7]
            , (androidx.constraintlayout.widget.Guideline) bindingComponents[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindingComponents[6]
            , (android.view.View) bindingComponents[9]
            , (android.widget.ImageView) bindingComponents[10]
            , (android.widget.TextView) bindingComponents[2]
            , (android.widget.TextView) bindingComponents[5]
            , (android.widget.TextView) bindingComponents[3]
            , (android.widget.TextView) bindingComponents[4]
            );
        // Clears the layout tags that mapBindings used to find slots 0 to 5.
        this.distance.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.mboundView0.setTag(null);
        this.textData.setTag(null);
        this.textDescrizione.setTag(null);
        this.textMacroevento.setTag(null);
        this.textTitolo.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the five TextViews are set, to null text if no evento exists
        // yet, before any setEvento call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x2 alone triggers the same full pass under the 0x3
                // mask.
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
        // Other ids return false, and a value of another type fails the cast.
        if (BR.evento == variableId) {
            setEvento((com.calteto.lyc.model.EventoHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvento(@Nullable com.calteto.lyc.model.EventoHome Evento) {
        // Stored before the flag is raised, so the pass triggered by bit 0x1 reads this value.
        this.mEvento = Evento;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks registered on this binding for BR.evento react before the views
        // themselves are refreshed.
        notifyPropertyChanged(BR.evento);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setEvento during the pass raises a new bit and gets
        // its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.calteto.lyc.model.EventoHome evento = this.mEvento;
        java.lang.String eventoTitle = null;
        java.lang.String eventoTitleMacro = null;
        java.lang.String eventoData = null;
        java.lang.String eventoAddress = null;
        java.lang.String eventoDistance = null;

        // Worked case: setEvento(null) leaves flags 0x1, and 0x1 & 0x3 is nonzero. The pass runs,
        // all five strings stay null, and every bound TextView is handed null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (evento != null) {
                    // read evento.title
                    eventoTitle = evento.getTitle();
                    // read evento.titleMacro
                    eventoTitleMacro = evento.getTitleMacro();
                    // read evento.data
                    eventoData = evento.getData();
                    // read evento.address
                    eventoAddress = evento.getAddress();
                    // read evento.distance
                    eventoDistance = evento.getDistance();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, eventoDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData, eventoData);
            // textDescrizione shows the address; no description is read from EventoHome.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescrizione, eventoAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMacroevento, eventoTitleMacro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitolo, eventoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): evento
        flag 1 (0x2L): null
    flag mapping end*/
}
