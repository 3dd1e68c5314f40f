/*
 * Gives typed access to a related-challenge card laid out in a FrameLayout. The card holds a
 * network cover image, a tag index and content and title text views. inflate creates the layout
 * and passes it to bind. bind finds the four children by ID in order and fails with a
 * NullPointerException naming the first absent one. Only then does it build the binding.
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

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.yoopu.R;

public final class ViewRelatedChallengeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetImgView ivCover;

  @NonNull
  public final TextView tagIndex;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private ViewRelatedChallengeBinding(@NonNull FrameLayout rootView, @NonNull NetImgView ivCover,
      @NonNull TextView tagIndex, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
  public static ViewRelatedChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelatedChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and the addView below performs any attach;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_related_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelatedChallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the view not found. For
    // example, if iv_cover is present but tag_index is not, the message names tag_index.
    missingId: {
      id = R.id.iv_cover;
      NetImgView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tag_index;
      TextView tagIndex = rootView.findViewById(R.id.tag_index);
      if (tagIndex == null) {
        break missingId;
      }

      // tv_content and tv_title are taken from the fully qualified R class instead of the imported
      // one, while iv_cover and tag_index use the import.
      id = com.baidu.ugc.R.id.tv_content;
      TextView tvContent = rootView.findViewById(com.baidu.ugc.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.baidu.ugc.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewRelatedChallengeBinding((FrameLayout) rootView, ivCover, tagIndex, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
