/*
 * Gives typed access to the activity_nickname_input layout: bind finds a LinearLayout indicator,
 * an ImageView iv_back, a TextView tv_skip and a NoScrollViewPager viewpager by ID. It exposes the
 * RelativeLayout root twice, as the private rootLayout returned by getRoot and as the public
 * rootView field, and inflate always ends in bind.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.searchbox.ui.viewpager.NoScrollViewPager;
import com.baidu.upup.R;

public final class ActivityNicknameInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootLayout; it is the cast root, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityNicknameInputBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout indicator, @NonNull ImageView ivBack, @NonNull RelativeLayout rootView,
      @NonNull TextView tvSkip, @NonNull NoScrollViewPager viewpager) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.tvSkip = tvSkip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNicknameInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView attaches when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nickname_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Casting the root here, between lookups, means a root of the wrong type throws
      // ClassCastException before tv_skip and viewpager are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast a second time here, giving the same object as rootView1, so the binding's
      // two root references are always identical.
      return new ActivityNicknameInputBinding((RelativeLayout) rootView, indicator, ivBack,
          rootView1, tvSkip, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
