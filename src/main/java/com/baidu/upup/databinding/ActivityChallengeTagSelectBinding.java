/*
 * Gives typed access to the five views of activity_challenge_tag_select that have ids: inflate
 * builds the tree and hands its root to bind, which finds btn_del, et_keyword, tag_list,
 * tag_selected_layout and title_bar in that order and keeps them with the root. The root has to be
 * a LinearLayout and every view has to be present, or binding ends in an exception naming the
 * first absent one. Each found view is assigned to its declared type, so tag_list has to be a
 * TagSearchList.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.upup.R;
import com.baidu.upup.ui.publisher.createchallenge.tag.TagSearchList;

/**
 * Holds typed references to the challenge tag search screen's views.
 */
public final class ActivityChallengeTagSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final TagSearchList tagList;

  @NonNull
  public final LinearLayout tagSelectedLayout;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityChallengeTagSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDel,
      @NonNull EditText etKeyword, @NonNull TagSearchList tagList,
      @NonNull LinearLayout tagSelectedLayout, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.etKeyword = etKeyword;
    this.tagList = tagList;
    this.tagSelectedLayout = tagSelectedLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in XML are not applied by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it afterwards so that bind receives the inflated
    // root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_challenge_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeTagSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first one that returns null; id then still
    // holds that view's id for the message below.
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = rootView.findViewById(id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.tag_list;
      TagSearchList tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tag_selected_layout;
      LinearLayout tagSelectedLayout = rootView.findViewById(id);
      if (tagSelectedLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityChallengeTagSelectBinding((LinearLayout) rootView, btnDel, etKeyword,
          tagList, tagSelectedLayout, titleBar);
    }
    // getResourceName gives the full package:type/name form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
