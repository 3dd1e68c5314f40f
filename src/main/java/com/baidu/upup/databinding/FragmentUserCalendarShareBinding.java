/*
 * Binds the calendar-share layout, a RelativeLayout root, to a cancel TextView, three
 * HAImageViews, a NetImgView, a LinearLayout and a title TextView. inflate passes the inflated
 * root to bind. bind looks up six ids from com.baidu.upup.R, takes rlRoot as the root itself and
 * then looks up tv_title from com.baidu.ugc.R. The first missing view stops it with an exception
 * naming that id.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class FragmentUserCalendarShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final HAImageView btnSave;

  @NonNull
  public final HAImageView btnShareFriend;

  @NonNull
  public final HAImageView btnShareMoments;

  @NonNull
  public final NetImgView ivContent;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * rlRoot is the same object as rootView, and so is what getRoot returns. It is set by casting
   * the root in bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  private FragmentUserCalendarShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull HAImageView btnSave,
      @NonNull HAImageView btnShareFriend, @NonNull HAImageView btnShareMoments,
      @NonNull NetImgView ivContent, @NonNull LinearLayout llBottomView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnShareFriend = btnShareFriend;
    this.btnShareMoments = btnShareMoments;
    this.ivContent = ivContent;
    this.llBottomView = llBottomView;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCalendarShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCalendarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, then added explicitly, so bind always receives the
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_user_calendar_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCalendarShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result leaves id at that lookup when breaking out.
    // For example, if btn_share_friend is missing, id is R.id.btn_share_friend and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      HAImageView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share_friend;
      HAImageView btnShareFriend = rootView.findViewById(id);
      if (btnShareFriend == null) {
        break missingId;
      }

      id = R.id.btn_share_moments;
      HAImageView btnShareMoments = rootView.findViewById(id);
      if (btnShareMoments == null) {
        break missingId;
      }

      id = R.id.iv_content;
      NetImgView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      // No id is tried for rlRoot, so id still holds ll_bottom_view here. If the root is not a
      // RelativeLayout, the cast throws ClassCastException rather than the missing-view exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // The title id comes from com.baidu.ugc.R. The inflated layout must therefore contain a view
      // carrying that id, and if it does not, the message names tv_title.
      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentUserCalendarShareBinding((RelativeLayout) rootView, btnCancel, btnSave,
          btnShareFriend, btnShareMoments, ivContent, llBottomView, rlRoot, tvTitle);
    }
    // Converts the id of the failing lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
