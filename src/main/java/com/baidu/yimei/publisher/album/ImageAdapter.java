/*
 * Drives a four-column grid media picker that shows local images, videos, or mixed album entries,
 * with an optional camera tile at position zero that shifts every data index by one. getCount and
 * getItem branch on mType and the camera flag. getView reuses a ViewHolder for normal tiles and
 * passes it to bindImageItem, bindVideoItem or bindAlbumItem. Selection state lives outside the
 * adapter: images in SelectUtil and one video in SingleSelectUtils. The click handlers change that
 * state, tell the listener and call notifyDataSetChanged, so every visible tile redraws its badges
 * and shadows. setPhotoData, setVideoData and setAlbumData swap the data source and mType.
 */
package com.baidu.yimei.publisher.album;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.hatch.baseui.imagecrop.UPImgCropPresenter;
import com.baidu.hatch.baseui.imagecrop.UPSingleCropActivity;
import com.baidu.hatch.baseui.imagecrop.bean.ImageItem;
import com.baidu.hatch.baseui.imagecrop.data.OnImagePickCompleteListener;
import com.baidu.hatch.baseui.imagecrop.utils.CropImageResultEvent;
import com.baidu.hatch.baseui.imagecrop.utils.ImageCropUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.publisher.base.BaseActivity;
import com.baidu.searchbox.publisher.base.ImageStruct;
import com.baidu.searchbox.publisher.base.SelectUtil;
import com.baidu.searchbox.ugc.album.R;
import com.baidu.searchbox.ugc.model.VideoInfo;
import com.baidu.searchbox.ugc.utils.AlbumUriUtils;
import com.baidu.searchbox.ugc.utils.ImageHelper;
import com.baidu.searchbox.ugc.utils.ResourceUtils;
import com.baidu.searchbox.ugc.utils.UiBaseUtils;
import com.baidu.yimei.publisher.OnVideoItemClickedEvent;
import com.baidu.yimei.publisher.PreviewUtilsKt;
import com.baidu.yimei.publisher.album.entity.AlbumInfo;
import com.baidu.yimei.publisher.album.entity.OnTakePhotoClickEvent;
import com.baidu.yimei.publisher.preview.PhotoPreviewActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImageAdapter extends BaseAdapter {
    /**
     * Request code for the photo preview, which an image-tile tap starts through
     * mFragment.startActivityForResult; the result goes back to that fragment under this code.
     */
    public static final int UGC_PHOTO_PREVIEW_REQUEST = 0x8002;
    public static final int UGC_VIDEO_PREVIEW_REQUEST = 0x8003;

    /**
     * Callback from the grid to its host. selectChanged gets the new total after each image is
     * selected or deselected and after addDataInFirst; onVideoClick fires when a video thumbnail
     * is tapped.
     */
    public interface SelectChangedListener {
        void selectChanged(int selectNum);

        void onVideoClick(VideoInfo vi);
    }

    private static final boolean DEBUG = AppConfig.isDebug();
    /**
     * View type values must stay within 0 to getViewTypeCount() - 1, because the recycler keeps
     * one pool per type.
     */
    private static final int ITEM_TYPE_CAMERA = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    private Context mContext;
    private ArrayList<ImageStruct> mImageList = new ArrayList<ImageStruct>();
    private ArrayList<VideoInfo> mVideoList = new ArrayList<VideoInfo>();
    private ArrayList<AlbumInfo> mAlbumList = new ArrayList<AlbumInfo>();
    /**
     * Duration bounds in milliseconds, checked by timeLongSupport: 600000 ms is 10 minutes and
     * 3000 ms is 3 seconds. The maximum-length toast shows mVideoMaxDurationMS / 1000 / 60 in
     * whole minutes, so 90000 ms would show as 1.
     */
    private long mVideoMaxDurationMS = 10 * 60 * 1000;
    private long mVideoMinDurationMS = 3 * 1000;
    private static final long VIDEO_MIN_STORAGE_SIZE = 50 * 1024 * 1024;
    public SelectChangedListener mListener;

    /**
     * When true, position 0 is the camera tile and item n of the backing list sits at position n +
     * 1. Each set*Data call overwrites this flag.
     */
    public boolean isShowCamera = true;
    /**
     * Chooses the camera or video icon on the camera tile and is carried in OnTakePhotoClickEvent.
     */
    public boolean isTakePhoto = true;

    private Fragment mFragment;

    /**
     * 0 shows images, 1 shows videos, and any other value shows mixed album entries. getCount,
     * getItem and getView all branch on it.
     */
    private int mType;

    private boolean mNoStatistics;

    /**
     * In mixed mode, picks which AlbumInfo index becomes the preview position: the index among all
     * images or the one among this album's images.
     */
    private boolean mIsTotalAlbum = true;
    private String mLaunchFrom;

    private boolean isSingleSelectMode = false;

    /**
     * When set, tapping an image thumbnail opens the single-image crop screen instead of the
     * preview.
     */
    private boolean needCropImage = false;

    /**
     * type:0-image, 1-video, 2-mix list; noSta: no statistics
     */
    public ImageAdapter(Fragment fragment, int type, boolean noSta, boolean isSingleSelectMode) {
        // The context comes from the fragment, so the fragment must already be attached when the
        // adapter is built; before that, getContext returns null.
        this.mFragment = fragment;
        this.mContext = fragment.getContext();
        this.mType = type;
        this.mNoStatistics = noSta;
        this.isSingleSelectMode = isSingleSelectMode;
    }

    public int canSelectMode = 0;
    private int itemWidth = DeviceUtil.ScreenInfo.getDisplayWidth(mContext) / 4;
    private int itemHeigth = DeviceUtil.ScreenInfo.getDisplayWidth(mContext) / 4;

    public void setListener(SelectChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // One pool for the camera tile and one for media tiles, so a recycled convertView is
        // always of the requested type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera, and only while the camera flag is on.
        return isShowCamera && position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertViewInner = convertView;
        int type = getItemViewType(position);
        final ViewHolder holder;

        // Tile side is the display width minus three 2 dp gaps, split four ways. At 1080 px and
        // density 3 that is 1080 - 18 = 1062, and the compound division narrows 265.5 back to an
        // int of 265.
        int w = DeviceUtil.ScreenInfo.getDisplayWidth(mContext) - DeviceUtil.ScreenInfo.dp2px(mContext, 2.0f) * 3;
        w /= 4.0F;
        FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams(w, w);

        if (type == ITEM_TYPE_CAMERA) {
            // The camera tile is inflated anew on each call and ignores convertView. Its tag is
            // cleared because it carries no ViewHolder.
            convertViewInner = LayoutInflater.from(mContext).inflate(R.layout.ugc_camera_item, parent, false);
            View root = convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_camera_root"));
            View cameraView = convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_camera_enter"));
            root.setPadding(0, 0, 0, 0);
            UiBaseUtils.setViewDrawableResource(cameraView, R.drawable.ugc_camera_bg);
            UiBaseUtils.setLayoutParams(cameraView, itemLp);
            convertViewInner.setTag(null);
            ImageView cameraIcon = convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_camera_icon"));
            if (isTakePhoto) {
                UiBaseUtils.setViewDrawableResource(cameraIcon, com.baidu.yimei.lib.publisher.R.drawable.ugc_camera_icon);
            } else {
                UiBaseUtils.setViewDrawableResource(cameraIcon,
                                com.baidu.yimei.lib.publisher.R.drawable.ugc_video_icon);
            }

            cameraView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At the selection limit the tap is ignored silently, with no toast.
                    if (SelectUtil.getSelectedCount() < SelectUtil.maxSelected) {
                        EventBus.getDefault().post(new OnTakePhotoClickEvent(isTakePhoto));
                    }
                }
            });
        } else {
            // Media tiles inflate once and keep their child lookups in a ViewHolder stored as the
            // tag. Later binds reuse it from a recycled convertView.
            if (convertViewInner == null) {
                holder = new ViewHolder();
                convertViewInner = LayoutInflater.from(mContext).inflate(R.layout.ugc_select_item, null);
                holder.mImageIv = (SimpleDraweeView) convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_img"));
                holder.mSelectedCb = (ImageView) convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_list_item_cb"));
                holder.orderNumber = (TextView) convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_select_number"));
                holder.selectView = convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_selected_check"));
                holder.selectCircle = convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_select_circle_view"));
                holder.unableShadow = (ImageView) convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_unable_shadow"));
                // Android marks a view clickable even when the listener is null. While the shadow
                // is visible it takes in taps that would otherwise reach the tile beneath.
                holder.unableShadow.setOnClickListener(null);
                holder.rightBottomTipBg = convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_video_time_bg"));
                holder.rightBottomTip = (TextView) convertViewInner.findViewById(ResourceUtils.getResIdByName("ugc_right_bottom_tip"));
                holder.selectedMask = convertViewInner.findViewById(ResourceUtils.getResIdByName("selected_mask"));
                UiBaseUtils.setLayoutParams(holder.selectedMask, itemLp);
                convertViewInner.setTag(holder);
            } else {
                holder = (ViewHolder) convertViewInner.getTag();
            }

            // A recycled holder keeps the visibility from its previous item. Everything optional
            // is hidden here, and each bind method turns on only what its item needs.
            UiBaseUtils.setLayoutParams(holder.mImageIv, itemLp);
            UiBaseUtils.setLayoutParams(holder.unableShadow, itemLp);
            UiBaseUtils.setVisibility(holder.unableShadow, View.GONE);
            UiBaseUtils.setVisibility(holder.orderNumber, View.GONE);
            UiBaseUtils.setVisibility(holder.selectView, View.GONE);
            UiBaseUtils.setVisibility(holder.rightBottomTipBg, View.GONE);

            if (mType == 0) { // image mode
                bindImageItem(holder, (ImageStruct) getItem(position), position, 0);
            } else if (mType == 1) { // video mode
                bindVideoItem(holder, (VideoInfo) getItem(position));
            } else { // mixed mode
                bindAlbumItem(holder, position);
            }
        }

        return convertViewInner;
    }

    /**
     * The camera position gives a null AlbumInfo, which is skipped. Image entries pass an index
     * into the image-only list as absPosition, which the preview uses in mixed mode.
     */
    private void bindAlbumItem(final ViewHolder holder, final int position) {
        AlbumInfo ai = (AlbumInfo) getItem(position);
        if (ai != null) {
            if (ai.getAlbumType() == AlbumInfo.AlbumType.IMAGE) {
                bindImageItem(holder, ai.getImageStruct(), position,
                                mIsTotalAlbum ? ai.getPositionInAllImages() : ai.getPositionInImages());
            } else {
                bindVideoItem(holder, ai.getVideoInfo());
            }
        }
    }

    /**
     * absPosition is read only in mixed mode (mType 2), where it replaces the adapter position as
     * the preview index.
     */
    private void bindImageItem(final ViewHolder holder, final ImageStruct ist, final int position,
                               final int absPosition) {
        if (ist != null) {
            // Skips the reload when the holder already shows this path.
            setImageBg(ist.path, holder);

            // In multi-select mode a tile shows a checkbox, and selected tiles also show their
            // 1-based order from getIndex plus a mask.
            if (!isSingleSelectMode) {
                UiBaseUtils.setVisibility(holder.selectView, View.VISIBLE);
                UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_unselect_thumb_icon);
                UiBaseUtils.setVisibility(holder.selectedMask, View.GONE);
                if (SelectUtil.hasImage(ist)) {
                    UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_select_icon_bg);
                    UiBaseUtils.setVisibility(holder.orderNumber, View.VISIBLE);
                    UiBaseUtils.setTextString(holder.orderNumber, getIndex(ist.path) + "");
                    UiBaseUtils.setVisibility(holder.selectedMask, View.VISIBLE);
                }
            }

            // Unselected tiles are dimmed once the limit is reached or when maxSelected is -1.
            // With a limit of 9 and 9 chosen, only the 9 selected tiles stay undimmed.
            if (SelectUtil.getSelectedCount() == SelectUtil.maxSelected || SelectUtil.maxSelected
                            == -1) {
                if (!SelectUtil.hasImage(ist)) {
                    UiBaseUtils.setVisibility(holder.unableShadow, View.VISIBLE);
                } else {
                    UiBaseUtils.setVisibility(holder.unableShadow, View.GONE);
                }
            } else {
                UiBaseUtils.setVisibility(holder.unableShadow, View.GONE);
            }

            // The image badge is sized to 33x18 dp. It stays visible only when it labels a GIF or
            // a large image.
            if (holder.rightBottomTipBg != null) {
                holder.rightBottomTipBg.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams frameLayoutParams =
                                (FrameLayout.LayoutParams) holder.rightBottomTipBg.getLayoutParams();
                frameLayoutParams.width = DeviceUtil.ScreenInfo.dp2px(mContext, 33);
                frameLayoutParams.height = DeviceUtil.ScreenInfo.dp2px(mContext, 18);
                holder.rightBottomTipBg.setLayoutParams(frameLayoutParams);
            }

            // The GIF label is checked first, so a large GIF is labelled as a GIF.
            if (SelectUtil.supportGifLongImg) {
                if (SelectUtil.isGif(ist.path)) {
                    UiBaseUtils.setTextStringResource(holder.rightBottomTip, R.string.ugc_album_gif_photo);
                } else if (SelectUtil.isLargeImage(ist.path)) {
                    UiBaseUtils.setTextStringResource(holder.rightBottomTip, R.string.ugc_album_large_photo);
                } else {
                    UiBaseUtils.setVisibility(holder.rightBottomTipBg, View.GONE);
                }
            } else {
                UiBaseUtils.setVisibility(holder.rightBottomTipBg, View.GONE);
            }

            // For an unselected image, the tap checks the limit and then the path-based size or
            // scale rules. Only after these pass does it mark the tile, save the image, animate
            // and notify. For a selected image, the tap removes it.
            UiBaseUtils.setOnClickListener(holder.selectView, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SelectUtil.hasImage(ist)) {
                        // Rejected with a toast that carries the limit, and nothing is saved.
                        if (SelectUtil.getSelectedCount() >= SelectUtil.maxSelected) {
                            UniversalToast.makeText(AppRuntime.getAppContext(),
                                            String.format(mContext.getString(
                                                            R.string.ugc_album_selected_max_photos),
                                                            SelectUtil.maxSelected))
                                            .showToast();
                        } else {
                            String path = ist.path;
                            // With GIF and long-image support on, a GIF is rejected only when too
                            // big, and any other image is rejected when its scale fails. With
                            // support off, every image goes through the ImageStruct overload of
                            // the scale check.
                            if (SelectUtil.supportGifLongImg) { // 长图&GIF升级放开时
                                if (SelectUtil.isGif(path) && SelectUtil.isTooBigImage(path)) {
                                    UniversalToast.makeText(AppRuntime.getAppContext(),
                                                    R.string.ugc_album_select_photo_too_big)
                                                    .showToastBottom();
                                    return;
                                } else if (!SelectUtil.isGif(path) && !SelectUtil.isScaleAccord(path)) {
                                    UniversalToast.makeText(AppRuntime.getAppContext(),
                                                    R.string.ugc_album_select_photo_not_accord)
                                                    .showToastBottom();
                                    return;
                                }
                            } else { // 长图&GIF升级未放开时
                                if (!SelectUtil.isScaleAccord(ist)) {
                                    UniversalToast.makeText(AppRuntime.getAppContext(),
                                                    R.string.ugc_album_select_photo_not_accord_old)
                                                    .showToastBottom();
                                    return;
                                }
                            }

                            // This tile is updated at once for quick feedback. The
                            // notifyDataSetChanged below then rebinds every tile from SelectUtil,
                            // including order numbers.
                            if (!isSingleSelectMode) {
                                UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_select_icon_bg);
                                UiBaseUtils.setVisibility(holder.orderNumber, View.VISIBLE);
                                UiBaseUtils.setTextString(holder.orderNumber, getIndex(ist.path) + "");
                                UiBaseUtils.setVisibility(holder.selectedMask, View.VISIBLE);
                            } else {
                                UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_selected_icon);
                                UiBaseUtils.setVisibility(holder.selectedMask, View.VISIBLE);
                            }
                            SelectUtil.saveSelectedImages(ist);
                            Animation checkShake = AnimationUtils.loadAnimation(mContext, R.anim.ugc_checkshake);
                            UiBaseUtils.startAnimation(holder.selectCircle, checkShake);

                            if (mListener != null) {
                                mListener.selectChanged(SelectUtil.getSelectedCount());
                            }
                            // A full rebind is needed because reaching the limit must dim every
                            // other unselected tile.
                            notifyDataSetChanged();
                        }
                    } else {
                        // After removal, the rebind lowers by one the order number of each image
                        // that was picked after this one.
                        SelectUtil.removeSelectedImags(ist);
                        UiBaseUtils.setVisibility(holder.selectedMask, View.GONE);
                        UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_unselect_thumb_icon);
                        if (holder.orderNumber != null) {
                            holder.orderNumber.setVisibility(View.GONE);
                        }
                        if (mListener != null) {
                            mListener.selectChanged(SelectUtil.getSelectedCount());
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            UiBaseUtils.setOnClickListener(holder.mImageIv, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops rapid repeat taps so two previews or crop screens are not opened.
                    if (PreviewUtilsKt.isFastClick()) return;
                    if (needCropImage) {
                        // holder.imagePath is the path that setImageBg last loaded into this tile,
                        // which is this image.
                        UPSingleCropActivity.intentCrop(mFragment.getActivity(), new UPImgCropPresenter(), ImageCropUtils.INSTANCE.getCropConfig(), holder.imagePath, new OnImagePickCompleteListener() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                                if (arrayList != null && arrayList.size() > 0) {
                                    EventBus.getDefault().post(new CropImageResultEvent(arrayList.get(0)));
                                }
                                // The host activity closes after the crop callback even when no
                                // cropped item comes back. In that case no CropImageResultEvent is
                                // posted.
                                mFragment.getActivity().finish();
                            }
                        });
                    } else {
                        // This reduces to "limit reached and this image is not selected". At the
                        // limit, unselected thumbnails do nothing, while selected ones can still
                        // be previewed.
                        if (SelectUtil.getSelectedCount() == SelectUtil.maxSelected && !(SelectUtil.getSelectedCount() == SelectUtil.maxSelected && SelectUtil.getSeletedImages().contains(ist))) {
                            return;
                        } else {
                            Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                            // The preview index is the adapter position, or absPosition in mixed
                            // mode, less one when the camera tile is shown. For example, in image
                            // mode with the camera shown, position 2 opens preview index 1.
                            int finalPosition = position;
                            if (mType == 2) {
                                finalPosition = absPosition;
                            }
                            if (isShowCamera)
                                intent.putExtra("position", finalPosition - 1);
                            else
                                intent.putExtra("position", finalPosition);
                            intent.putExtra("from", "album");
                            intent.putExtra("isSupportSingle", isSingleSelectMode);
                            BaseActivity.setNextPendingTransition(R.anim.ugc_photo_preview_enter, R.anim.hold,
                                            R.anim.hold, R.anim.ugc_photo_preview_exit);
                            mFragment.startActivityForResult(intent, UGC_PHOTO_PREVIEW_REQUEST);
                        }
                    }
                }
            });
            // In multi-select mode, once a video is chosen every image tile is dimmed and loses
            // both click handlers, so images and a video cannot be picked together. This must run
            // after the listeners above are set.
            if (SingleSelectUtils.INSTANCE.getVideoInfo() != null && !isSingleSelectMode) {
                UiBaseUtils.setVisibility(holder.unableShadow, View.VISIBLE);
                UiBaseUtils.setOnClickListener(holder.selectView, null);
                UiBaseUtils.setOnClickListener(holder.mImageIv, null);
            }
        }
    }

    /**
     * The chosen video is compared by reference with ==. The chosen tile shows "1", and every
     * other tile is dimmed while a video is held.
     */
    private void bindVideoItem(final ViewHolder holder, final VideoInfo vi) {
        UiBaseUtils.setVisibility(holder.selectView, View.VISIBLE);
        if (SingleSelectUtils.INSTANCE.getVideoInfo() == vi) {
            UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_select_icon_bg);
            UiBaseUtils.setVisibility(holder.orderNumber, View.VISIBLE);
            UiBaseUtils.setTextString(holder.orderNumber, "1");
            UiBaseUtils.setVisibility(holder.unableShadow, View.GONE);
        } else {
            UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_unselect_thumb_icon);
            UiBaseUtils.setVisibility(holder.orderNumber, View.GONE);
            if (SingleSelectUtils.INSTANCE.getVideoInfo() != null) {
                UiBaseUtils.setVisibility(holder.unableShadow, View.VISIBLE);
            }
        }

        UiBaseUtils.setOnClickListener(holder.selectView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is stored and the grid rebound only after the format and duration
                // checks pass.
                if (SingleSelectUtils.INSTANCE.getVideoInfo() == null) {
                    if (!isSupportFormat(vi.path)) {
                        UniversalToast toast = UniversalToast
                                        .makeText(mContext,
                                                        mContext.getString(
                                                                        R.string.ugc_album_video_format_prompt));
                        toast.showToast();
                        return;
                    }

                    // With the default 3000 ms minimum, a 2500 ms clip gives 0, and the toast
                    // reports 3 seconds.
                    if (timeLongSupport(vi.duration) == 0) {
                        int duration = (int) (mVideoMinDurationMS / 1000);
                        String result = mContext.getString(
                                        R.string.ugc_album_min_video_timelong_prompt, duration);
                        UniversalToast.makeText(mContext.getApplicationContext(), result)
                                        .showToast();
                        return;
                    }

                    if (timeLongSupport(vi.duration) == 1) {
                        int duration = (int) (mVideoMaxDurationMS / 1000 / 60);
                        String result = mContext.getString(
                                        R.string.ugc_album_ugc_video_timelong_prompt, duration);
                        UniversalToast.makeText(mContext.getApplicationContext(), result)
                                        .showToast();
                        return;
                    }

                    // The video is stored before the rebind, so the rebind dims the other tiles.
                    // The event then tells subscribers which video was picked.
                    SingleSelectUtils.INSTANCE.setVideoInfo(vi);
                    notifyDataSetChanged();

                    EventBus.getDefault().post(new OnVideoItemClickedEvent(vi));
                } else {
                    // Tapping a different video while one is held does nothing. Only the held
                    // video can be deselected, which clears the state and posts a null event.
                    if (SingleSelectUtils.INSTANCE.getVideoInfo() == vi) {
                        SingleSelectUtils.INSTANCE.setVideoInfo(null);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new OnVideoItemClickedEvent(null));
                    }
                }
            }
        });

        // A no-op listener replaces any image-preview listener left on a recycled holder. For a
        // non-null video it is replaced again below.
        UiBaseUtils.setOnClickListener(holder.mImageIv, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The duration badge is wider than the image badge (38.3x17.4 dp) so it fits an mm:ss
        // label.
        if (holder.rightBottomTipBg != null) {
            holder.rightBottomTipBg.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams frameLayoutParams =
                            (FrameLayout.LayoutParams) holder.rightBottomTipBg.getLayoutParams();
            frameLayoutParams.width = DeviceUtil.ScreenInfo.dp2px(mContext, 38.3f);
            frameLayoutParams.height = DeviceUtil.ScreenInfo.dp2px(mContext, 17.4f);
            holder.rightBottomTipBg.setLayoutParams(frameLayoutParams);
        }
        
        if (vi != null) {
            // For 125000 ms, s = 125 gives {2, 5} and "02:05". %02d sets only a minimum width, so
            // a 100-minute clip shows "100:00".
            long[] minuteAndSecond = getMinuteAndSecond(vi.duration);
            if (holder.rightBottomTip != null) {
                holder.rightBottomTip.setText(String.format("%02d:%02d", minuteAndSecond[0], minuteAndSecond[1]));
                holder.rightBottomTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.43f);
                holder.rightBottomTip.setTextColor(mContext.getResources().getColor(R.color.white, null));
                holder.rightBottomTip.setShadowLayer(3f, 0, 2f, mContext.getResources().getColor(
                                com.baidu.yimei.lib.publisher.R.color.ugc_album_list_video_item_duration_shadow_color, null));
            }
            setImageBg(vi.path, holder);
            holder.mImageIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a video thumbnail goes to the listener rather than opening a
                    // preview.
                    mListener.onVideoClick(vi);
                }
            });
        }

        // When maxSelected is set to a non-negative value other than the default, video tiles are
        // dimmed and made untappable. This must follow the listener setup above, or those
        // listeners would undo it.
        if (SelectUtil.maxSelected != SelectUtil.MAX_SELECTED_DEFAULT
                        && SelectUtil.maxSelected > -1) {
            UiBaseUtils.setOnClickListener(holder.selectView, null);
            holder.mImageIv.setOnClickListener(null);
            UiBaseUtils.setVisibility(holder.unableShadow, View.VISIBLE);
        }
    }

    /**
     * 0: shorter than the minimum, 1: not shorter than the maximum, 2: supported
     */
    private int timeLongSupport(long duration) {
        // The minimum is inclusive and the maximum exclusive. With the defaults, 3000 and 599999
        // ms give 2, while 600000 ms gives 1.
        if (duration < mVideoMinDurationMS) {
            return 0;
        } else if (duration >= mVideoMaxDurationMS) {
            return 1;
        } else {
            return 2;
        }
    }

    private boolean isSupportFormat(String path) {
        String mimetype = "";
        // Reads the container MIME type. Any exception leaves mimetype empty, so the file is
        // reported unsupported. The retriever is released in the finally block on both paths.
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(path);
            mimetype = metaRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            if (DEBUG)
                e.printStackTrace();
        } finally {
            try {
                metaRetriever.release();
            } catch (Exception e) {
                if (DEBUG)
                    e.printStackTrace();
            }
        }
        // TextUtils.isEmpty also covers the null that extractMetadata returns when the key is
        // absent.
        if (TextUtils.isEmpty(mimetype)) {
            return false;
        }

        // Only MP4, 3GPP, WebM and Matroska containers are accepted.
        return mimetype.startsWith("video/") && (TextUtils.equals("video/mp4", mimetype)
                        || TextUtils.equals("video/3gpp", mimetype)
                        || TextUtils.equals("video/webm", mimetype)
                        || TextUtils.equals("video/x-matroska", mimetype));
    }

    @Override
    public int getCount() {
        if (mType == 0) {
            // One extra slot for the camera tile in each mode.
            return isShowCamera ? mImageList.size() + 1 : mImageList.size();
        } else if (mType == 1) {
            return isShowCamera ? mVideoList.size() + 1 : mVideoList.size();
        } else {
            return isShowCamera ? mAlbumList.size() + 1 : mAlbumList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mType == 0) {
            if (isShowCamera) {
                // The camera slot maps to null, which the bind methods check for. A position past
                // the list end throws from ArrayList.get.
                return position == 0 ? null : mImageList.get(position - 1);
            }
            return mImageList.get(position);
        } else if (mType == 1) {
            if (isShowCamera) {
                return position == 0 ? null : mVideoList.get(position - 1);
            }
            return mVideoList.get(position);
        } else {
            if (isShowCamera) {
                return position == 0 ? null : mAlbumList.get(position - 1);
            }
            return mAlbumList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across data changes.
        return position;
    }

    /**
     * imagePath records the path currently loaded into mImageIv. It lets setImageBg skip repeat
     * requests and gives the crop screen its source.
     */
    public static class ViewHolder {
        public SimpleDraweeView mImageIv;
        public ImageView mSelectedCb;
        public TextView orderNumber;
        public String imagePath;
        public View selectView;
        public View selectCircle;
        public ImageView unableShadow;
        public View rightBottomTipBg;
        public TextView rightBottomTip;
        public View selectedMask;
    }

    /**
     * 给一个imageview设置图片的bg
     */
    private void setImageBg(String imagePath, ViewHolder holder) {
        // Recycled tiles showing the same path keep their image, with no new request.
        if (imagePath.equals(holder.imagePath)) {
            return;
        }
        Uri uri = AlbumUriUtils.getUri(imagePath);
        ImageRequestBuilder requestbBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Decodes at half the itemWidth and itemHeigth values to keep thumbnail memory low.
        ResizeOptions resizeOptions = new ResizeOptions((int) (itemWidth/2.0f), (int) (itemHeigth/2.0f));
        requestbBuilder.setResizeOptions(resizeOptions);
        requestbBuilder.setLocalThumbnailPreviewsEnabled(true);

        // Forcing static decode, together with setAutoPlayAnimations(false) below, makes a GIF
        // thumbnail show a single still frame.
        ImageDecodeOptions options = ImageDecodeOptions.newBuilder()
                .setForceStaticImage(true)
                .build();
        requestbBuilder.setImageDecodeOptions(options);

        if (holder.mImageIv != null) {

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(requestbBuilder.build())
                    .setAutoPlayAnimations(false)
                    .setOldController(holder.mImageIv.getController())
                    .build();

            holder.mImageIv.setController(controller);
            // Set only after the controller is attached, so a holder without an image view never
            // claims to show a path.
            holder.imagePath = imagePath;
        }
    }

    private long[] getMinuteAndSecond(long duration) {
        // Leftover milliseconds are dropped: 59999 ms gives {0, 59}.
        long s = duration / 1000;
        return new long[]{s / 60, s % 60};
    }

    private int getIndex(String path) {
        // Returns the 1-based position of the path in SelectUtil's selection list, or 0 when
        // absent. Matching is by path string, so an equal path in a different ImageStruct still
        // matches. If it is third in the list, the result is 3.
        for (int i = 0; i < SelectUtil.getPath().size(); i++) {
            if (path.equals(((ImageStruct) SelectUtil.getPath().get(i)).path)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * 设置图片数据
     */
    public void setPhotoData(ArrayList<ImageStruct> images, boolean isShowCamera) {
        // The list is emptied and refilled with the caller's items, so later changes to the
        // caller's list do not reach this adapter. ImageHelper gets this adapter's own list.
        if (mImageList != null && mImageList.size() > 0) {
            mImageList.clear();
        }

        this.isShowCamera = isShowCamera;
        if (mImageList != null) {
            mImageList.addAll(images);
        }
        ImageHelper.setImageList(mImageList);
        mType = 0;
        notifyDataSetChanged();
    }

    /**
     * The album list is kept by reference, not copied. The separate image list goes only to
     * ImageHelper, and mImageList is left unchanged.
     */
    public void setAlbumData(boolean isTotalAlbumMode, ArrayList<AlbumInfo> albumInfos,
                             ArrayList<ImageStruct> images, boolean isShowCamera) {
        this.isShowCamera = isShowCamera;
        mIsTotalAlbum = isTotalAlbumMode;
        mAlbumList = albumInfos;
        ImageHelper.setImageList(images);
        mType = 2;
        notifyDataSetChanged();
    }

    public void setVideoData(ArrayList<VideoInfo> videos, boolean isShowCamera, String from) {
        this.isShowCamera = isShowCamera;
        // The caller's list is kept by reference, not copied.
        this.mVideoList = videos;
        this.mLaunchFrom = from;
        mType = 1;
        notifyDataSetChanged();
    }

    /**
     * The new bound applies from the next selection tap. Tiles already shown are not rebound.
     */
    public void setVideoMaxDurationMS(long videoMaxDurationMS) {
        this.mVideoMaxDurationMS = videoMaxDurationMS;
    }

    public void setVideoMinDurationMS(long videoMinDurationMS) {
        this.mVideoMinDurationMS = videoMinDurationMS;
    }

    /**
     * Puts a new image first and marks it selected. It updates mImageList and ImageHelper's list,
     * tells the listener and rebinds, so it has effect only in image mode.
     */
    public void addDataInFirst(ImageStruct image) {
        mImageList.add(0, image);
        SelectUtil.saveSelectedImages(image);
        ImageHelper.getImageList().add(0, image);
        mListener.selectChanged(SelectUtil.getSelectedCount());
        this.notifyDataSetChanged();
    }

    /**
     * Takes effect on the next thumbnail tap, since the click handler reads the field each time.
     */
    public void setNeedCropImage(boolean needCropImage) {
        this.needCropImage = needCropImage;
    }
}
