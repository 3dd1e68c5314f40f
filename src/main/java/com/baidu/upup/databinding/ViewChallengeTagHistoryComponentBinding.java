/*
 * Gives typed access to the tag history component layout: a ConstraintLayout root with a delete
 * button, a MaxHeightRecyclerView list and a text view. inflate builds the tree, and bind finds
 * the three children by id and throws if any is absent, so a built binding always has all three.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.MaxHeightRecyclerView;
import com.baidu.ugc.R;

public final class ViewChallengeTagHistoryComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final MaxHeightRecyclerView hisList;

  @NonNull
  public final TextView textView;

  private ViewChallengeTagHistoryComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDel, @NonNull MaxHeightRecyclerView hisList,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.hisList = hisList;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeTagHistoryComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeTagHistoryComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value the inflated root; attaching follows
    // only on request and needs a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_challenge_tag_history_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeTagHistoryComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break on the first null leaves id naming the missing
    // view, and later views are skipped.
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.his_list;
      MaxHeightRecyclerView hisList = rootView.findViewById(id);
      if (hisList == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewChallengeTagHistoryComponentBinding((ConstraintLayout) rootView, btnDel,
          hisList, textView);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
