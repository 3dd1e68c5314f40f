/*
 * Wraps the web view screen layout: a LinearLayout root holding a UPWebView, a LoadDataLayout
 * loading view and a TitleBarView bar. inflate builds the view tree and delegates to bind, which
 * looks up those three children by id and throws with the name of the first one that is absent.
 * The public root field is the root view itself, the same object getRoot returns, so it needs no
 * lookup.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.upup.hybrid.UPWebView;
import com.baidu.yoopu.R;

public final class ActivityWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UPWebView activityWebview;

  @NonNull
  public final LoadDataLayout loadingView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBarView webviewBar;

  private ActivityWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UPWebView activityWebview, @NonNull LoadDataLayout loadingView,
      @NonNull LinearLayout root, @NonNull TitleBarView webviewBar) {
    this.rootView = rootView;
    this.activityWebview = activityWebview;
    this.loadingView = loadingView;
    this.root = root;
    this.webviewBar = webviewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below and then needs
    // a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the child that was not found.
      id = R.id.activity_webview;
      UPWebView activityWebview = rootView.findViewById(id);
      if (activityWebview == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadDataLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // root is the root view rather than a child, so it is taken by cast and has no missing-id
      // branch. If the root is not a LinearLayout, this cast throws ClassCastException before the
      // title bar is looked up.
      LinearLayout root = (LinearLayout) rootView;

      // If only the title bar is missing, the break is taken with id holding webview_bar.
      id = R.id.webview_bar;
      TitleBarView webviewBar = rootView.findViewById(id);
      if (webviewBar == null) {
        break missingId;
      }

      return new ActivityWebviewLayoutBinding((LinearLayout) rootView, activityWebview, loadingView,
          root, webviewBar);
    }
    // Turns the failing id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
