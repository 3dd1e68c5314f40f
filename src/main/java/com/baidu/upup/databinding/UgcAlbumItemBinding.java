/*
 * Binds the album item layout: a card, a Fresco SimpleDraweeView image, a number text and a title
 * text under a RelativeLayout root. inflate creates the tree, adds it to a parent if asked, and
 * hands it to bind. bind must find all four children before it builds the binding, so a returned
 * instance never holds a null field.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * This class implements a {@link ViewBinding} to a View being bound
 * with a {@link RelativeLayout}.
 */
public final class UgcAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleDraweeView ugcImg;

  @NonNull
  public final TextView ugcNumber;

  @NonNull
  public final TextView ugcTitle;

  private UgcAlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull SimpleDraweeView ugcImg, @NonNull TextView ugcNumber, @NonNull TextView ugcTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ugcImg = ugcImg;
    this.ugcNumber = ugcNumber;
    this.ugcTitle = ugcTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id and every view id here come from the same com.baidu.upup.R class.
    View root = inflater.inflate(R.layout.ugc_album_item, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcAlbumItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the whole subtree of rootView, so these views need not be direct
      // children of the root.
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ugc_img;
      SimpleDraweeView ugcImg = rootView.findViewById(id);
      if (ugcImg == null) {
        break missingId;
      }

      id = R.id.ugc_number;
      TextView ugcNumber = rootView.findViewById(id);
      if (ugcNumber == null) {
        break missingId;
      }

      id = R.id.ugc_title;
      TextView ugcTitle = rootView.findViewById(id);
      if (ugcTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a RelativeLayout.
      return new UgcAlbumItemBinding((RelativeLayout) rootView, card, ugcImg, ugcNumber, ugcTitle);
    }
    // Reached only through a break, so id is the first of card, ugc_img, ugc_number and ugc_title
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
