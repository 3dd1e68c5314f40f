/*
 * Holds typed references to the children of the small post card layout, so callers can fill in the
 * author, title, content, cover, tag and like views without repeating lookups. Both inflate
 * overloads build the view tree and pass it to bind, which finds each listed child by id and
 * creates the single instance. bind can also be called directly on a tree inflated elsewhere. All
 * fields are final and set once, so an instance stays tied to the tree it was bound from.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.ui.view.CertifiedAvatarView;
import com.baidu.yoopu.R;

/**
 * This class implements a {@link ViewBinding} to a View being bound
 * with a {@link RelativeLayout}.
 */
public final class TemplateSmallPostCardBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object as the public root
   * field, because bind casts the one rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CertifiedAvatarView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView cardContent;

  @NonNull
  public final NetImgView cardCover;

  @NonNull
  public final UPImageView cardTag;

  @NonNull
  public final TextView cardTitleLower;

  @NonNull
  public final TextView cardTitleUpper;

  @NonNull
  public final UPImageView likeIcon;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Same instance as rootView, exposed publicly so callers can reach the card root as a
   * RelativeLayout without calling getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  private TemplateSmallPostCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CertifiedAvatarView authorAvatar, @NonNull TextView authorName,
      @NonNull TextView cardContent, @NonNull NetImgView cardCover, @NonNull UPImageView cardTag,
      @NonNull TextView cardTitleLower, @NonNull TextView cardTitleUpper,
      @NonNull UPImageView likeIcon, @NonNull TextView likeNum, @NonNull LinearLayout llLike,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.cardContent = cardContent;
    this.cardCover = cardCover;
    this.cardTag = cardTag;
    this.cardTitleLower = cardTitleLower;
    this.cardTitleUpper = cardTitleUpper;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.llLike = llLike;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSmallPostCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSmallPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching is
    // left to the explicit addView below. The layout id comes from com.baidu.upup.R while bind
    // looks up ids in com.baidu.yoopu.R, so both must resolve to the ids this layout actually
    // uses.
    View root = inflater.inflate(com.baidu.upup.R.layout.template_small_post_card, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSmallPostCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found;
    // because the order is fixed, if both card_cover and card_tag are absent only card_cover is
    // reported.
    missingId: {
      id = R.id.author_avatar;
      CertifiedAvatarView authorAvatar = rootView.findViewById(id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.card_content;
      TextView cardContent = rootView.findViewById(id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_cover;
      NetImgView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_tag;
      UPImageView cardTag = rootView.findViewById(id);
      if (cardTag == null) {
        break missingId;
      }

      id = R.id.card_title_lower;
      TextView cardTitleLower = rootView.findViewById(id);
      if (cardTitleLower == null) {
        break missingId;
      }

      id = R.id.card_title_upper;
      TextView cardTitleUpper = rootView.findViewById(id);
      if (cardTitleUpper == null) {
        break missingId;
      }

      id = R.id.like_icon;
      UPImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = rootView.findViewById(id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, for example
      // when bind is handed a child view instead of the card root.
      RelativeLayout root = (RelativeLayout) rootView;

      return new TemplateSmallPostCardBinding((RelativeLayout) rootView, authorAvatar, authorName,
          cardContent, cardCover, cardTag, cardTitleLower, cardTitleUpper, likeIcon, likeNum,
          llLike, root);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
