/*
 * Binds the loading_lottie_default layout, a LinearLayout that holds one Lottie animation view.
 * inflate builds the tree and bind looks up the animation view by ID. If it is absent, bind throws
 * an exception that names loading_lottie.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.upup.R;

public final class LoadingLottieDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingLottie;

  private LoadingLottieDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingLottie) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLottieDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLottieDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. It is added to parent below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.loading_lottie_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLottieDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = rootView.findViewById(id);
      if (loadingLottie == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LoadingLottieDefaultBinding((LinearLayout) rootView, loadingLottie);
    }
    // Only reachable when loading_lottie was not found, so id always equals R.id.loading_lottie
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
