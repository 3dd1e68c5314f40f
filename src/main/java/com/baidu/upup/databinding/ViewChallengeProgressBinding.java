/*
 * Gives typed access to the challenge progress layout: a LinearLayout root holding a progress row,
 * a circle frame with a plain circle view, a network image, and two texts for count and type.
 * inflate builds the tree, and bind finds each child by id in a fixed order, so a built binding
 * has all six children set.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class ViewChallengeProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCircleVc;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final NetImgView nivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vCircle;

  private ViewChallengeProgressBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCircleVc, @NonNull LinearLayout llProgress,
      @NonNull NetImgView nivIcon, @NonNull TextView tvCount, @NonNull TextView tvType,
      @NonNull View vCircle) {
    this.rootView = rootView;
    this.flCircleVc = flCircleVc;
    this.llProgress = llProgress;
    this.nivIcon = nivIcon;
    this.tvCount = tvCount;
    this.tvType = tvType;
    this.vCircle = vCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the inflated root instead of parent; attaching, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_challenge_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the first null result breaks out with id naming that
    // view, and none after it is searched.
    missingId: {
      id = R.id.fl_circle_vc;
      FrameLayout flCircleVc = rootView.findViewById(id);
      if (flCircleVc == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.niv_icon;
      NetImgView nivIcon = rootView.findViewById(id);
      if (nivIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View vCircle = rootView.findViewById(id);
      if (vCircle == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ViewChallengeProgressBinding((LinearLayout) rootView, flCircleVc, llProgress,
          nivIcon, tvCount, tvType, vCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
