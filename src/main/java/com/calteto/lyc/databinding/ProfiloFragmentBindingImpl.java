/*
 * Keeps the profile form and a ProfiloUser in step both ways. setProfilo, or setVariable with the
 * profilo id, stores the profile, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * copies eight profile strings into the edit fields and builds a greeting for textNome. Bit 0x2,
 * set by invalidateAll, also attaches text watchers to six edit fields. Their inverse listeners
 * copy typed text back into the current profile through its setters. The fiscal code and birth
 * date fields only receive data.
 */
package com.calteto.lyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.BR;
import com.calteto.lyc.R;

public class ProfiloFragmentBindingImpl extends ProfiloFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve views with no binding expression are found by id and stored at slots 10 to 21.
        // Slots 1 to 9 hold the bound views and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyc_error_profile_layout, 10);
        sViewsWithIds.put(R.id.lyc_error_profile_txt, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.layout_datanascita, 13);
        sViewsWithIds.put(R.id.layout_cf, 14);
        sViewsWithIds.put(R.id.layout_email, 15);
        sViewsWithIds.put(R.id.provincia_res_layout, 16);
        sViewsWithIds.put(R.id.comune_res_layout, 17);
        sViewsWithIds.put(R.id.provincia_dom_layout, 18);
        sViewsWithIds.put(R.id.comune_dom_layout, 19);
        sViewsWithIds.put(R.id.layout_phone, 20);
        sViewsWithIds.put(R.id.modifica_button, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ProfiloFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 slots cover the root, nine bound views and twelve views looked up by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ProfiloFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order. For example, editDatanascita is slot 2,
        // editCF 3, editEmail 4, editProvinciaRes 5, editComuneRes 6, editProvinciaDom 7,
        // editComuneDom 8, editPhone 9 and textNome 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared only on the root and the nine bound views, which are exactly those
        // absent from sViewsWithIds.
        this.editCF.setTag(null);
        this.editComuneDom.setTag(null);
        this.editComuneRes.setTag(null);
        this.editDatanascita.setTag(null);
        this.editEmail.setTag(null);
        this.editPhone.setTag(null);
        this.editProvinciaDom.setTag(null);
        this.editProvinciaRes.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textNome.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass both writes the texts and attaches the watchers. The
        // listener fields are already non-null here, because field initializers run after super
        // returns and before the rest of this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. Texts are still
                // written because both bits share the 0x3 mask, and watcher attachment needs bit
                // 0x2, which is now set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setProfilo or invalidateAll call until the executeBindings
            // pass that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and change nothing.
        if (BR.profilo == variableId) {
            setProfilo((com.calteto.lyc.model.response.ProfiloUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfilo(@Nullable com.calteto.lyc.model.response.ProfiloUser Profilo) {
        this.mProfilo = Profilo;
        synchronized(this) {
            // Bit 0x1 alone rewrites the texts but never re-attaches watchers. The watchers stay
            // from the last full pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the profilo variable are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.profilo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setProfilo that arrives while
            // views are being written sets a new bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calteto.lyc.model.response.ProfiloUser profilo = mProfilo;
        java.lang.String profiloDataNascita = null;
        java.lang.String profiloName = null;
        java.lang.String stringValueOfProfiloName = null;
        java.lang.String profiloCodiceFiscale = null;
        java.lang.String profiloFamilyName = null;
        java.lang.String profiloComuneRes = null;
        java.lang.String profiloProvinciaDom = null;
        java.lang.String profiloTelefono = null;
        java.lang.String profiloComuneDom = null;
        java.lang.String profiloProvinciaRes = null;
        java.lang.String profiloEmail = null;
        java.lang.String stringProfiloNameProfiloFamilyName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null profile every field string stays null, and the edit fields are given
                // null.
                if (profilo != null) {
                    // read profilo.dataNascita
                    profiloDataNascita = profilo.getDataNascita();
                    // read profilo.codiceFiscale
                    profiloCodiceFiscale = profilo.getCodiceFiscale();
                    // read profilo.comuneRes
                    profiloComuneRes = profilo.getComuneRes();
                    // read profilo.name
                    profiloName = profilo.getName();
                    // read profilo.familyName
                    profiloFamilyName = profilo.getFamilyName();
                    // read profilo.provinciaDom
                    profiloProvinciaDom = profilo.getProvinciaDom();
                    // read profilo.telefono
                    profiloTelefono = profilo.getTelefono();
                    // read profilo.provinciaRes
                    profiloProvinciaRes = profilo.getProvinciaRes();
                    // read profilo.comuneDom
                    profiloComuneDom = profilo.getComuneDom();
                    // read profilo.email
                    profiloEmail = profilo.getEmail();
                }


                // read ("Ciao") + (" ")
                stringValueOfProfiloName = ("Ciao") + (" ");


                // read (("Ciao") + (" ")) + (profilo.name)
                stringProfiloNameProfiloFamilyName = stringValueOfProfiloName + profiloName;


                // read ((("Ciao") + (" ")) + (profilo.name)) + (" ") + (profilo.familyName)
                stringProfiloNameProfiloFamilyName = (stringProfiloNameProfiloFamilyName) + (" ") + (profiloFamilyName);
        }
        // Runs for either bit, so binding a new profile replaces whatever the user had typed in
        // every bound field.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editCF, profiloCodiceFiscale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editComuneDom, profiloComuneDom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editComuneRes, profiloComuneRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDatanascita, profiloDataNascita);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEmail, profiloEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, profiloTelefono);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editProvinciaDom, profiloProvinciaDom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editProvinciaRes, profiloProvinciaRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNome, stringProfiloNameProfiloFamilyName);
        }
        // Runs only on a full invalidation such as the one from the constructor. editCF and
        // editDatanascita get no watcher, so their text is never copied back.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editComuneDom, null, null, null, editComuneDomandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editComuneRes, null, null, null, editComuneResandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEmail, null, null, null, editEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, null, null, null, editPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editProvinciaDom, null, null, null, editProvinciaDomandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editProvinciaRes, null, null, null, editProvinciaResandroidTextAttrChanged);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes made inside the profile object reach the views only on
        // the next setProfilo or invalidateAll.
        return false;
    }

    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener editComuneDomandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profilo.comuneDom.text
            //         is profilo.setComuneDom((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editComuneDom);
            // profilo
            com.calteto.lyc.model.response.ProfiloUser profilo = mProfilo;
            // profilo != null
            boolean profiloJavaLangObjectNull = false;

            profiloJavaLangObjectNull = (profilo) != (null);
            if (profiloJavaLangObjectNull) {

                // Only the profile setter is called. mDirtyFlags is left alone, so writing back
                // does not schedule a rebind of the form.
                profilo.setComuneDom(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same read-then-write pattern for the residence comune field, copying through setComuneRes.
     */
    private androidx.databinding.InverseBindingListener editComuneResandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profilo.comuneRes.text
            //         is profilo.setComuneRes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editComuneRes);
            // profilo
            com.calteto.lyc.model.response.ProfiloUser profilo = mProfilo;
            // profilo != null
            boolean profiloJavaLangObjectNull = false;

            profiloJavaLangObjectNull = (profilo) != (null);
            if (profiloJavaLangObjectNull) {

                profilo.setComuneRes(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies editEmail's text through setEmail, and skips it when no profile is bound.
     */
    private androidx.databinding.InverseBindingListener editEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profilo.email.text
            //         is profilo.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editEmail);
            // profilo
            com.calteto.lyc.model.response.ProfiloUser profilo = mProfilo;
            // profilo != null
            boolean profiloJavaLangObjectNull = false;

            profiloJavaLangObjectNull = (profilo) != (null);
            if (profiloJavaLangObjectNull) {

                profilo.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * editPhone's text maps to the profile's telefono property via setTelefono.
     */
    private androidx.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profilo.telefono.text
            //         is profilo.setTelefono((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
            // profilo
            com.calteto.lyc.model.response.ProfiloUser profilo = mProfilo;
            // profilo != null
            boolean profiloJavaLangObjectNull = false;

            profiloJavaLangObjectNull = (profilo) != (null);
            if (profiloJavaLangObjectNull) {

                profilo.setTelefono(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the domicile province text through setProvinciaDom under the same null check.
     */
    private androidx.databinding.InverseBindingListener editProvinciaDomandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profilo.provinciaDom.text
            //         is profilo.setProvinciaDom((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editProvinciaDom);
            // profilo
            com.calteto.lyc.model.response.ProfiloUser profilo = mProfilo;
            // profilo != null
            boolean profiloJavaLangObjectNull = false;

            profiloJavaLangObjectNull = (profilo) != (null);
            if (profiloJavaLangObjectNull) {

                profilo.setProvinciaDom(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the residence province text through setProvinciaRes under the same null check.
     */
    private androidx.databinding.InverseBindingListener editProvinciaResandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profilo.provinciaRes.text
            //         is profilo.setProvinciaRes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editProvinciaRes);
            // profilo
            com.calteto.lyc.model.response.ProfiloUser profilo = mProfilo;
            // profilo != null
            boolean profiloJavaLangObjectNull = false;

            profiloJavaLangObjectNull = (profilo) != (null);
            if (profiloJavaLangObjectNull) {

                profilo.setProvinciaRes(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
