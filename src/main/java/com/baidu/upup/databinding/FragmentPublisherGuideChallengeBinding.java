/*
 * Binds the challenge publisher guide layout, a LinearLayout root with one required rounded-corner
 * confirm button. inflate builds the tree and passes it to bind. bind looks the button up by id
 * and either wraps it with the root or throws, naming the missing resource.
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

public final class FragmentPublisherGuideChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerView btnConfirm;

  private FragmentPublisherGuideChallengeBinding(@NonNull LinearLayout rootView,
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
  public static FragmentPublisherGuideChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublisherGuideChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_publisher_guide_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublisherGuideChallengeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      RoundCornerView btnConfirm = (RoundCornerView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPublisherGuideChallengeBinding((LinearLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
