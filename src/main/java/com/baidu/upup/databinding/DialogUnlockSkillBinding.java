/*
 * Binds the skill-unlock dialog, whose FrameLayout root holds a NetImgView and three TextViews.
 * The inflate overloads inflate the layout, attach it if asked and then pass it to bind. Bind
 * checks the four children in order and builds the binding only when all are present. Otherwise it
 * throws naming the first missing ID.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.yoopu.R;

public final class DialogUnlockSkillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A NetImgView found by ID. Bind's assignment to this type is unchecked, so the view at
   * iv_skill_type must be one.
   */
  @NonNull
  public final NetImgView ivSkillType;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvViewSkillTree;

  private DialogUnlockSkillBinding(@NonNull FrameLayout rootView,
      @NonNull NetImgView ivSkillType, @NonNull TextView tvCongratulation,
      @NonNull TextView tvIKnow, @NonNull TextView tvViewSkillTree) {
    this.rootView = rootView;
    this.ivSkillType = ivSkillType;
    this.tvCongratulation = tvCongratulation;
    this.tvIKnow = tvIKnow;
    this.tvViewSkillTree = tvViewSkillTree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind was given, not any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static DialogUnlockSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the dialog root as the value handed to bind.
    View root = inflater.inflate(com.baidu.upup.R.layout.dialog_unlock_skill, parent, false);
    // When true, the parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockSkillBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // All four IDs come from the imported com.baidu.yoopu.R, while the layout above is named
      // through com.baidu.upup.R.
      id = R.id.iv_skill_type;
      NetImgView ivSkillType = rootView.findViewById(id);
      if (ivSkillType == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = rootView.findViewById(id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = rootView.findViewById(id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_view_skill_tree;
      TextView tvViewSkillTree = rootView.findViewById(id);
      if (tvViewSkillTree == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so missing views are reported before a
      // ClassCastException.
      return new DialogUnlockSkillBinding((FrameLayout) rootView, ivSkillType, tvCongratulation,
          tvIKnow, tvViewSkillTree);
    }
    // id names the lookup that broke out. For example, if tv_i_know is missing, its resource name
    // appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
