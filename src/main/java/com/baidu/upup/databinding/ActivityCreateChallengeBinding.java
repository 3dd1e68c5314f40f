/*
 * Holds typed references to every view the challenge-creation layout needs, so callers get them
 * without repeated lookups. Both inflate methods produce the root view from the layout and pass it
 * to bind. bind finds each required child by id and wraps the included video preview in its own
 * nested binding. It then either builds the instance or throws, naming the first id it could not
 * find. Every field is set once in the private constructor, and getRoot returns the same view that
 * was given to bind.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.ui.publisher.createchallenge.ChallengeLevelSelector;
import com.baidu.upup.ui.publisher.createchallenge.tag.TagSelectedList;
import com.baidu.upup.ui.publisher.views.PhotoGridView;
import com.baidu.upup.ui.utils.RateLayout;
import com.baidu.yoopu.R;

public final class ActivityCreateChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSelectTag;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final NetImgView ivCover;

  /**
   * Not a raw view: the included preview layout is wrapped in its own binding, so its children are
   * reached through this nested object.
   */
  @NonNull
  public final ActivityPublisherVideoCardBinding layoutVideoPreview;

  @NonNull
  public final ChallengeLevelSelector levelSelector;

  @NonNull
  public final RateLayout llCover;

  @NonNull
  public final LinearLayout llCoverTips;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final PhotoGridView photoGridView;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TagSelectedList tagList;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private ActivityCreateChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSelectTag, @NonNull EditText etDesc, @NonNull EditText etTitle,
      @NonNull NetImgView ivCover, @NonNull ActivityPublisherVideoCardBinding layoutVideoPreview,
      @NonNull ChallengeLevelSelector levelSelector, @NonNull RateLayout llCover,
      @NonNull LinearLayout llCoverTips, @NonNull LinearLayout llExpand,
      @NonNull PhotoGridView photoGridView, @NonNull LinearLayout scrollContent,
      @NonNull NestedScrollView scrollView, @NonNull TagSelectedList tagList,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.btnSelectTag = btnSelectTag;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.ivCover = ivCover;
    this.layoutVideoPreview = layoutVideoPreview;
    this.levelSelector = levelSelector;
    this.llCover = llCover;
    this.llCoverTips = llCoverTips;
    this.llExpand = llExpand;
    this.photoGridView = photoGridView;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.tagList = tagList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, LayoutInflater makes no LayoutParams for the
   * root, so the container the root is later added to decides them.
   */
  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate only so the root gets LayoutParams that match that parent.
   * attachToRoot is always false, because inflate with true would return the parent instead of the
   * new root, and bind needs the root. Attaching is then done by addView, so attachToParent set to
   * true needs a non-null parent.
   */
  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_create_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in a fixed order inside a labeled block, and a null result breaks out with id
   * still holding the failed lookup. Example: if btn_select_tag and et_desc are found but et_title
   * is absent, the break after the third lookup leaves id as et_title's id, and the error names
   * it.
   */
  @NonNull
  public static ActivityCreateChallengeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_select_tag;
      TextView btnSelectTag = rootView.findViewById(id);
      if (btnSelectTag == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetImgView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The preview is an included layout: its root is found by id here, then passed to the nested
      // binding's bind on the next step.
      id = com.baidu.upup.R.id.layout_video_preview;
      View layoutVideoPreview = rootView.findViewById(id);
      if (layoutVideoPreview == null) {
        break missingId;
      }
      ActivityPublisherVideoCardBinding binding_layoutVideoPreview = ActivityPublisherVideoCardBinding.bind(layoutVideoPreview);

      id = R.id.level_selector;
      ChallengeLevelSelector levelSelector = rootView.findViewById(id);
      if (levelSelector == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      RateLayout llCover = rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_cover_tips;
      LinearLayout llCoverTips = rootView.findViewById(id);
      if (llCoverTips == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.photo_grid_view;
      PhotoGridView photoGridView = rootView.findViewById(id);
      if (photoGridView == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.scroll_content;
      LinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.tag_list;
      TagSelectedList tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root is cast to LinearLayout only
      // here, so a root of another type throws ClassCastException after every id has been found.
      return new ActivityCreateChallengeBinding((LinearLayout) rootView, btnSelectTag, etDesc,
          etTitle, ivCover, binding_layoutVideoPreview, levelSelector, llCover, llCoverTips,
          llExpand, photoGridView, scrollContent, scrollView, tagList, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // ids come from two different R classes, and this resolves whichever one was last stored in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout without a required id fails at once instead of leaving a
    // field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
