/*
 * Binds the mark-distribution layout: a LinearLayout root with five required children, four
 * TextViews and a nested LinearLayout. Both inflate overloads produce the view tree and pass its
 * root to bind. bind looks up the children one at a time in declaration order, and a missing one
 * stops the search. The resulting NullPointerException names that child's id, and no binding is
 * returned.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ViewMarkDistributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listDes;

  @NonNull
  public final TextView listTitle;

  /**
   * A LinearLayout inside the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout llMarkDistribution;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMarkDistribution;

  private ViewMarkDistributionBinding(@NonNull LinearLayout rootView, @NonNull TextView listDes,
      @NonNull TextView listTitle, @NonNull LinearLayout llMarkDistribution,
      @NonNull TextView tvData, @NonNull TextView tvMarkDistribution) {
    this.rootView = rootView;
    this.listDes = listDes;
    this.listTitle = listTitle;
    this.llMarkDistribution = llMarkDistribution;
    this.tvData = tvData;
    this.tvMarkDistribution = tvMarkDistribution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root, so bind always receives the
    // layout's own LinearLayout.
    View root = inflater.inflate(R.layout.view_mark_distribution, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkDistributionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought, so
    // later children are not searched.
    missingId: {
      // Lookups run in the order list_des, list_title, ll_mark_distribution, tv_data,
      // tv_mark_distribution.
      id = R.id.list_des;
      TextView listDes = rootView.findViewById(id);
      if (listDes == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.ll_mark_distribution;
      LinearLayout llMarkDistribution = rootView.findViewById(id);
      if (llMarkDistribution == null) {
        break missingId;
      }

      // Example: if the first three views exist and tv_data is missing, id is the tv_data id when
      // the break happens, and the message names tv_data.
      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_mark_distribution;
      TextView tvMarkDistribution = rootView.findViewById(id);
      if (tvMarkDistribution == null) {
        break missingId;
      }

      // Every local is non-null here; the root cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new ViewMarkDistributionBinding((LinearLayout) rootView, listDes, listTitle,
          llMarkDistribution, tvData, tvMarkDistribution);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
