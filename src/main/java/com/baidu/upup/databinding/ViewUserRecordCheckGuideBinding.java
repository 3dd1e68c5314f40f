/*
 * Gives typed access to a guide layout: a LinearLayout root holding a single check button text
 * view. inflate creates the layout and hands it to bind. bind looks up the button by ID and throws
 * a NullPointerException naming that ID if it is absent.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ViewUserRecordCheckGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkButton;

  /**
   * Private, so the only instances are the ones bind builds after finding the button.
   */
  private ViewUserRecordCheckGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkButton) {
    this.rootView = rootView;
    this.checkButton = checkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserRecordCheckGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserRecordCheckGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the addView below does the attaching;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_user_record_check_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserRecordCheckGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With just one lookup, a break here always means check_button was not found, and id still
    // holds that ID for the message.
    missingId: {
      id = R.id.check_button;
      TextView checkButton = rootView.findViewById(R.id.check_button);
      if (checkButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ViewUserRecordCheckGuideBinding((LinearLayout) rootView, checkButton);
    }
    // getResourceName produces the readable name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
