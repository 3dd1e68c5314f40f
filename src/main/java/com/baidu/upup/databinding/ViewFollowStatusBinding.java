/*
 * Binds the follow-status layout, a LinearLayout root with one required TextView exposed as
 * addFollow. The inflate overloads build the tree and pass its root to bind. bind looks the child
 * up by id and either returns a binding holding both views or throws NullPointerException naming
 * the id it could not find.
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

import com.baidu.yoopu.R;

public final class ViewFollowStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFollow;

  private ViewFollowStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView addFollow) {
    this.rootView = rootView;
    this.addFollow = addFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from nothing and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the optional attach happens
    // separately so bind always sees that root.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_follow_status, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return, so the only way past it is a failed
    // lookup.
    missingId: {
      id = R.id.add_follow;
      // findViewById searches the root and its descendants, returning null when no view carries
      // this id.
      TextView addFollow = rootView.findViewById(id);
      if (addFollow == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is some other type.
      return new ViewFollowStatusBinding((LinearLayout) rootView, addFollow);
    }
    // At this point id is the add_follow id, the only id this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
