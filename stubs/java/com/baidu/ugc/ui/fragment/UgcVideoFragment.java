// Stand-in for the maker's mini-video UGC SDK (not served by any registry): its camera page, which
// takes a photo (mode 0) or records a video (mode 1). The camera is a device and is not rebuilt:
// the shutter hands back the file set with setCaptureFile (by a test or a run), a photo as the
// host's EditCompleteEvent, a video as UgcSdk.ResultData (type 2, shot), both on EventBus; the close
// button posts OnVideoCloseClick. Without a file set, the shutter does nothing.
package com.baidu.ugc.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.baidu.hatch.eventbean.EditCompleteEvent;
import com.baidu.ugc.R;
import com.baidu.ugc.UgcSdk;
import com.baidu.yimei.publisher.OnVideoCloseClick;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class UgcVideoFragment extends Fragment {
    public interface OnPhotoCapturedCallback {
        void onPhotoCaptured();

        void onPhotoCanceled();
    }

    public static final int MODE_PHOTO = 0;
    public static final int MODE_VIDEO = 1;
    public static final int PERMISSION_UNKNOWN = 0;
    public static final int PERMISSION_DENIED = 1;
    public static final int PERMISSION_GRANTED = 2;

    private static String sCaptureFile;

    private int captureMode = MODE_PHOTO;
    private int permissionState = PERMISSION_UNKNOWN;
    private boolean supportFilter;
    private boolean needCropImage;
    private OnPhotoCapturedCallback onPhotoCapturedCallback;
    private Button shutter;

    /** The file the camera hands back for the next shot. */
    public static void setCaptureFile(String path) {
        sCaptureFile = path;
    }

    public boolean getSupportFilter() {
        return supportFilter;
    }

    public void setSupportFilter(boolean supportFilter) {
        this.supportFilter = supportFilter;
    }

    public boolean getNeedCropImage() {
        return needCropImage;
    }

    public void setNeedCropImage(boolean needCropImage) {
        this.needCropImage = needCropImage;
    }

    public OnPhotoCapturedCallback getOnPhotoCapturedCallback() {
        return onPhotoCapturedCallback;
    }

    public void setOnPhotoCapturedCallback(OnPhotoCapturedCallback callback) {
        this.onPhotoCapturedCallback = callback;
    }

    public int getPermissionState() {
        return permissionState;
    }

    public void onPermissionGrant() {
        permissionState = PERMISSION_GRANTED;
    }

    public void onPermissionDeny() {
        permissionState = PERMISSION_DENIED;
    }

    public void changeCaptureMode(int mode) {
        captureMode = mode;
        if (shutter != null) {
            shutter.setText(mode == MODE_VIDEO ? R.string.sdk_capture_video : R.string.sdk_capture_photo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setGravity(Gravity.CENTER);
        Button close = new Button(inflater.getContext());
        close.setId(R.id.sdk_capture_close);
        close.setText(R.string.sdk_capture_close);
        close.setOnClickListener(v -> close());
        shutter = new Button(inflater.getContext());
        shutter.setId(R.id.sdk_capture_shutter);
        shutter.setOnClickListener(v -> capture());
        bar.addView(close);
        bar.addView(shutter);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        changeCaptureMode(captureMode);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shutter = null;
    }

    /**
     * No camera is opened here, unlike the SDK's camera page, which takes the shot itself. The
     * shutter hands back whatever path setCaptureFile last set. That field is static, so every
     * instance shares it. While the path is null or empty, the shutter does nothing.
     */
    private void capture() {
        if (TextUtils.isEmpty(sCaptureFile)) {
            return;
        }
        if (captureMode == MODE_VIDEO) {
            UgcSdk.ResultData data = new UgcSdk.ResultData();
            data.outputVideoPath = sCaptureFile;
            data.uploadVideoType = 2;
            EventBus.getDefault().post(data);
        } else {
            if (onPhotoCapturedCallback != null) {
                onPhotoCapturedCallback.onPhotoCaptured();
            }
            ArrayList<String> pictures = new ArrayList<>();
            pictures.add(sCaptureFile);
            EventBus.getDefault().post(new EditCompleteEvent(pictures));
        }
    }

    private void close() {
        if (onPhotoCapturedCallback != null) {
            onPhotoCapturedCallback.onPhotoCanceled();
        }
        EventBus.getDefault().post(new OnVideoCloseClick(captureMode));
    }
}
