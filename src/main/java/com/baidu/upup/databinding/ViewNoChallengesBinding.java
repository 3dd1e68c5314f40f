/*
 * Wraps the no-challenges layout, whose LinearLayout root is the only view the binding holds. The
 * inflate overloads create the view and call bind, which checks for null and casts the root.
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

public final class ViewNoChallengesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNoChallengesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root itself, which bind requires.
    View root = inflater.inflate(R.layout.view_no_challenges, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoChallengesBinding bind(@NonNull View rootView) {
    // Rejects null input with a message naming the parameter before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ViewNoChallengesBinding((LinearLayout) rootView);
  }
}
