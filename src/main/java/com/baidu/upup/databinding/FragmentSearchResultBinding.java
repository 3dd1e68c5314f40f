/*
 * Binds the search-result layout, a LinearLayout root holding a MagicIndicator and a
 * ViewPagerFixed, to typed fields. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up each child by id and builds the binding only when both are present;
 * otherwise it throws, naming the missing id.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPagerFixed viewpager;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params from the
    // parent without adding the view. The view is added separately so that bind receives the
    // layout root rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried. For
    // example, if indicator is found but viewpager is not, the message names R.id.viewpager.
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

      return new FragmentSearchResultBinding((LinearLayout) rootView, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
