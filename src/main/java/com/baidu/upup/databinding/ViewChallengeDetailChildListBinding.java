/*
 * Binds a titled list block of the challenge detail screen: a LinearLayout root holding a
 * RecyclerView and a title text. inflate creates the tree and delegates to bind. bind checks both
 * children before it builds the binding and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.ugc.R;

/**
 * This class implements a {@link ViewBinding} to a View being bound
 * with a {@link LinearLayout}.
 */
public final class ViewChallengeDetailChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held; this binding sets neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvTitle;

  private ViewChallengeDetailChildListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeDetailChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeDetailChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Three R classes meet here: the layout from com.baidu.upup.R, recyclerview from
    // com.baidu.ugc.R and tvTitle from com.baidu.yoopu.R; each must resolve to the ids this layout
    // actually uses.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_challenge_detail_child_list, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeDetailChildListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // recyclerview is checked before tvTitle, so when both are absent the exception names
      // recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ViewChallengeDetailChildListBinding((LinearLayout) rootView, recyclerview,
          tvTitle);
    }
    // getResourceName throws Resources.NotFoundException instead of returning a name if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
