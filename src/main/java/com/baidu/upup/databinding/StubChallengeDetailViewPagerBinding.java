/*
 * Binds a pager layout with a FrameLayout root holding a TextView and a ViewPagerFixed, so callers
 * reach both children as fields instead of calling findViewById themselves. inflate builds the
 * view tree and passes it to bind. bind looks up each child by id and either returns a binding
 * that holds the root and both children, or throws NullPointerException naming the id it could not
 * find.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.ViewPagerFixed;
import com.baidu.yoopu.R;

/**
 * A view containing stub_challenge_detail_view_pager.xml
 */
public final class StubChallengeDetailViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvImageIndex;

  @NonNull
  public final ViewPagerFixed viewPager;

  private StubChallengeDetailViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvImageIndex, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.tvImageIndex = tvImageIndex;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChallengeDetailViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // tvImageIndex is looked up before viewPager, so if both are absent the error names only
    // tvImageIndex.
    missingId: {
      id = R.id.tvImageIndex;
      TextView tvImageIndex = rootView.findViewById(id);
      if (tvImageIndex == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The view passed in must itself be a FrameLayout; any other root type fails this cast with
      // ClassCastException, even when both children are found.
      return new StubChallengeDetailViewPagerBinding((FrameLayout) rootView, tvImageIndex,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StubChallengeDetailViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChallengeDetailViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attachToRoot false, so it only supplies layout
    // parameters for the new root; attaching happens separately below.
    View root = inflater.inflate(com.baidu.upup.R.layout.stub_challenge_detail_view_pager, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
