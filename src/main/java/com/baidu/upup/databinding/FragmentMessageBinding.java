/*
 * Binds the fragment_message layout to typed fields: the root LinearLayout, exposed both through
 * getRoot and as baseSettingLayout, and a RecyclerView named list. inflate creates the tree and
 * defers to bind, which needs only one lookup.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseSettingLayout;

  @NonNull
  public final RecyclerView list;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseSettingLayout, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.baseSettingLayout = baseSettingLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back for bind; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // The root itself serves as baseSettingLayout, so this cast throws ClassCastException unless
    // the root is a LinearLayout.
    LinearLayout baseSettingLayout = (LinearLayout) rootView;

    // With a single required child, a direct throw takes the place of the labeled block; the
    // message carries the resource name of list.
    int id = R.id.list;
    RecyclerView list = rootView.findViewById(id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentMessageBinding((LinearLayout) rootView, baseSettingLayout, list);
  }
}
