/*
 * Binds a single title EditText two ways to a CreateChallengeViewModel's title LiveData; a title
 * bar and a tips text view are mapped by id but not bound. mDirtyFlags holds bit 0x1 for a title
 * emission, 0x2 for a new view model and 0x4 for a full invalidation. Each setter or LiveData
 * change sets its bit and requests a rebind, and executeBindings consumes the bits. The inverse
 * listener copies typed text back into the LiveData.
 */
package com.baidu.upup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCreateChallengeTitleBindingImpl extends ActivityCreateChallengeTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar and tips view go to slots 2 and 3 by id. Slot 0 is the root layout and
        // slot 1 is the title EditText.
        sViewsWithIds.put(com.baidu.yoopu.R.id.title_bar, 2);
        sViewsWithIds.put(com.baidu.upup.R.id.tv_tips, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateChallengeTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCreateChallengeTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single LiveData slot, 0, used for title.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (com.baidu.hatch.baseui.TitleBarView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.etTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4, which makes the first pass attach the text watcher and set the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR, since 0x4 alone already passes every mask
                // executeBindings checks.
                mDirtyFlags = 0x4L;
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
        // 1 is the viewModels variable id. Other ids return false to show this binding does not
        // hold them.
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
            // Bit 0x2 lies in mask 0x7, so a new view model re-registers the title observer and
            // resets the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelsTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelsTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelsTitle, int fieldId) {
        // LiveData observers report fieldId 0. That sets bit 0x1 and returns true to request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock keeps any bits set during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelsTitleGetValue = null;
        com.baidu.upup.ui.publisher.createchallenge.CreateChallengeViewModel viewModels = mViewModels;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelsTitle = null;

        // With only three flags, every pending change falls inside 0x7, so any rebind rereads
        // title from the current view model.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModels != null) {
                        // read viewModels.title
                        viewModelsTitle = viewModels.getTitle();
                    }
                    // When there is no view model or title LiveData, null is registered. That
                    // drops the slot 0 observer from any earlier view model.
                    updateLiveDataRegistration(0, viewModelsTitle);


                    if (viewModelsTitle != null) {
                        // read viewModels.title.getValue()
                        viewModelsTitleGetValue = viewModelsTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // setText leaves the view untouched when the text is unchanged, so text echoed back
            // from the inverse listener is not rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModelsTitleGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation, so the watcher is attached once rather than on
            // each title change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTitleandroidTextAttrChanged);
        }
    }
    /**
     * After each edit, stores etTitle's text into the view model's title LiveData when both exist.
     * Its observer then sets bit 0x1, and the next pass writes the same text back, which setText
     * skips.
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
        flag 0 (0x1L): viewModels.title
        flag 1 (0x2L): viewModels
        flag 2 (0x4L): null
    flag mapping end*/
}
