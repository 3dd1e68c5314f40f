/*
 * Binds the fragment_my_challenges_pager layout: a root LinearLayout that holds a MagicIndicator
 * and a ViewPagerFixed. inflate builds the tree and passes the root to bind. bind finds the two
 * children in order and either builds the holder or throws with the first missing id.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.baidu.hatch.baseui.ViewPagerFixed;
import com.baidu.upup.R;

public final class FragmentMyChallengesPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPagerFixed viewpager;

  private FragmentMyChallengesPagerBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ViewPagerFixed viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyChallengesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyChallengesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root keeps bind working on the layout itself; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_my_challenges_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyChallengesPagerBinding bind(@NonNull View rootView) {
    int id;
    // If indicator is missing, id still holds R.id.indicator when the block exits, so viewpager is
    // never looked up and the message names indicator.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerFixed viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Both children are known to be non-null here; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentMyChallengesPagerBinding((LinearLayout) rootView, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
