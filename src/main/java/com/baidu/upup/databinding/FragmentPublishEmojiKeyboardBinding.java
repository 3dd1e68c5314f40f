/*
 * Binds the emoji keyboard publish layout, whose root is a soft-panel-switch root LinearLayout
 * containing a panel LinearLayout. inflate builds the tree and passes it to bind. bind exposes the
 * root twice, once as getRoot() and once as commentRoot, and looks up only the panel by id. A
 * missing panel produces a NullPointerException naming its resource.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.spswitch.view.SPSwitchPanelLinearLayout;
import com.baidu.spswitch.view.SPSwitchRootLinearLayout;
import com.baidu.upup.R;

public final class FragmentPublishEmojiKeyboardBinding implements ViewBinding {
  @NonNull
  private final SPSwitchRootLinearLayout rootView;

  @NonNull
  public final SPSwitchRootLinearLayout commentRoot;

  @NonNull
  public final SPSwitchPanelLinearLayout panelRoot;

  private FragmentPublishEmojiKeyboardBinding(@NonNull SPSwitchRootLinearLayout rootView,
      @NonNull SPSwitchRootLinearLayout commentRoot, @NonNull SPSwitchPanelLinearLayout panelRoot) {
    this.rootView = rootView;
    this.commentRoot = commentRoot;
    this.panelRoot = panelRoot;
  }

  @Override
  @NonNull
  public SPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishEmojiKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishEmojiKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does it, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_publish_emoji_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishEmojiKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // commentRoot is the root cast directly, not looked up, so it always exists and is the same
      // object getRoot() returns. A root of any other type throws ClassCastException here.
      SPSwitchRootLinearLayout commentRoot = (SPSwitchRootLinearLayout) rootView;

      id = R.id.panel_root;
      SPSwitchPanelLinearLayout panelRoot = (SPSwitchPanelLinearLayout) rootView.findViewById(id);
      if (panelRoot == null) {
        break missingId;
      }

      return new FragmentPublishEmojiKeyboardBinding((SPSwitchRootLinearLayout) rootView, commentRoot, panelRoot);
    }
    // Only the panel_root lookup can lead here, so id always holds R.id.panel_root on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
