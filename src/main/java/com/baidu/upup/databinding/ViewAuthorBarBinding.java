/*
 * Wraps the author bar layout: a LinearLayout root with an avatar, a name text and an update info
 * text. Callers either inflate through the two overloads, which both end in bind, or call bind
 * directly on an existing view. bind resolves the three children in a fixed order and either
 * returns a binding with every field set or throws.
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

import com.baidu.upup.ui.view.CertifiedAvatarView;
import com.baidu.yoopu.R;

/**
 * This class implements a {@link ViewBinding} to a View being bound
 * with a {@link LinearLayout}.
 */
public final class ViewAuthorBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final CertifiedAvatarView userAvatar;

  @NonNull
  public final TextView userName;

  private ViewAuthorBarBinding(@NonNull LinearLayout rootView, @NonNull TextView updateInfo,
      @NonNull CertifiedAvatarView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.updateInfo = updateInfo;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.baidu.upup.R while the view ids in bind come from
    // com.baidu.yoopu.R; each must resolve to the ids used inside this layout.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_author_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // update_info is checked first, so if several children are missing the error names it ahead
      // of user_avatar and user_name.
      id = R.id.update_info;
      TextView updateInfo = rootView.findViewById(id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CertifiedAvatarView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ViewAuthorBarBinding((LinearLayout) rootView, updateInfo, userAvatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
