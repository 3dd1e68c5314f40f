/*
 * Wraps the template_feed_square_banner layout, whose FrameLayout root holds one required
 * FeedSquareBannerView. inflate builds the tree and hands it to bind, which resolves notice_banner
 * or throws a NullPointerException carrying that ID's resource name.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.templates.views.FeedSquareBannerView;
import com.baidu.yoopu.R;

public final class TemplateFeedSquareBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child: bind assigns the root FrameLayout itself, so bannerLayout and getRoot()
   * are the same view.
   */
  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final FeedSquareBannerView noticeBanner;

  private TemplateFeedSquareBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull FeedSquareBannerView noticeBanner) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.noticeBanner = noticeBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFeedSquareBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFeedSquareBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.baidu.upup.R.layout.template_feed_square_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFeedSquareBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup and does not set id. A root of another type throws a
      // ClassCastException here rather than the missing-view error.
      FrameLayout bannerLayout = (FrameLayout) rootView;

      id = R.id.notice_banner;
      FeedSquareBannerView noticeBanner = rootView.findViewById(R.id.notice_banner);
      if (noticeBanner == null) {
        break missingId;
      }

      return new TemplateFeedSquareBannerBinding((FrameLayout) rootView, bannerLayout, noticeBanner);
    }
    // Reached only when notice_banner was not found, since that is the sole lookup that sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
