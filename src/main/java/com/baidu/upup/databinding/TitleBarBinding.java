/*
 * Gives typed access to the back and more buttons of the title bar layout. The inflate overloads
 * build the tree and pass it to bind, which looks up both buttons by id and wraps them together
 * with the root. If a button is missing, bind throws a NullPointerException naming that id and
 * returns no partial binding.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

/**
 * This class implements a {@link ViewBinding} to a View being bound
 * with a {@link RelativeLayout}.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMore;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params, and attaching happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.baidu.upup.R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other view type fails this cast with
      // ClassCastException.
      return new TitleBarBinding((RelativeLayout) rootView, btnBack, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
