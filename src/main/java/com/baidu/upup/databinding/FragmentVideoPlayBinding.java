/*
 * Binds the fragment_video_play layout, a RelativeLayout root holding a title bar with back and
 * delete buttons and a container for a video view. inflate builds the tree and passes it to bind.
 * bind looks up four views in order and throws, naming the first absent ID, if any is missing.
 * Fields are final and set once.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class FragmentVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final ImageButton titleBarBack;

  @NonNull
  public final ImageButton titleBarDel;

  @NonNull
  public final FrameLayout videoViewContainer;

  private FragmentVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llTitleBar, @NonNull ImageButton titleBarBack,
      @NonNull ImageButton titleBarDel, @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.titleBarBack = titleBarBack;
    this.titleBarDel = titleBarDel;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the parent only supplies LayoutParams
    // during inflation. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id still holds the ID whose lookup returned null, which is what the message after
    // the block reports.
    missingId: {
      id = R.id.ll_title_bar;
      RelativeLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      ImageButton titleBarBack = rootView.findViewById(id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_bar_del;
      ImageButton titleBarDel = rootView.findViewById(id);
      if (titleBarDel == null) {
        break missingId;
      }

      // This ID comes from com.baidu.yoopu.R while the others use com.baidu.upup.R. The view in
      // the layout must carry this exact integer.
      id = com.baidu.yoopu.R.id.videoViewContainer;
      FrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root has another type.
      return new FragmentVideoPlayBinding((RelativeLayout) rootView, llTitleBar, titleBarBack,
          titleBarDel, videoViewContainer);
    }
    // Reached only after a break, since success returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
