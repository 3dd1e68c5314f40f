/*
 * Binds the dialog layout, whose LinearLayout root holds a single ImageView. The inflate overloads
 * inflate the layout, attach it if asked and then call bind. Bind returns a binding only when that
 * ImageView is found.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class DialogExpectChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only bind calls this private constructor, after checking ivClose for null.
   */
  private DialogExpectChallengeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpectChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpectChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing attach as true would return the parent, so
    // attaching is done separately below.
    View root = inflater.inflate(com.baidu.upup.R.layout.dialog_expect_challenge, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpectChallengeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // iv_close is read from the imported com.baidu.yoopu.R.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast only once the child is found, so a missing iv_close is reported first.
      return new DialogExpectChallengeBinding((LinearLayout) rootView, ivClose);
    }
    // With one lookup, id here can only be R.id.iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
