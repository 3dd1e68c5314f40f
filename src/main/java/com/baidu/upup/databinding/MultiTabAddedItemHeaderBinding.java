/*
 * Holds typed references to the header of the added-tabs section in the tab manager, rooted in a
 * LinearLayout. inflate creates the layout and calls bind, which resolves a divider, done and edit
 * buttons and main and sub titles in that order and throws on the first absent one. The divider id
 * is the same one MultiTabUnAddedItemHeaderBinding looks up.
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

public final class MultiTabAddedItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view type carrying the divider id passes bind.
   */
  @NonNull
  public final View feedMultiTabDivider;

  @NonNull
  public final TextView feedMultiTabDoneBtn;

  @NonNull
  public final TextView feedMultiTabEditBtn;

  @NonNull
  public final TextView feedMultiTabManagerMainTitle;

  @NonNull
  public final TextView feedMultiTabManagerSubTitle;

  private MultiTabAddedItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View feedMultiTabDivider, @NonNull TextView feedMultiTabDoneBtn,
      @NonNull TextView feedMultiTabEditBtn, @NonNull TextView feedMultiTabManagerMainTitle,
      @NonNull TextView feedMultiTabManagerSubTitle) {
    this.rootView = rootView;
    this.feedMultiTabDivider = feedMultiTabDivider;
    this.feedMultiTabDoneBtn = feedMultiTabDoneBtn;
    this.feedMultiTabEditBtn = feedMultiTabEditBtn;
    this.feedMultiTabManagerMainTitle = feedMultiTabManagerMainTitle;
    this.feedMultiTabManagerSubTitle = feedMultiTabManagerSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTabAddedItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params; whoever adds
    // it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTabAddedItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater returns the header view itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_tab_added_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTabAddedItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break id names the first missing view, e.g. an
    // absent edit button leaves id at feed_multi_tab_edit_btn even though the divider and done
    // button were found.
    missingId: {
      id = R.id.feed_multi_tab_divider;
      View feedMultiTabDivider = rootView.findViewById(id);
      if (feedMultiTabDivider == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_done_btn;
      TextView feedMultiTabDoneBtn = rootView.findViewById(id);
      if (feedMultiTabDoneBtn == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_edit_btn;
      TextView feedMultiTabEditBtn = rootView.findViewById(id);
      if (feedMultiTabEditBtn == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_manager_main_title;
      TextView feedMultiTabManagerMainTitle = rootView.findViewById(id);
      if (feedMultiTabManagerMainTitle == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_manager_sub_title;
      TextView feedMultiTabManagerSubTitle = rootView.findViewById(id);
      if (feedMultiTabManagerSubTitle == null) {
        break missingId;
      }

      return new MultiTabAddedItemHeaderBinding((LinearLayout) rootView, feedMultiTabDivider,
          feedMultiTabDoneBtn, feedMultiTabEditBtn, feedMultiTabManagerMainTitle,
          feedMultiTabManagerSubTitle);
    }
    // The message joins the fixed text with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
