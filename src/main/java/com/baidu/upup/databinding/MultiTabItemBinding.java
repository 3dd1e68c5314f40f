/*
 * Holds typed references to one tab tile in the tab manager, rooted in a RelativeLayout. inflate
 * creates the tile and calls bind, which takes the root itself as the container and then finds the
 * delete icon, new-tip icon, title and mark icon, throwing on the first one that is absent.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.searchbox.ui.DrawableCenterTextView;
import com.baidu.upup.R;

public final class MultiTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object that getRoot() returns; it is taken from the root, not found by id.
   */
  @NonNull
  public final RelativeLayout feedMultiTabItemContainer;

  @NonNull
  public final ImageView feedMultiTabItemDelete;

  @NonNull
  public final ImageView feedMultiTabItemNewTip;

  @NonNull
  public final DrawableCenterTextView feedMultiTabItemTitle;

  @NonNull
  public final ImageView multiTabMarkIcon;

  private MultiTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedMultiTabItemContainer,
      @NonNull ImageView feedMultiTabItemDelete, @NonNull ImageView feedMultiTabItemNewTip,
      @NonNull DrawableCenterTextView feedMultiTabItemTitle, @NonNull ImageView multiTabMarkIcon) {
    this.rootView = rootView;
    this.feedMultiTabItemContainer = feedMultiTabItemContainer;
    this.feedMultiTabItemDelete = feedMultiTabItemDelete;
    this.feedMultiTabItemNewTip = feedMultiTabItemNewTip;
    this.feedMultiTabItemTitle = feedMultiTabItemTitle;
    this.multiTabMarkIcon = multiTabMarkIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is stored, so a root that is not a RelativeLayout throws
      // ClassCastException here and never reaches the missing-view message.
      RelativeLayout feedMultiTabItemContainer = (RelativeLayout) rootView;

      id = R.id.feed_multi_tab_item_delete;
      ImageView feedMultiTabItemDelete = rootView.findViewById(id);
      if (feedMultiTabItemDelete == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_item_new_tip;
      ImageView feedMultiTabItemNewTip = rootView.findViewById(id);
      if (feedMultiTabItemNewTip == null) {
        break missingId;
      }

      id = R.id.feed_multi_tab_item_title;
      // A view with this id that is not a DrawableCenterTextView makes the assignment throw
      // ClassCastException rather than yield null.
      DrawableCenterTextView feedMultiTabItemTitle = rootView.findViewById(id);
      if (feedMultiTabItemTitle == null) {
        break missingId;
      }

      id = R.id.multi_tab_mark_icon;
      ImageView multiTabMarkIcon = rootView.findViewById(id);
      if (multiTabMarkIcon == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as feedMultiTabItemContainer, so both
      // fields point to one view.
      return new MultiTabItemBinding((RelativeLayout) rootView, feedMultiTabItemContainer,
          feedMultiTabItemDelete, feedMultiTabItemNewTip, feedMultiTabItemTitle, multiTabMarkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
