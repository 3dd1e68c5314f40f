/*
 * Binds feed_square_image_layout, exposing its single image view alongside the FrameLayout root.
 * The layout resource comes from com.baidu.upup.R, while the child id comes from the R class
 * imported here, com.baidu.yoopu.R. bind throws with feed_image in the message when that view is
 * not found under the root.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FeedSquareImageLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleDraweeView feedImage;

    private FeedSquareImageLayoutBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView feedImage) {
        this.rootView = rootView;
        this.feedImage = feedImage;
    }

    @NonNull
    public static FeedSquareImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedSquareImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Fully qualified because the bare R in this file refers to com.baidu.yoopu.R, not to the
        // package that defines this layout.
        View view = inflater.inflate(com.baidu.upup.R.layout.feed_square_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FeedSquareImageLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If this lookup fails, id still holds the feed_image value, and the code after the
            // block uses it to name the view.
            id = R.id.feed_image;
            SimpleDraweeView feedImage = rootView.findViewById(id);
            if (feedImage == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after the child was
            // found.
            return new FeedSquareImageLayoutBinding((FrameLayout) rootView, feedImage);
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
