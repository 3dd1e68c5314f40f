/*
 * Binds the skill-share layout, a FrameLayout root, to sixteen child views: image views
 * (NetImgView, HAImageView), TextViews, a LinearLayout, a LinearLayoutCompat and a
 * RoundCornerView. Either inflate overload inflates the layout and passes the root to bind. bind
 * performs the sixteen id lookups in field order, each against com.baidu.upup.R. It builds the
 * binding only if all of them succeed and otherwise throws, naming the first id it could not find.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.hatch.baseui.RoundCornerView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

/**
 * The constructor is private, so instances come only from bind. Each instance holds the root plus
 * sixteen views found beneath it.
 */
public final class FragmentSkillShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetImgView avatar;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final HAImageView btnSave;

  @NonNull
  public final LinearLayoutCompat contentContainer;

  @NonNull
  public final HAImageView cover;

  /**
   * num1 to num3 and title1 to title3 are bound to the ids num_1 to num_3 and title_1 to title_3.
   * The field names drop the underscore, so searching the layout requires the underscored form.
   */
  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final HAImageView qrcode;

  /**
   * Unlike the other fields, this one keeps its id's camel-case spelling unchanged
   * (R.id.textView2).
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final RoundCornerView topView;

  @NonNull
  public final TextView username;

  private FragmentSkillShareBinding(@NonNull FrameLayout rootView, @NonNull NetImgView avatar,
      @NonNull LinearLayout bottomView, @NonNull TextView btnCancel, @NonNull HAImageView btnSave,
      @NonNull LinearLayoutCompat contentContainer, @NonNull HAImageView cover,
      @NonNull TextView num1, @NonNull TextView num2, @NonNull TextView num3,
      @NonNull HAImageView qrcode, @NonNull TextView textView2, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull RoundCornerView topView,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomView = bottomView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.contentContainer = contentContainer;
    this.cover = cover;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.qrcode = qrcode;
    this.textView2 = textView2;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.topView = topView;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkillShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkillShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root parent-derived layout
    // params. The explicit addView then attaches it, while bind still receives the inflated root.
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_skill_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkillShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed top to bottom, and any null result breaks out with id left at the failing
    // lookup. For example, if the first six views exist but num_2 is absent, id equals R.id.num_2,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.avatar;
      NetImgView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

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

      id = R.id.content_container;
      LinearLayoutCompat contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cover;
      HAImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.num_1;
      TextView num1 = rootView.findViewById(id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num_2;
      TextView num2 = rootView.findViewById(id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num_3;
      TextView num3 = rootView.findViewById(id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.qrcode;
      HAImageView qrcode = rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.top_view;
      RoundCornerView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views. The root is cast to
      // FrameLayout, so a different root type throws ClassCastException instead of the
      // missing-view message.
      return new FragmentSkillShareBinding((FrameLayout) rootView, avatar, bottomView, btnCancel,
          btnSave, contentContainer, cover, num1, num2, num3, qrcode, textView2, title1, title2,
          title3, topView, username);
    }
    // getResourceName turns the last tried id into its package:type/entry name for the message. An
    // id unknown to the view's resources would instead raise Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
