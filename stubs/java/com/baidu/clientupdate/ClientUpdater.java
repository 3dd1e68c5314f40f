// Stand-in for the maker's update SDK (clientupdate, not served by any registry). There is no update
// server here: checkUpdate() answers "no new version" unless this device's SharedPreferences file
// "clientupdate" names one:
//   "version"  the new version's name (a new version only when it differs from the installed one)
//   "url"      where its package is downloaded from (any URL Java can open, file: included)
//   "force"    true when the update may not be skipped
// The download goes to the given directory and is reported with the broadcasts
// "com.baidu.clientupdate.download.PROGRESS_CHANGE" ("progress", "download") and
// "com.baidu.clientupdate.download.STATUS_CHANGE" ("download"). With setUseRSA(true) a finished
// package must be this app, signed with the installed app's signing certificate; otherwise it is
// deleted and "com.baidu.clientupdate.RSA.STATUS_FAIL" is sent.
package com.baidu.clientupdate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

public class ClientUpdater {
    public static final String PREFS = "clientupdate";
    private static final String ACTION_PROGRESS = "com.baidu.clientupdate.download.PROGRESS_CHANGE";
    private static final String ACTION_STATUS = "com.baidu.clientupdate.download.STATUS_CHANGE";
    private static final String ACTION_RSA_FAIL = "com.baidu.clientupdate.RSA.STATUS_FAIL";
    private static ClientUpdater instance;

    private final Context context;
    private final Object pauseLock = new Object();
    private boolean useRSA;
    private String fileProvider;
    private long lastId;
    private volatile long pausedId = -1;

    private ClientUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ClientUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new ClientUpdater(context);
        }
        return instance;
    }

    /**
     * Ignored in this stub, as are setDownloadPublicKey, setOsName, setTypeId and setFrom below,
     * which the real SDK uses for its request to the update server; this stub makes no such
     * request.
     */
    public void setUseCFG(boolean useCfg) {
    }

    public void setUseRSA(boolean useRSA) {
        this.useRSA = useRSA;
    }

    public void setFileProvider(String authority) {
        this.fileProvider = authority;
    }

    public void setDownloadPublicKey(boolean download) {
    }

    public void setOsName(String osName) {
    }

    public void setTypeId(String typeId) {
    }

    public void setFrom(String from) {
    }

    /**
     * Answers at once from local settings and calls only onFetched and onCompleted. It never calls
     * onError or onException, which the real SDK uses to report a failed server request.
     */
    public void checkUpdate(IClientUpdaterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String version = prefs.getString("version", "");
        ClientUpdateInfo info = new ClientUpdateInfo();
        boolean newVersion = !version.isEmpty() && !version.equals(installedVersion());
        info.mStatus = newVersion ? "1" : "0";
        if (newVersion) {
            info.mVername = version;
            info.mDownurl = prefs.getString("url", "");
            info.mIsForceUpdate = prefs.getBoolean("force", false) ? "1" : "0";
        }
        try {
            callback.onFetched(new JSONObject().put("status", info.mStatus).put("vername", info.mVername));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onCompleted(info, new RuleInfo());
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void startDownload(ClientUpdateInfo info, String dir) {
        startDownload(info, dir, false);
    }

    /** Downloads on the calling thread. */
    public void startDownload(ClientUpdateInfo info, String dir, boolean silent) {
        Download download = new Download();
        synchronized (this) {
            download.mId = ++lastId;
        }
        download.mSourceKey = context.getPackageName() + "@" + info.mVername;
        download.mFileName = context.getPackageName() + "-" + info.mVername + ".apk";
        download.mSavedPath = new File(dir).getAbsolutePath();
        File file = new File(download.mSavedPath, download.mFileName);
        status(download, DownloadState.DOWNLOADING);
        try {
            URLConnection connection = new URL(info.mDownurl).openConnection();
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    waitWhilePaused(download);
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        send(new Intent(ACTION_PROGRESS).putExtra("progress", percent), download);
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            file.delete();
            status(download, DownloadState.CANCEL);
            return;
        }
        if (useRSA && !signedLikeThisApp(file)) {
            file.delete();
            context.sendBroadcast(new Intent(ACTION_RSA_FAIL).setPackage(context.getPackageName()));
            return;
        }
        status(download, DownloadState.FINISH);
    }

    /** Patches are not offered here: the whole package is downloaded. */
    public void startPatchDownload(ClientUpdateInfo info, String dir) {
        startDownload(info, dir, false);
    }

    public void pauseDownload(long id) {
        pausedId = id;
    }

    public void resumeDownload(long id) {
        synchronized (pauseLock) {
            if (pausedId == id) {
                pausedId = -1;
                pauseLock.notifyAll();
            }
        }
    }

    private void waitWhilePaused(Download download) throws InterruptedException {
        if (pausedId != download.mId) {
            return;
        }
        status(download, DownloadState.PAUSE);
        synchronized (pauseLock) {
            while (pausedId == download.mId) {
                pauseLock.wait();
            }
        }
        status(download, DownloadState.DOWNLOADING);
    }

    private boolean signedLikeThisApp(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && context.getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void launchSystemInstalller(String apkPath, Download download) {
        File file = new File(download.mSavedPath, download.mFileName);
        Uri uri = fileProvider != null
                ? FileProvider.getUriForFile(context, fileProvider, file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void status(Download download, DownloadState state) {
        download.mState = state;
        send(new Intent(ACTION_STATUS), download);
    }

    /** Each broadcast carries its own copy, so a receiver sees the state as it was when sent. */
    private void send(Intent intent, Download download) {
        Download copy = new Download();
        copy.mId = download.mId;
        copy.mSourceKey = download.mSourceKey;
        copy.mFileName = download.mFileName;
        copy.mSavedPath = download.mSavedPath;
        copy.mState = download.mState;
        context.sendBroadcast(intent.putExtra("download", copy).setPackage(context.getPackageName()));
    }
}
