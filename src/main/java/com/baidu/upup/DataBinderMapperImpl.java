/*
 * Maps this module's single data-bound layout, activity_privacy, to its generated binding class. A
 * static SparseIntArray turns the layout resource id into a local index. getDataBinder then checks
 * the root view's tag before building ActivityPrivacyBindingImpl. getLayoutId does the reverse
 * lookup from tag to resource id, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies adds the base adapters' mapper so that its layouts are resolved as well.
 */
package com.baidu.upup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.upup.databinding.ActivityPrivacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout does not belong to this module.
     */
    private static final int LAYOUT_ACTIVITYPRIVACY = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // Any layoutId that was never put in the lookup yields 0, skips the block and returns
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched to a binding variant, so
                // this fails loudly.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYPRIVACY: {
                    // The tag must match the exact string the layout was compiled with; any other
                    // tag on this layout throws below.
                    if ("layout/activity_privacy_0".equals(tag)) {
                        return new ActivityPrivacyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. No case here builds a binding from a view
            // array, so even a tagged, known layout falls through to null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, the same value used for "not found" in the id
        // lookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 (_all) is present; any other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
