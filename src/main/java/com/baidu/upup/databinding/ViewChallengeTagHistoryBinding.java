/*
 * Wraps a layout whose root is a single TextView, so binding needs no child lookups.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ViewChallengeTagHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewChallengeTagHistoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeTagHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeTagHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the TextView itself is returned; a true flag requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_challenge_tag_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeTagHistoryBinding bind(@NonNull View rootView) {
    // This explicit null check gives a named exception before the cast, and any non-TextView root
    // throws ClassCastException on the cast.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    return new ViewChallengeTagHistoryBinding((TextView) rootView);
  }
}
