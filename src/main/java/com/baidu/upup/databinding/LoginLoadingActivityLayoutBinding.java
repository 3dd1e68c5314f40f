/*
 * Binds the login_loading_activity_layout layout, a LinearLayout root holding a LinearLayout and a
 * LoginLoadingView. inflate creates the tree from the layout and calls bind. bind looks up the two
 * views in order, and the first missing one causes an exception that names its ID. Both fields and
 * the root are final and set once.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.ui.passport.LoginLoadingView;
import com.baidu.upup.R;

public final class LoginLoadingActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginLoadingLl;

  @NonNull
  public final LoginLoadingView loginLoadingView;

  private LoginLoadingActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginLoadingLl, @NonNull LoginLoadingView loginLoadingView) {
    this.rootView = rootView;
    this.loginLoadingLl = loginLoadingLl;
    this.loginLoadingView = loginLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLoadingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLoadingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_loading_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLoadingActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // login_loading_ll is looked up as a descendant, separate from the root, so the layout must
      // give that ID to a view inside the tree or to the root itself.
      id = R.id.login_loading_ll;
      LinearLayout loginLoadingLl = rootView.findViewById(id);
      if (loginLoadingLl == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      LoginLoadingView loginLoadingView = rootView.findViewById(id);
      if (loginLoadingView == null) {
        break missingId;
      }

      return new LoginLoadingActivityLayoutBinding((LinearLayout) rootView, loginLoadingLl,
          loginLoadingView);
    }
    // id holds the ID of the lookup that returned null. getResourceName turns it into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
