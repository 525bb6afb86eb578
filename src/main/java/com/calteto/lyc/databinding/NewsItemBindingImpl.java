/*
 * Fills a news row's date, title and short description from the held NewsHome with dirty bits:
 * setNews and invalidateAll set bits and request a rebind, and executeBindings clears them and
 * writes all three texts. Four views come from binding tags and the image from an id in
 * sViewsWithIds; nothing here writes to the image.
 */
package com.calteto.lyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

/**
 * Binds one NewsHome to the date, title and short description of a news row. The image is loaded
 * by the adapter.
 */
public class NewsItemBindingImpl extends NewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is found by id, in slot 4; slots 0 to 3 come from binding tags.
        sViewsWithIds.put(R.id.imageView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Text slots map as 1 date, 2 title, 3 short description, matching the setTag calls below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textData.setTag(null);
        this.textDescrizione.setTag(null);
        this.textTitolo.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the texts are written even if setNews is never
        // called, in that case from a null news.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit of the flag mapping; it alone passes the 0x3 test,
                // so a pass runs with whatever mNews holds.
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
        // Routes only BR.news; a value of another type fails in the cast with ClassCastException.
        if (BR.news == variableId) {
            setNews((com.calteto.lyc.model.NewsHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(@Nullable com.calteto.lyc.model.NewsHome News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners added to this binding through addOnPropertyChangedCallback hear of the change
        // at once, before the views are rebound.
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calteto.lyc.model.NewsHome news = mNews;
        java.lang.String newsDate = null;
        java.lang.String newsTitle = null;
        java.lang.String newsDescrizioneBreve = null;

        // Example: after one setNews since the last pass, flags are 0x1, and 0x1 & 0x3 is
        // non-zero, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null news leaves every text empty.
            if (news != null) {
                // read news.date
                newsDate = news.getDate();
                // read news.title
                newsTitle = news.getTitle();
                // read news.descrizione_breve
                newsDescrizioneBreve = news.getDescrizione_breve();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData, newsDate);
            // The description view shows descrizione_breve, not a full text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescrizione, newsDescrizioneBreve);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitolo, newsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
