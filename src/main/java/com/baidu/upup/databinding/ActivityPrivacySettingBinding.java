/*
 * Binds activity_privacy_setting, whose LinearLayout root must contain one MySettingItemView with
 * id individuation_recommend. inflate always inflates detached, attaches only when asked and then
 * calls bind, which either returns the binding or throws naming the missing id.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;
import com.baidu.upup.ui.settings.view.MySettingItemView;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySettingItemView individuationRecommend;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull MySettingItemView individuationRecommend) {
    this.rootView = rootView;
    this.individuationRecommend = individuationRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump past the return to a single error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.individuation_recommend;
      MySettingItemView individuationRecommend = rootView.findViewById(id);
      if (individuationRecommend == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, individuationRecommend);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
