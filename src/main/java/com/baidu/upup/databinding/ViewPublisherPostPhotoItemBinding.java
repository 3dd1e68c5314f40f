/*
 * Gives typed access to one photo item laid out in a CardView. The item holds an add background
 * and label, two border views, a delete button and a drawee image. inflate creates the layout and
 * hands it to bind. bind finds the six children by ID in order and throws a NullPointerException
 * naming the first one that is missing. Only when all are found does it build the binding, whose
 * public fields then replace repeated lookups.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.yoopu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewPublisherPostPhotoItemBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot; the six public fields are views found under it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View addBg;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final View borderAdd;

  @NonNull
  public final View borderNormal;

  @NonNull
  public final UPImageView btnDel;

  @NonNull
  public final SimpleDraweeView ivImage;

  /**
   * Private, so an instance exists only after bind has confirmed every view is present.
   */
  private ViewPublisherPostPhotoItemBinding(@NonNull CardView rootView, @NonNull View addBg,
      @NonNull TextView addTv, @NonNull View borderAdd, @NonNull View borderNormal,
      @NonNull UPImageView btnDel, @NonNull SimpleDraweeView ivImage) {
    this.rootView = rootView;
    this.addBg = addBg;
    this.addTv = addTv;
    this.borderAdd = borderAdd;
    this.borderNormal = borderNormal;
    this.btnDel = btnDel;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublisherPostPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublisherPostPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout parameters, while the addView
    // below does the attaching; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_publisher_post_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublisherPostPhotoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned just before each lookup, the break leaves it holding the failing ID.
    // For example, if add_bg and add_tv resolve but border_add does not, the message names
    // border_add.
    missingId: {
      id = R.id.add_bg;
      View addBg = rootView.findViewById(R.id.add_bg);
      if (addBg == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = rootView.findViewById(R.id.add_tv);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.border_add;
      View borderAdd = rootView.findViewById(R.id.border_add);
      if (borderAdd == null) {
        break missingId;
      }

      id = R.id.border_normal;
      View borderNormal = rootView.findViewById(R.id.border_normal);
      if (borderNormal == null) {
        break missingId;
      }

      // This ID and iv_image come from the fully qualified R class rather than the imported one;
      // the lookup and failure path are unchanged.
      id = com.baidu.ugc.R.id.btn_del;
      UPImageView btnDel = rootView.findViewById(com.baidu.ugc.R.id.btn_del);
      if (btnDel == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.iv_image;
      SimpleDraweeView ivImage = rootView.findViewById(com.baidu.ugc.R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CardView.
      return new ViewPublisherPostPhotoItemBinding((CardView) rootView, addBg, addTv, borderAdd,
          borderNormal, btnDel, ivImage);
    }
    // The numeric ID becomes a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
