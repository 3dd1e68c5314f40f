/*
 * Binds the post publisher guide layout, a LinearLayout root holding one required rounded-corner
 * confirm button. inflate passes the fresh tree to bind. bind finds the button by id and returns
 * the binding, or throws with the resource name when the button is absent.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.RoundCornerView;
import com.baidu.upup.R;

public final class FragmentPublisherGuidePostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerView btnConfirm;

  private FragmentPublisherGuidePostBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublisherGuidePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublisherGuidePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView after inflation, so requesting it with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_publisher_guide_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublisherGuidePostBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      RoundCornerView btnConfirm = (RoundCornerView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentPublisherGuidePostBinding((LinearLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
