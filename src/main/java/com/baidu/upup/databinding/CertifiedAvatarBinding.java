/*
 * Wraps the certified avatar layout, a ConstraintLayout root holding two NetImgView children and a
 * ConstraintLayout Placeholder. inflate builds the view tree and hands it to bind. bind looks up
 * the three children by id in the order nivAvatar, nivCertified, placeHolder, and throws with the
 * name of the first one missing. A constructed binding always has all three final fields set.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class CertifiedAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetImgView nivAvatar;

  @NonNull
  public final NetImgView nivCertified;

  @NonNull
  public final Placeholder placeHolder;

  /**
   * Private so that instances come only from bind, once all three children have been found.
   */
  private CertifiedAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImgView nivAvatar, @NonNull NetImgView nivCertified,
      @NonNull Placeholder placeHolder) {
    this.rootView = rootView;
    this.nivAvatar = nivAvatar;
    this.nivCertified = nivCertified;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertifiedAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertifiedAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below and requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.certified_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertifiedAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Storing each id before its lookup means that, for example, a missing niv_certified with
      // niv_avatar present leaves the block with id set to niv_certified.
      id = R.id.niv_avatar;
      NetImgView nivAvatar = rootView.findViewById(id);
      if (nivAvatar == null) {
        break missingId;
      }

      id = R.id.niv_certified;
      NetImgView nivCertified = rootView.findViewById(id);
      if (nivCertified == null) {
        break missingId;
      }

      id = R.id.place_holder;
      // The Placeholder is looked up like any other child and is required as well; its absence
      // fails the bind just as a missing image view would.
      Placeholder placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new CertifiedAvatarBinding((ConstraintLayout) rootView, nivAvatar, nivCertified,
          placeHolder);
    }
    // Reached only through a break; converts the id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
