/*
 * Binds a create-challenge form two ways to a CreateChallengeViewModel: its title and description
 * EditTexts follow the view model's title and desc LiveData. Setting the view model, or an
 * emission from either LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then consumes the bits, re-registers the LiveData observers and copies the current strings into
 * the EditTexts. The two inverse listeners work the other way: after each edit they read the
 * EditText's text and write it into the matching LiveData, which in turn sets a dirty bit. Text
 * watchers are attached only on a full invalidation, which the constructor triggers.
 */
package com.baidu.upup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCreateChallengeBindingImpl extends ActivityCreateChallengeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar is looked up by id, and it lands in bindings[3]. Slots 0 to 2 are the
        // root layout and the two EditTexts cast in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.baidu.yoopu.R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateChallengeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots, so bindings has indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCreateChallengeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two LiveData slots, 0 for desc and 1 for title, that are later passed
        // to updateLiveDataRegistration and come back into onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.baidu.hatch.baseui.TitleBarView) bindings[3]
            );
        // Clears the tags that data binding used while mapping these views.
        this.etDesc.setTag(null);
        this.etTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x8 bit, so the first executeBindings pass installs the text watchers and fills
        // both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are dropped because 0x8 alone
                // passes every mask tested in executeBindings.
                mDirtyFlags = 0x8L;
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
        // 1 is the id of the viewModels variable. Any other id returns false, so the caller knows
        // this binding does not hold that variable.
        if (1 == variableId) {
            setViewModels((com.baidu.upup.ui.publisher.createchallenge.CreateChallengeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModels(@Nullable com.baidu.upup.ui.publisher.createchallenge.CreateChallengeViewModel ViewModels) {
        this.mViewModels = ViewModels;
        synchronized(this) {
            // Bit 0x4 passes both the 0xd and 0xe masks, so a new view model refreshes both fields
            // and moves both LiveData observers to its title and desc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is desc and 1 is title.
        // Unknown slots return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelsDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelsTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelsDesc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelsDesc, int fieldId) {
        // A LiveData observer reports fieldId 0. Only then is bit 0x1 set and true returned, which
        // asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelsTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelsTitle, int fieldId) {
        // Same rule as for desc, but it marks bit 0x2 for the title LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. Bits set while this pass runs
            // therefore survive and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelsDesc = null;
        java.lang.String viewModelsDescGetValue = null;
        java.lang.String viewModelsTitleGetValue = null;
        com.baidu.upup.ui.publisher.createchallenge.CreateChallengeViewModel viewModels = mViewModels;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelsTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines 0x1, 0x4 and 0x8: desc emitted, view model replaced, or full
            // invalidation. For example, a title emission alone sets 0x2, and 0x2 & 0xd is 0, so
            // the desc block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModels != null) {
                        // read viewModels.desc
                        viewModelsDesc = viewModels.getDesc();
                    }
                    // When there is no view model or no desc LiveData, null is registered. That
                    // drops the observer on slot 0, so the old view model's desc no longer marks
                    // this binding dirty.
                    updateLiveDataRegistration(0, viewModelsDesc);


                    if (viewModelsDesc != null) {
                        // read viewModels.desc.getValue()
                        viewModelsDescGetValue = viewModelsDesc.getValue();
                    }
            }
            // 0xe combines 0x2, 0x4 and 0x8: title emitted, view model replaced, or full
            // invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModels != null) {
                        // read viewModels.title
                        viewModelsTitle = viewModels.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelsTitle);


                    if (viewModelsTitle != null) {
                        // read viewModels.title.getValue()
                        viewModelsTitleGetValue = viewModelsTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // null is passed when the view model, its desc or its value is null.
            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // text echoed back through the inverse listener does not rewrite the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDesc, viewModelsDescGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Watchers are attached only under 0x8, so they are set once per full invalidation
            // rather than on every data change. Only the after-change slot is filled, with the
            // inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModelsTitleGetValue);
        }
    }
    /**
     * Runs after the user edits etDesc. It reads the text and stores it in desc if a view model
     * with a non-null desc LiveData is bound; otherwise the edit stays only in the view. Setting
     * the value makes the slot 0 observer set bit 0x1, so the next pass writes the same text back,
     * and setText ignores it.
     */
    private androidx.databinding.InverseBindingListener etDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModels.desc.getValue()
            //         is viewModels.desc.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDesc);
            // localize variables for thread safety
            // viewModels
            com.baidu.upup.ui.publisher.createchallenge.CreateChallengeViewModel viewModels = mViewModels;
            // viewModels.desc
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelsDesc = null;
            // viewModels != null
            boolean viewModelsJavaLangObjectNull = false;
            // viewModels.desc != null
            boolean viewModelsDescJavaLangObjectNull = false;



            viewModelsJavaLangObjectNull = (viewModels) != (null);
            if (viewModelsJavaLangObjectNull) {


                viewModelsDesc = viewModels.getDesc();
                viewModelsDescJavaLangObjectNull = (viewModelsDesc) != (null);
                if (viewModelsDescJavaLangObjectNull) {




                    viewModelsDesc.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same flow as the desc listener, but for etTitle and the title LiveData, whose change sets
     * bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModels.title.getValue()
            //         is viewModels.title.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTitle);
            // localize variables for thread safety
            // viewModels.title != null
            boolean viewModelsTitleJavaLangObjectNull_1 = false;
            // viewModels
            com.baidu.upup.ui.publisher.createchallenge.CreateChallengeViewModel viewModels = mViewModels;
            // viewModels != null
            boolean viewModelsJavaLangObjectNull = false;
            // viewModels.title
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelsTitle_1 = null;



            viewModelsJavaLangObjectNull = (viewModels) != (null);
            if (viewModelsJavaLangObjectNull) {




                viewModelsTitle_1 = viewModels.getTitle();
                viewModelsTitleJavaLangObjectNull_1 = (viewModelsTitle_1) != (null);
                if (viewModelsTitleJavaLangObjectNull_1) {



                    viewModelsTitle_1.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModels.desc
        flag 1 (0x2L): viewModels.title
        flag 2 (0x4L): viewModels
        flag 3 (0x8L): null
    flag mapping end*/
}
