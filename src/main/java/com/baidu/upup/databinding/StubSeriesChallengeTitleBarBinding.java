/*
 * Binds a series-challenge title bar: a LinearLayout root holding two ImageViews, a
 * FollowStatusView, a CertifiedAvatarView and a TextView. inflate builds the layout and passes its
 * root to bind. bind resolves the five children by id in a fixed order and returns an instance
 * whose public final fields point at them. The first child it cannot find stops the lookup with a
 * NullPointerException that names that id. Instances are created only through bind, because the
 * constructor is private, and their fields are fixed once set.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.templates.views.FollowStatusView;
import com.baidu.upup.ui.view.CertifiedAvatarView;
import com.baidu.yoopu.R;

/**
 * A view containing stub_series_challenge_title_bar.xml
 */
public final class StubSeriesChallengeTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBlackBack;

  @NonNull
  public final ImageView btnBlackMore;

  @NonNull
  public final FollowStatusView btnFollow;

  @NonNull
  public final CertifiedAvatarView ivAvatar;

  @NonNull
  public final TextView tvBlackTitle;

  private StubSeriesChallengeTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBlackBack, @NonNull ImageView btnBlackMore,
      @NonNull FollowStatusView btnFollow, @NonNull CertifiedAvatarView ivAvatar,
      @NonNull TextView tvBlackTitle) {
    this.rootView = rootView;
    this.btnBlackBack = btnBlackBack;
    this.btnBlackMore = btnBlackMore;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.tvBlackTitle = tvBlackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubSeriesChallengeTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the order btnBlackBack, btnBlackMore, btnFollow, ivAvatar, tvBlackTitle. For
    // example, if btnFollow and tvBlackTitle are both absent, the third lookup fails, and the
    // message names btnFollow without reporting tvBlackTitle.
    missingId: {
      id = R.id.btnBlackBack;
      ImageView btnBlackBack = rootView.findViewById(id);
      if (btnBlackBack == null) {
        break missingId;
      }

      id = R.id.btnBlackMore;
      ImageView btnBlackMore = rootView.findViewById(id);
      if (btnBlackMore == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      FollowStatusView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CertifiedAvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBlackTitle;
      TextView tvBlackTitle = rootView.findViewById(id);
      if (tvBlackTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views; the cast still throws
      // ClassCastException if the bound view is not a LinearLayout.
      return new StubSeriesChallengeTitleBarBinding((LinearLayout) rootView, btnBlackBack,
          btnBlackMore, btnFollow, ivAvatar, tvBlackTitle);
    }
    // id holds the value last assigned before the break, which is the id of the failing lookup;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StubSeriesChallengeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubSeriesChallengeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without adding the root to it.
    View root = inflater.inflate(com.baidu.upup.R.layout.stub_series_challenge_title_bar, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here; the one-argument
    // inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
