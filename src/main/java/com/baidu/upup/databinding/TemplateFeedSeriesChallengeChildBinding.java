/*
 * Binds the three TextViews of the template_feed_series_challenge_child layout to final fields
 * behind a LinearLayout root. The inflate overloads build the tree with the inflater's attach flag
 * off, add it to the parent by hand when asked, and pass it to bind. bind resolves tag_index,
 * tv_des and tv_title in that order.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class TemplateFeedSeriesChallengeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagIndex;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private TemplateFeedSeriesChallengeChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagIndex, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tagIndex = tagIndex;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFeedSeriesChallengeChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFeedSeriesChallengeChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.baidu.upup.R.layout.template_feed_series_challenge_child,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFeedSeriesChallengeChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks to the throw, and because id is reassigned just
    // before each lookup, the exception names that view. tv_title's ID comes from a different R
    // class than the other two.
    missingId: {
      id = R.id.tag_index;
      TextView tagIndex = rootView.findViewById(R.id.tag_index);
      if (tagIndex == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.baidu.ugc.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a LinearLayout fails here with
      // a ClassCastException instead of the missing-view message.
      return new TemplateFeedSeriesChallengeChildBinding((LinearLayout) rootView, tagIndex, tvDes,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
