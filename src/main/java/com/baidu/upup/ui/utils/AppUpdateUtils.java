/*
 * Runs the app's self-update flow around the ClientUpdater library. The singleton is built on the
 * application context. It registers a receiver for the library's download broadcasts and
 * configures the updater. checkAppUpdate starts a check on a worker thread, and the callback posts
 * its result to mHandler. That result decides, from the status and stored prompt history, whether
 * to show the update dialog. Confirming asks for storage permissions, opens the progress dialog
 * and starts the download on another thread; broadcasts then update the bar and the button label.
 * setActivity must be called before any dialog appears, since every dialog is built from
 * mActivityRef.get().
 */
package com.baidu.upup.ui.utils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.hatch.MarketChannelHelper;
import com.baidu.hatch.baseui.RopeProgressBar;
import com.baidu.hatch.data.KvStorge;
import com.baidu.hatch.utils.PermissionCallback;
import com.baidu.hatch.utils.PermissionUtilsKt;
import com.baidu.hatch.utils.dialog.AppDialog;
import com.baidu.hatch.utils.dialog.AppUpdateDialog;
import com.baidu.upup.R;
import com.baidu.upup.UpUpApplication;
import com.baidu.util.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Description: 应用更新工具类
 */
public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";
    private static final String CHANNEL_ID = "update_com.baidu.hatch";
    private static final String CHANNEL_NAME = "update_com.baidu.hatch_name";
    private static AppUpdateUtils appUpdateUtils;
    private static final String KEY_APP_UPDATE_COUNTS = "key_app_update_counts";
    private static final String KEY_APP_UPDATE_TIME = "key_app_update_time";
    private static final String KEY_APP_UPDATE_VERSION = "key_app_update_version";
    /**
     * 24 * 60 * 60 * 1000 * 2 = 172,800,000 ms, two days; isNeedShowUpdateDialog adds it to the
     * stored time of the last prompt to get the earliest time of the next one for a non-forced
     * update.
     */
    private static final Long INTERVAL_TIME = 24L * 60 * 60 * 1000 * 2;
    /**
     * Requested through PermissionUtilsKt before either download listener starts a download.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private RopeProgressBar progressView;
    private TextView progressViewPercent;
    private AppDialog updateDialog;
    private AppDialog progressDialog;
    private ClientUpdateInfo clientInfo;
    private AppCheckUpdateListener updateListener;
    /**
     * Maximum number of prompts for one version; starts at 3 and is replaced by tips_counts when
     * onFetched finds it in the rule.
     */
    private int tipsCount = 3;
    private ClientUpdater mUpdater;
    private Context context;
    private LayoutInflater inflater;
    private WeakReference<FragmentActivity> mActivityRef;
    /**
     * Stays -1 until a PROGRESS_CHANGE or STATUS_CHANGE broadcast supplies a Download;
     * pauseDownload and resumeDownload are given this id.
     */
    private long clientId = -1;
    private Download clientDownload;
    private TextView mClientButton;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and posted work runs there.
     */
    private Handler mHandler = new Handler();
    private KvStorge kvStorge;
    private boolean isNeedUpdate = false;
    /**
     * Set by runUpdateCheck and cleared by onCompleted, onError and onException, but not by
     * onFetched.
     */
    private boolean isCheckingUpdate = false;
    private String packageName;
    private String channel;
    private NotificationManager mNotificationManager = null;
    private Notification mNotifyCation;
    private int mNotifyId;

    /**
     * Each broadcast carries a serialized Download under the "download" extra. The receiver stores
     * it as the latest known state and only touches the progress dialog while that dialog is
     * showing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.baidu.clientupdate.download.PROGRESS_CHANGE".equals(intent.getAction())) {
                int progress = intent.getIntExtra("progress", 0);
                Download download = (Download) intent.getSerializableExtra("download");
                // Stored on every progress broadcast so onPauseClickListener and isDownLoading act
                // on the newest state and id.
                clientDownload = download;
                clientId = clientDownload.mId;
                if (download.mSourceKey.contains(packageName) || download.mSourceKey.contains("")) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        refreshProgressDialog(progress);
                    }
                }
                LogUtil.logI(TAG, "onReceive-PROGRESS_CHANGE-" + download);
            } else if ("com.baidu.clientupdate.download.STATUS_CHANGE".equals(intent.getAction())) {
                Download download = (Download) intent.getSerializableExtra("download");
                clientDownload = download;
                clientId = clientDownload.mId;
                // On FINISH the bar goes to 100 and the button reads install; the next click then
                // finds state FINISH and calls installApk.
                if (DownloadState.FINISH == download.getState()) {
                    if (download.mSourceKey.contains(packageName) || download.mSourceKey.contains("")) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            refreshProgressDialog(100);
                            mClientButton.setText(AppUpdateUtils.this.context.getString(R.string.app_update_install));
                        }
                    }
                } else if (DownloadState.DOWNLOADING == download.getState()) {
                    if (download.mSourceKey.contains(packageName) || download.mSourceKey.contains("")) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            mClientButton.setText(AppUpdateUtils.this.context.getString(R.string.app_update_pause));
                        }
                    }
                } else if (DownloadState.PAUSE == download.getState()) {
                    if (download.mSourceKey.contains(packageName) || download.mSourceKey.contains("")) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            mClientButton.setText(AppUpdateUtils.this.context.getString(R.string.app_update_resume));
                        }
                    }
                } else if (DownloadState.CANCEL == download.getState()) {
                    // CANCEL closes the progress dialog without looking at the source key.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                LogUtil.logI(TAG, "onReceive-STATUS_CHANGE-" + download);
            } else if ("com.baidu.clientupdate.download.STATUS_MERGE".equals(intent.getAction())) {
                Download download = (Download) intent.getSerializableExtra("download");
                clientDownload = download;
                // During a merge the bar holds at 99 until MEAGEEND moves it to 100.
                if (DownloadState.MEAGESTART == download.getState()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        refreshProgressDialog(99);
                    }
                } else if (DownloadState.MEAGEEND == download.getState()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        refreshProgressDialog(100);
                    }
                }
                LogUtil.logI(TAG, "onReceive-STATUS_MERGE-" + download);
            } else if ("com.baidu.clientupdate.RSA.STATUS_FAIL".equals(intent.getAction())) {
                // RSA校验失败 不安全Apk提示
                Toast.makeText(AppUpdateUtils.this.context, "安装包存在被劫持风险，已删除", Toast.LENGTH_LONG).show();
                // For a forced update a new check is started, so the user is prompted again.
                // Clearing clientDownload afterwards makes isDownLoading false and makes the
                // button's click return early.
                if (isForceUpdate()) {
                    checkAppUpdate();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                clientDownload = null;
                LogUtil.logI(TAG, "onReceive-RSA.STATUS_FAIL-" + intent);
            }
        }
    };

    private IClientUpdaterCallback mCallBack = new IClientUpdaterCallback() {

        @Override
        public void onCompleted(ClientUpdateInfo info, RuleInfo ruleInfo) {
            LogUtil.logI(TAG, "IClientUpdaterCallback-onCompleted-" + info);
            // Cleared before the null check, so a null result still ends the checking state, but
            // no listener is told.
            isCheckingUpdate = false;
            clientInfo = info;
            if (clientInfo == null) {
                return;
            }
            // Posted to mHandler so dialogs and listener calls run on the handler's thread rather
            // than the library's callback thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // mStatus 1 means an update is available and 0 means none; an empty status or
                    // any other number changes nothing.
                    if (!TextUtils.isEmpty(clientInfo.mStatus) && Integer.valueOf(clientInfo.mStatus) == 1) {
                        isNeedUpdate = true;
                        if (updateListener != null) {
                            updateListener.needUpdate(clientInfo);
                        }
                        // With a listener registered the dialog is always shown; without one,
                        // isNeedShowUpdateDialog decides. Because of short-circuiting it is not
                        // called at all when a listener exists. setLocalInfo then records this
                        // prompt.
                        if (updateListener != null || isNeedShowUpdateDialog()) {
                            showUpdateDialog();
                            setLocalInfo();
                        }
                    } else if (!TextUtils.isEmpty(clientInfo.mStatus) && Integer.valueOf(clientInfo.mStatus) == 0) {
                        isNeedUpdate = false;
                        if (updateListener != null) {
                            updateListener.notNeedUpdate(clientInfo);
                        }
                    }
                }
            });
        }

        @Override
        public void onError(JSONObject obj) {
            isCheckingUpdate = false;
            // Unlike the listener path, a failed check only logs; the listener gets neither
            // needUpdate nor notNeedUpdate.
            LogUtil.logI(TAG, "IClientUpdaterCallback-onError-" + obj.toString());
        }

        @Override
        public void onException(JSONObject obj) {
            isCheckingUpdate = false;
            LogUtil.logI(TAG, "IClientUpdaterCallback-onException-" + obj.toString());
        }

        @Override
        public void onFetched(JSONObject obj) {
            // Reads rule.custom.tips_counts from the raw response; for
            // {"rule":{"custom":{"tips_counts":5}}} tipsCount becomes 5. Missing rule or custom
            // objects leave it unchanged.
            if (obj != null) {
                try {
                    JSONObject rule = obj.optJSONObject("rule");
                    if (rule != null) {
                        JSONObject custom = rule.optJSONObject("custom");
                        if (custom != null && custom.has("tips_counts")) {
                            tipsCount = custom.optInt("tips_counts");
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logI(TAG, e.getMessage());
                }
            }
        }

    };

    /**
     * One button serves as pause, resume or install depending on the last broadcast state. It does
     * nothing until a broadcast has set clientDownload.
     */
    private View.OnClickListener onPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clientDownload == null) {
                return;
            }
            if (DownloadState.DOWNLOADING == clientDownload.getState()) {
                mUpdater.pauseDownload(clientId);
            } else if (DownloadState.PAUSE == clientDownload.getState()) {
                mUpdater.resumeDownload(clientId);
            } else if (DownloadState.FINISH == clientDownload.getState()) {
                installApk();
            } else {
                // Any other state, such as cancelled, just closes the dialog.
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Confirm handler of the update dialog. Only when every permission is granted does it replace
     * the dialogs with a progress dialog and start a full download on a new thread into
     * getSaveApkFilePath(). A denial or a rationale request leaves everything as it was.
     */
    private View.OnClickListener onUpdateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PermissionUtilsKt.andRequestPermissions(mActivityRef.get(), permissions, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    initProgressDialog();
                    new Thread() {
                        @Override
                        public void run() {
                            mUpdater.startDownload(clientInfo, getSaveApkFilePath(), false);
                        }
                    }.start();
                }

                @Override
                public void onDenied(@NotNull List<String> list) {

                }

                @Override
                public void shouldShowRationale() {

                }
            });
        }
    };

    /**
     * Same flow as onUpdateClickListener, but the worker thread calls startPatchDownload instead
     * of startDownload.
     */
    private View.OnClickListener onBitchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PermissionUtilsKt.andRequestPermissions(mActivityRef.get(), permissions, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    initProgressDialog();
                    new Thread() {
                        @Override
                        public void run() {
                            mUpdater.startPatchDownload(clientInfo, getSaveApkFilePath());
                        }
                    }.start();
                }

                @Override
                public void onDenied(@NotNull List<String> list) {

                }

                @Override
                public void shouldShowRationale() {

                }
            });
        }
    };

    private AppUpdateUtils() {

        // The application context is used for the receiver and resources, so the singleton holds
        // no Activity; Activities are only kept weakly through mActivityRef.
        context = UpUpApplication.Companion.getContext();
        packageName = context.getApplicationInfo().packageName;
        kvStorge = KvStorge.Companion.getInstance();
        LogUtil.getInstance(context).setSysoLog(false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.clientupdate.download.PROGRESS_CHANGE");
        intentFilter.addAction("com.baidu.clientupdate.download.STATUS_CHANGE");
        intentFilter.addAction("com.baidu.clientupdate.download.STATUS_MERGE");
        intentFilter.addAction("com.baidu.clientupdate.RSA.STATUS_FAIL");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from this app reach it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, intentFilter);
        }

        mUpdater = ClientUpdater.getInstance(context);
        mUpdater.setUseCFG(false);
        // RSA verification is switched on here; the receiver handles the library's RSA.STATUS_FAIL
        // broadcast.
        mUpdater.setUseRSA(true);
        mUpdater.setFileProvider("com.baidu.yoopu.fileProvider");
        mUpdater.setDownloadPublicKey(true);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Runs on the worker thread started by checkAppUpdate. The channel is looked up once and
     * cached in the field. startCheckUpdate is posted to mHandler, so the listener may hear of the
     * start after checkUpdate was already called.
     */
    private void runUpdateCheck() {
        isCheckingUpdate = true;
        if (TextUtils.isEmpty(channel)) {
            channel = MarketChannelHelper.getInstance(context).getChannelID();
        }
        mUpdater.setOsName("yoopu");
        mUpdater.setTypeId("0");
        mUpdater.setFrom(channel);
        mUpdater.checkUpdate(mCallBack);
        mHandler.post(() -> notifyCheckStarted());
    }

    private void onProgressDialogDismiss(DialogInterface dialog) {
        int progress = 0;
        if (progressView != null) {
            progress = progressView.getProgress();
        }
    }

    private void notifyCheckStarted() {
        if (updateListener != null) {
            updateListener.startCheckUpdate();
        }
    }


    /**
     * Creates the singleton lazily on first use; the lock is only taken while the instance is
     * still null.
     */
    public static AppUpdateUtils getInstance() {
        if (appUpdateUtils == null) {
            synchronized (AppUpdateUtils.class) {
                if (appUpdateUtils == null) {
                    appUpdateUtils = new AppUpdateUtils();
                }
            }
        }
        return appUpdateUtils;
    }


    /**
     * Closes the update dialog and cancels any earlier progress dialog, then builds a fresh one. A
     * forced update gets a single pause button and cannot be cancelled. Otherwise there are pause
     * and close buttons; no listener is set for close here. mClientButton, which the receiver
     * relabels, comes from progressDialog.isSingleButton().
     */
    private void initProgressDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        AppDialog.AppDialogParams params = new AppDialog.AppDialogParams();

        Resources resources = context.getResources();
        if (isForceUpdate()) {
            params.setBtnCount(1);
            params.setSingleText(resources.getString(R.string.app_update_pause));
            params.setSingleListener(onPauseClickListener);

        } else {
            params.setBtnCount(2);
            params.setLeftText(resources.getString(R.string.app_update_pause));
            params.setLeftListener(onPauseClickListener);
            params.setRightText(resources.getString(R.string.app_update_close));
        }

        View view = inflater.inflate(R.layout.app_update_progress_dialog, null);
        progressView = view.findViewById(R.id.progress_bar);

        progressView.setPrimaryColor(context.getResources().getColor(R.color.color_black));
        progressView.setSecondaryColor(context.getResources().getColor(R.color.color_eeeeee));
        progressView.setTextColor(context.getResources().getColor(R.color.color_white));
        progressView.setSlackSetByUser(true);
        // 21 dp converted to pixels for the current screen density.
        progressView.setSlack(DeviceUtil.ScreenInfo.dp2px(context, 21));

        params.setCustomContentView(view);

        params.setAutoDismiss(false);

        progressDialog = new AppDialog.Builder(mActivityRef.get()).create(params);
        mClientButton = progressDialog.isSingleButton();

        if (isForceUpdate()) {
            progressDialog.setCancelable(false);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The dismiss listener is attached after show(), replacing whatever the builder set.
        progressDialog.setOnDismissListener(dialog -> onProgressDialogDismiss(dialog));
    }

    private void installApk() {

        LogUtil.logI(TAG, "installApk-" + mUpdater + "-" + clientDownload);
        if (mUpdater != null && clientDownload != null) {
            // The file name is URI-encoded before joining; a saved path /sdcard/yoopu/download and
            // name "a b.apk" give /sdcard/yoopu/download/a%20b.apk.
            String apkPath = clientDownload.mSavedPath + '/' + Uri.encode(clientDownload.mFileName);
            mUpdater.launchSystemInstalller(apkPath, clientDownload);
        }
    }

    private boolean isForceUpdate() {
        // Only the exact string "1" counts as forced; null info or any other value means optional.
        return clientInfo != null && "1".equals(clientInfo.mIsForceUpdate);
    }

    /**
     * Both views are null-checked, so progress broadcasts that arrive before initProgressDialog
     * built the views are ignored.
     */
    private void refreshProgressDialog(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
        if (progressViewPercent != null) {
            progressViewPercent.setText(progress + "%");
        }
    }

    private void showUpdateDialog() {

        AppUpdateDialog dialog = new AppUpdateDialog(mActivityRef.get());
        // A forced update dialog cannot be dismissed with back; its confirm button leads to
        // onUpdateClickListener.
        dialog.setCancelable(!isForceUpdate());
        dialog.setConfirmListener(onUpdateClickListener);
        dialog.show();

    }

    public void showProgressNotify() {
    }

    public void updateProgressNotify(int progress) {
    }

    public void cancelProgressNotify() {
        // Does nothing while mNotificationManager is null.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(mNotifyId);
        }
    }

    /**
     * The check starts on a new thread, and the callback's onAllGranted is called at once, without
     * requesting any permission and without waiting for the check.
     */
    public void checkAppUpdate(PermissionCallback permissionCallback) {
        new Thread(() -> runUpdateCheck()).start();
        if (permissionCallback != null)permissionCallback.onAllGranted();
    }

    public void checkAppUpdate() {
        checkAppUpdate(null);
    }

    /**
     * Uses <external storage>/yoopu/download/ when external storage is mounted, and the app's
     * files directory otherwise. The returned path always ends with a slash.
     */
    public String getSaveApkFilePath() {

        String filePath;
        //有外部存储时保存在外部存储的 yoopu/download 目录，否则保存在应用内部目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yoopu/download/";
        } else {
            filePath = context.getFilesDir().getAbsolutePath() + "/";
        }

        File file = new File(filePath);

        if (file.exists()) {
            // A regular file sitting at the directory path is deleted and replaced with a
            // directory, so the download has a folder to write into.
            if (file.isFile()) {
                file.delete();
                file.mkdirs();
            }
        } else {
            file.mkdirs();
        }

        return filePath;
    }


    /**
     * While a download is running it only shows a toast instead of starting a second check.
     */
    public void clickVersionBar() {
        if (isDownLoading()) {
            UniversalToast.makeText(context, context.getString(R.string.app_update_down_loading)).showToast();
        } else {
            checkAppUpdate();
        }
    }

    public interface AppCheckUpdateListener {
        void needUpdate(ClientUpdateInfo clientInfo);

        void notNeedUpdate(ClientUpdateInfo clientInfo);

        void startCheckUpdate();
    }

    public boolean isDownLoading() {
        // Reads the mState field directly rather than getState(), and is false before any download
        // broadcast has arrived.
        return clientDownload != null && DownloadState.DOWNLOADING == clientDownload.mState;
    }

    public boolean isCheckingUpdate() {
        return isCheckingUpdate;
    }

    /**
     * A forced update resets the prompt count and always shows. Otherwise nothing shows until two
     * days after the last prompt. For the same version, tipsCount 3 and a stored count of 2 show
     * once more; setLocalInfo then raises the count to 3 and later checks return false. A
     * different version resets the count to 0 and shows.
     */
    public boolean isNeedShowUpdateDialog() {
        if (clientInfo == null) {
            return false;
        }

        if (isForceUpdate()) {
            kvStorge.setInt(KEY_APP_UPDATE_COUNTS, 0);
            return true;
        }

        Long updateTime = kvStorge.getLong(KEY_APP_UPDATE_TIME) + INTERVAL_TIME;
        Long currentTime = System.currentTimeMillis();
        boolean isShow = false;
        if (updateTime <= currentTime) {
            if (kvStorge.getString(KEY_APP_UPDATE_VERSION).equals(clientInfo.mVername)) {
                if (tipsCount > kvStorge.getInt(KEY_APP_UPDATE_COUNTS)) {
                    isShow = true;
                }
            } else {
                kvStorge.setInt(KEY_APP_UPDATE_COUNTS, 0);
                isShow = true;
            }
        }
        return isShow;
    }

    public AppUpdateUtils setActivity(FragmentActivity activity) {
        // Held weakly so the Activity can be collected; dialogs and permission requests use
        // mActivityRef.get(), so this must run first.
        mActivityRef = new WeakReference<>(activity);
        return this;
    }

    public void setLocalInfo() {
        if (clientInfo == null) {
            return;
        }
        // Writes the version, count and time that isNeedShowUpdateDialog compares against on the
        // next check.
        kvStorge.setString(KEY_APP_UPDATE_VERSION, clientInfo.mVername);
        kvStorge.setInt(KEY_APP_UPDATE_COUNTS, kvStorge.getInt(KEY_APP_UPDATE_COUNTS) + 1);
        kvStorge.setLong(KEY_APP_UPDATE_TIME, System.currentTimeMillis());
    }


    public AppUpdateUtils setUpdateListener(AppCheckUpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    /**
     * Starts a download of the current clientInfo without the update dialog or a permission
     * request, using the two-argument startDownload; it returns early if no check has produced
     * info yet.
     */
    public void startAppDownload() {
        if (clientInfo == null) {
            return;
        }
        initProgressDialog();
        new Thread() {
            @Override
            public void run() {
                ClientUpdater.getInstance(context).startDownload(clientInfo, getSaveApkFilePath());
            }
        }.start();
    }

}
