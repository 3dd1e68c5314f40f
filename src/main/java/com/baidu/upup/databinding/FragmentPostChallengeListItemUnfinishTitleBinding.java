/*
 * Binds the unfinish-title list item layout, whose RelativeLayout root holds one required
 * TextView, exposed as a typed field. The layout id comes through the fully qualified
 * com.baidu.upup.R class, while the view id comes from the imported R class. Both inflate paths
 * end in bind. bind either returns the binding or throws, naming the id it could not find.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.ugc.R;

public final class FragmentPostChallengeListItemUnfinishTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private FragmentPostChallengeListItemUnfinishTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostChallengeListItemUnfinishTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostChallengeListItemUnfinishTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_post_challenge_list_item_unfinish_title,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostChallengeListItemUnfinishTitleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or a ClassCastException is
      // thrown here.
      return new FragmentPostChallengeListItemUnfinishTitleBinding((RelativeLayout) rootView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
