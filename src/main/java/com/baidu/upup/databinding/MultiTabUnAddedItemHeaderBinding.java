/*
 * Holds typed references to the header shown above tabs not yet added in the tab manager, rooted
 * in a RelativeLayout. inflate creates the header and calls bind, which resolves a divider,
 * description title, hint text, group name and title in that order and throws a
 * NullPointerException naming the first one absent. It looks up the same divider id as
 * MultiTabAddedItemHeaderBinding but casts its root to RelativeLayout where that one casts to
 * LinearLayout.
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

import com.baidu.upup.R;

public final class MultiTabUnAddedItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View, so the divider may be any widget type carrying that id.
   */
  @NonNull
  public final View feedMultiTabDivider;

  @NonNull
  public final TextView feedMultiTabManagerDescTitle;

  @NonNull
  public final TextView feedMultiTabManagerHintText;

  @NonNull
  public final TextView feedMultiTabManagerTabGroupName;

  @NonNull
  public final TextView feedMultiTabManagerTitle;

  private MultiTabUnAddedItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull View feedMultiTabDivider, @NonNull TextView feedMultiTabManagerDescTitle,
      @NonNull TextView feedMultiTabManagerHintText,
      @NonNull TextView feedMultiTabManagerTabGroupName,
      @NonNull TextView feedMultiTabManagerTitle) {
    this.rootView = rootView;
    this.feedMultiTabDivider = feedMultiTabDivider;
    this.feedMultiTabManagerDescTitle = feedMultiTabManagerDescTitle;
    this.feedMultiTabManagerHintText = feedMultiTabManagerHintText;
    this.feedMultiTabManagerTabGroupName = feedMultiTabManagerTabGroupName;
    this.feedMultiTabManagerTitle = feedMultiTabManagerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTabUnAddedItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the header is built detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTabUnAddedItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the header itself; attachToParent true requires a non-null
    // parent for the add below.
    View root = inflater.inflate(R.layout.multi_tab_un_added_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTabUnAddedItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a missing hint text, say, leaves id at
    // feed_multi_tab_manager_hint_text after the divider and description title were found, and the
    // message below names it.
    missingId: {
      id = R.id.feed_multi_tab_divider;
      View feedMultiTabDivider = rootView.findViewById(id);
      if (feedMultiTabDivider == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_manager_desc_title;
      TextView feedMultiTabManagerDescTitle = rootView.findViewById(id);
      if (feedMultiTabManagerDescTitle == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_manager_hint_text;
      TextView feedMultiTabManagerHintText = rootView.findViewById(id);
      if (feedMultiTabManagerHintText == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_manager_tab_group_name;
      TextView feedMultiTabManagerTabGroupName = rootView.findViewById(id);
      if (feedMultiTabManagerTabGroupName == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_manager_title;
      TextView feedMultiTabManagerTitle = rootView.findViewById(id);
      if (feedMultiTabManagerTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups succeed, so a wrong root type shows as
      // ClassCastException, not as a missing view.
      return new MultiTabUnAddedItemHeaderBinding((RelativeLayout) rootView, feedMultiTabDivider,
          feedMultiTabManagerDescTitle, feedMultiTabManagerHintText, feedMultiTabManagerTabGroupName,
          feedMultiTabManagerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
