/*
 * Collects typed references to the five views of a card layout whose root is a FrameLayout, so
 * callers do not repeat lookups. Both inflate overloads build the tree and pass it to bind, and
 * bind can also take a tree inflated elsewhere. Every path ends in the private constructor, which
 * only stores the references. The fields are final, so a binding always describes the one tree it
 * was built from.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.yoopu.R;

public final class ViewChildChallengeCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UPImageView ivCheckedStamp;

  @NonNull
  public final NetImgView ivCover;

  @NonNull
  public final TextView tagIndex;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewChildChallengeCardItemBinding(@NonNull FrameLayout rootView,
      @NonNull UPImageView ivCheckedStamp, @NonNull NetImgView ivCover, @NonNull TextView tagIndex,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckedStamp = ivCheckedStamp;
    this.ivCover = ivCover;
    this.tagIndex = tagIndex;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildChallengeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildChallengeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is always done by the explicit addView below, so an attachToParent of true with a null
    // parent fails there.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_child_challenge_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildChallengeCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the value just
    // tried. For example, if iv_cover is absent, id equals R.id.iv_cover and the exception below
    // names that resource.
    missingId: {
      id = R.id.ivCheckedStamp;
      UPImageView ivCheckedStamp = rootView.findViewById(id);
      if (ivCheckedStamp == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetImgView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tag_index;
      TextView tagIndex = rootView.findViewById(id);
      if (tagIndex == null) {
        break missingId;
      }

      // tv_content and tv_title come from a different R class than the other ids. findViewById
      // compares only the int value, so that value has to match the id in the inflated layout or
      // this lookup breaks out.
      id = com.baidu.ugc.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout. The lookups above
      // search the root and all of its descendants, so nesting depth does not matter.
      return new ViewChildChallengeCardItemBinding((FrameLayout) rootView, ivCheckedStamp, ivCover,
          tagIndex, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
