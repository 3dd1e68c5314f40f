/*
 * Binds edit_pics_item_layout: a FrameLayout root holding a close control, a mask view and a
 * picture view, each exposed as a typed field. The inflate overloads create the view and pass it
 * to bind. bind looks up the three children in a fixed order and throws on the first one that is
 * missing, so an instance always has every field set.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.upup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class EditPicsItemLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HAImageView close;

    @NonNull
    public final View picMask;

    @NonNull
    public final SimpleDraweeView picView;

    private EditPicsItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull HAImageView close,
                                      @NonNull View picMask, @NonNull SimpleDraweeView picView) {
        this.rootView = rootView;
        this.close = close;
        this.picMask = picMask;
        this.picView = picView;
    }

    @NonNull
    public static EditPicsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditPicsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attaching is left to addView so that bind receives the inflated root and not the parent.
        // attachToParent true with a null parent throws there.
        View view = inflater.inflate(R.layout.edit_pics_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditPicsItemLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in the order close, pic_mask, pic_view. When several are missing, only
        // the first of them is named in the exception.
        missingId:
        {
            id = R.id.close;
            HAImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.pic_mask;
            View picMask = rootView.findViewById(id);
            if (picMask == null) {
                break missingId;
            }

            id = R.id.pic_view;
            SimpleDraweeView picView = rootView.findViewById(id);
            if (picView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException.
            return new EditPicsItemLayoutBinding((FrameLayout) rootView, close, picMask, picView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
