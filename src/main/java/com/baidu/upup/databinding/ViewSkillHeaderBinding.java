/*
 * Gives typed access to a skill header laid out in a ConstraintLayout. The header holds a network
 * cover image, an overlapped images view, a RateLayout and four text views. inflate creates the
 * layout and passes it to bind. bind finds the seven children by ID in order and throws a
 * NullPointerException naming the first one not found. It constructs the binding only when all
 * seven are present. The IDs come from three R classes: the imported one and two fully qualified
 * ones.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;
import com.baidu.upup.ui.utils.RateLayout;
import com.baidu.upup.ui.view.OverlappedImagesView;

public final class ViewSkillHeaderBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; the seven public views are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetImgView headerCover;

  @NonNull
  public final OverlappedImagesView overlappedImages;

  @NonNull
  public final RateLayout topView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNembers;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private ViewSkillHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImgView headerCover, @NonNull OverlappedImagesView overlappedImages,
      @NonNull RateLayout topView, @NonNull TextView tvDesc, @NonNull TextView tvLevel,
      @NonNull TextView tvNembers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerCover = headerCover;
    this.overlappedImages = overlappedImages;
    this.topView = topView;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvNembers = tvNembers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkillHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkillHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only provides layout parameters, and the addView below
    // attaches when asked. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_skill_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkillHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failing ID. For example,
    // if header_cover resolves but overlappedImages does not, the message names overlappedImages,
    // and top_view onward are skipped.
    missingId: {
      id = R.id.header_cover;
      NetImgView headerCover = rootView.findViewById(R.id.header_cover);
      if (headerCover == null) {
        break missingId;
      }

      // Uses a fully qualified R class rather than the imported one, as tv_title does further
      // down; the lookup and failure handling are the same.
      id = com.baidu.yoopu.R.id.overlappedImages;
      OverlappedImagesView overlappedImages = rootView.findViewById(com.baidu.yoopu.R.id.overlappedImages);
      if (overlappedImages == null) {
        break missingId;
      }

      id = R.id.top_view;
      RateLayout topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNembers;
      TextView tvNembers = rootView.findViewById(R.id.tvNembers);
      if (tvNembers == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.baidu.ugc.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewSkillHeaderBinding((ConstraintLayout) rootView, headerCover, overlappedImages,
          topView, tvDesc, tvLevel, tvNembers, tvTitle);
    }
    // The numeric ID is turned into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
