/*
 * Binds activity_publisher_create_post, a RelativeLayout root with seven required views: an
 * EditText, a NetImgView, a PhotoGridView, a LinearLayout, a ScrollView, a TitleBarView and a
 * TextView. inflate inflates detached, attaches only on request and then calls bind, which checks
 * the views in field order and throws on the first that is missing. Ids come from three R classes:
 * the imported com.baidu.ugc.R, com.baidu.yoopu.R and com.baidu.upup.R.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.ugc.R;
import com.baidu.upup.ui.publisher.views.PhotoGridView;

public final class ActivityPublisherCreatePostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final NetImgView ivTitle;

  @NonNull
  public final PhotoGridView photoGridView;

  /**
   * Despite its rl prefix, this field is typed as a LinearLayout, so the view with id rl_title
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityPublisherCreatePostBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull NetImgView ivTitle,
      @NonNull PhotoGridView photoGridView, @NonNull LinearLayout rlTitle,
      @NonNull ScrollView scrollView, @NonNull TitleBarView titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivTitle = ivTitle;
    this.photoGridView = photoGridView;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublisherCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublisherCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.baidu.upup.R, not from the imported com.baidu.ugc.R.
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_publisher_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublisherCreatePostBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    // Whichever R class supplies an id, id holds the last lookup attempted, so the message names
    // the right view; a missing scroll_view, for example, is reported from com.baidu.upup.R's id.
    missingId: {
      // et_content and tv_title resolve through the imported com.baidu.ugc.R.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.iv_title;
      NetImgView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.photo_grid_view;
      PhotoGridView photoGridView = rootView.findViewById(id);
      if (photoGridView == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.rl_title;
      LinearLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // findViewById is generic, so a child of the wrong type fails with ClassCastException at its
      // own assignment above; only the root is cast here.
      return new ActivityPublisherCreatePostBinding((RelativeLayout) rootView, etContent, ivTitle,
          photoGridView, rlTitle, scrollView, titleBar, tvTitle);
    }
    // getResourceName yields the package:type/entry form, so the message shows which package's
    // resource was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
