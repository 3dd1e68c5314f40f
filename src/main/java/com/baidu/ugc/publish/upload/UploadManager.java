/*
 * Runs batches of image or video uploads to BOS one batch at a time on a single background thread,
 * reporting progress and errors to one listener on the main thread. startAll copies the task list,
 * cancels whatever batch is running and clears pending main-thread posts, then submits a
 * ProcessTasksCallable. That callable first compresses every task in order, then fetches STS
 * credentials, builds one BosClient and uploads each task synchronously under a generated key.
 * Per-task events arrive through mTaskCallback and are re-posted to mCallback through mHandler, so
 * stopAll and release can drop events not yet delivered by clearing that handler.
 */
package com.baidu.ugc.publish.upload;

import android.os.Handler;
import android.os.Looper;

import com.baidu.capture.CaptureRuntime;
import com.baidu.ugc.log.ErrorLogInfo;
import com.baidu.ugc.publish.utils.FileUtils;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.http.DefaultRetryPolicy;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 上传模块统一管理。
 */
public class UploadManager {

    /**
     * Default endpoint used by the three-argument createBosClient, which both upload paths call.
     */
    private static final String BOS_ENDPOINT = "bj.bcebos.com"; //国内bj
    private static final String VOD_ENDPIONT = "vod.bj.baidubce.com"; //国内bj
    public static final int DEFAULT_CONNECTION_TIMEOUT_IN_MILLIS = 30 * 1000;
    public static final int DEFAULT_SOCKET_TIMEOUT_IN_MILLIS = 60 * 1000;
    /**
     * Prefix joined to each generated BOS key to form the URL stored on the task.
     */
    private static final String CDN_URL = "https://media-cdn.example/";
    private static final String TAG = "UploadManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile UploadManager instance = null;

    /**
     * Passed with RETRY_DELAY (milliseconds) to DefaultRetryPolicy for every client built here.
     */
    private static final int RETRY_MAX = 2;
    private static final int RETRY_DELAY = 3 * 1000;

    private String mBosAuthUrl;
    /**
     * Single-thread pool created lazily by startAll and shut down and nulled by release, so at
     * most one batch runs at a time.
     */
    private ExecutorService sThreadPool;
    /**
     * Batch most recently submitted; stopAll cancels it.
     */
    private ProcessTasksCallable mCurrCallable;
    private UploadCallback mCallback;
    /**
     * Bound to the main looper, so every listener call and error report runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //大图传输时间
    public long mMVodStartTime;

    //点发文到上传总时间结束
    public long mPublishTaskStartTime;


    /**
     * Builds a client from session credentials (ak, sk, token) with the class retry policy and a
     * 60 000 ms socket timeout.
     */
    public static BosClient createBosClient(String ak, String sk, String token, String endPont) {
        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceSessionCredentials(ak, sk, token));
        config.setEndpoint(endPont);
        config.setRetryPolicy(new DefaultRetryPolicy(RETRY_MAX, RETRY_DELAY));
        config.withSocketTimeoutInMillis(DEFAULT_SOCKET_TIMEOUT_IN_MILLIS);
        return new BosClient(config);
    }

    public static BosClient createBosClient(String ak, String sk, String token) {
        return createBosClient(ak, sk, token, BOS_ENDPOINT);
    }


    private UploadManager() {

    }

    //获取实例
    public static UploadManager getInstance() {
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives events from tasks on the upload thread and re-posts each to mCallback on the main
     * thread.
     */
    private UploadFileTask.TaskCallback mTaskCallback = new UploadFileTask.TaskCallback() {

        @Override
        public void onFailed(final UploadFileTask task) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // mCallback is read when the post runs, not when it was queued, so after
                    // release nulls it, queued events are dropped.
                    if (mCallback != null) {
                        mCallback.onFailed(task);
                    }
                }
            });

        }

        @Override
        public void onProgress(final UploadFileTask task, final int progress) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onProgress(task, progress);
                    }
                }
            });

        }

        @Override
        public void onStart(final UploadFileTask task) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onStart(task);
                    }
                }
            });
        }

        @Override
        public void onSuccess(final UploadFileTask task) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onSuccess(task);
                    }
                }
            });

        }
    };

    /**
     * 设置上传认证服务地址。
     */
    public void setBosAuthUrl(String bosAuthUrl) {
        mBosAuthUrl = bosAuthUrl;
    }


    public String getBosAuthUrl() {
        return mBosAuthUrl;
    }


    /**
     * 添加上传回调。
     */
    public void setUploadCallback(UploadCallback callback) {
        // Only one listener is kept; a later call replaces it, and null silences all events.
        mCallback = callback;
    }


    /**
     * 开始批量上传任务。
     *
     * @param tasks      上传任务集合
     */
    public void startAll(Object taskKey, List<UploadFileTask> tasks, int bduss) {
        // A null or empty list is ignored and leaves any running batch untouched.
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        // Copied so later changes to the caller's list do not affect the batch being iterated.
        List<UploadFileTask> currTasks = new ArrayList<>(tasks);
        if (sThreadPool == null) {
            sThreadPool = Executors.newFixedThreadPool(1);
        }
        // The previous batch is cancelled and its queued main-thread events are cleared before the
        // new batch is submitted, so old events cannot reach the listener during the new upload.
        stopAll();
        startProcessTasks(currTasks);
    }

    /**
     * 停止所有任务执行。
     */
    public void stopAll() {
        if (mCurrCallable != null) {
            // Interrupts the worker and stops every task of the current batch.
            mCurrCallable.cancel();
        }

        // Also discards events already posted but not yet delivered, including errors.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 释放上传管理器。
     */
    public void release() {
        // The listener is cleared first so nothing reaches it while the batch is being stopped.
        mCallback = null;
        mHandler.removeCallbacksAndMessages(null);
        stopAll();

        if (sThreadPool != null) {
            // shutdownNow interrupts the running batch; the pool is then nulled so the next
            // startAll builds a fresh one.
            sThreadPool.shutdownNow();
        }

        sThreadPool = null;
    }

    /**
     * 添加任务至上传管理器，并等待上传。
     *
     * @param tasks 任务集合
     */
    private void startProcessTasks(List<UploadFileTask> tasks) {
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        // mCurrCallable is replaced before submission, so a later stopAll targets this batch.
        mCurrCallable = new ProcessTasksCallable(tasks);
        if (sThreadPool != null) {
            Future future = sThreadPool.submit(mCurrCallable);
            // The future is attached after submit; until then isCanceled reports false.
            mCurrCallable.setFuture(future);
        }


    }


    /**
     * 执行上传任务，任务可以被取消。
     */
    public class ProcessTasksCallable implements Callable<Void> {
        /**
         * Batch list, which startAll passes as its own copy.
         */
        private List<UploadFileTask> mTasks;
        private Future mFuture;

        public ProcessTasksCallable(List<UploadFileTask> tasks) {
            mTasks = tasks;
        }

        /**
         * Cancels the future with interruption and asks each task to stop, covering both a queued
         * batch and an upload in progress.
         */
        public void cancel() {
            if (mFuture != null) {
                mFuture.cancel(true);
            }

            if (mTasks != null && mTasks.size() != 0) {
                for (UploadFileTask task : mTasks) {
                    task.stop();
                }
            }
        }

        /**
         * Reports false when no future has been set.
         */
        public boolean isCanceled() {
            if (mFuture != null) {
                return mFuture.isCancelled();
            }

            return false;
        }

        public void setFuture(Future future) {
            mFuture = future;
        }

        @Override
        public Void call() {
            try {
                // Two phases: every task is compressed before any upload starts, so a compression
                // failure means nothing of the batch is uploaded.
                if (mTasks != null && mTasks.size() != 0) {
                    for (UploadFileTask task : mTasks) {
                        if (isCanceled()) {
                            return null;
                        }

                        task.setCallback(mTaskCallback);
                        boolean compressed = task.handleCompress();

                        if (!compressed) {
                            if (task instanceof UploadVideoTask) {
                                // The error code follows the failing task's type: 101 for a video
                                // task, 102 otherwise.
                                notifyError(UploadCallback.VIDEO_COMPRESS_TRANS_ERROR, task);
                            } else {
                                notifyError(UploadCallback.IMAGE_COMPRESS_ERROR, task);
                            }
                            return null;
                        }
                    }
                    if (isCanceled()) {
                        return null;
                    }

                    // The first task's type decides the path for the whole batch, so a mixed list
                    // is uploaded entirely as images or entirely as video.
                    UploadFileTask tempTask = mTasks.get(0);
                    if (tempTask instanceof UploadVideoTask) {
                        uploadVideo(mTasks);
                    } else {
                        uploadImage(mTasks);
                    }

                }
            } catch (Throwable t) {
                // Any throwable becomes error 100; passing a null list means no progress animation
                // is cancelled here.
                notifyError(null, UploadCallback.UNKNOWN);
            }


            return null;
        }

        /**
         * Runs on the main thread; it ends the progress animation of every task in the list before
         * reporting.
         */
        private void notifyError(final List<UploadFileTask> taskList, final int error) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //任务停止，取消计时线程
                    if (taskList != null && taskList.size() > 0) {
                        for (int i = 0; i < taskList.size(); i++) {
                            UploadFileTask task = taskList.get(i);
                            if (task != null) {
                                task.cancelProgressAnim();
                            }
                        }
                    }

                    // Errors are not reported once the batch is cancelled, so a stopped batch
                    // gives the listener no error.
                    if (!isCanceled() && mCallback != null) {
                        mCallback.onError(error, null);
                    }
                }
            });


        }

        /**
         * Single-task variant used for compression failures; only that task's animation is
         * cancelled.
         */
        private void notifyError(final int error, final UploadFileTask updateTimetask) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //任务停止，取消计时线程
                    if (updateTimetask != null) {
                        updateTimetask.cancelProgressAnim();
                    }
                    if (!isCanceled() && mCallback != null) {
                        mCallback.onError(error, null);
                    }
                }
            });


        }

        private void uploadImage(final List<UploadFileTask> tasks) {
            List<String> localPaths = new ArrayList<>();
            for (UploadFileTask task : tasks) {
                localPaths.add(task.getFileName());
            }
            // Start time of the image upload phase, set before credentials are fetched.
            mMVodStartTime = System.currentTimeMillis();
            HttpRequestTokenModule.STSInfo stsInfo = CaptureRuntime.getCaptureConstant().getBosAuth();
            // Without STS credentials no upload starts and error 104 is reported for the whole
            // list.
            if (stsInfo == null) {
                notifyError(tasks, UploadCallback.IMAGE_AUTHENTICATION_ERROR);
                return;
            }
            // One client is shared by every task in the batch.
            BosClient client = createBosClient(stsInfo.ak, stsInfo.sk, stsInfo.token);
            for (UploadFileTask task : tasks) {
                String localPath = task.getFileName();
                String suffix = FileUtils.getSuffix(localPath);
                // Key is "image/" plus the MD5 of the local path joined with the current
                // milliseconds, plus the path's suffix; for path P at time T the task URL becomes
                // CDN_URL + "image/" + md5(P + T) + suffix.
                String bosKey = "image/" + HttpRequestTokenModule.getStrMD5(localPath + System.currentTimeMillis()) + suffix;
                task.setUrl(CDN_URL + bosKey);
                task.setBosKey(bosKey);
                task.setBucketName(stsInfo.bucket);
                task.setBosClient(client);
                // Checked before each upload, so a cancel lets the current upload finish its own
                // stop and starts no new one.
                if (isCanceled()) {
                    return;
                }
                // Uploads block this thread; a task that fails to start stops the remaining tasks.
                boolean isStarted = task.startSync();
                if (!isStarted) {
                    break;
                }
            }

        }

        private void uploadVideo(final List<UploadFileTask> tasks) {
            List<String> localPaths = new ArrayList<>();
            for (UploadFileTask task : tasks) {
                localPaths.add(task.getFileName());
            }

            HttpRequestTokenModule.STSInfo stsInfo = CaptureRuntime.getCaptureConstant().getBosAuth();
            if (stsInfo == null) {
                // Without credentials, error 103 is reported and no video task starts.
                notifyError(tasks, UploadCallback.VIDEO_AUTHENTICATION_ERROR);
                return;
            }

            BosClient bosClient = createBosClient(stsInfo.ak, stsInfo.sk, stsInfo.token);

            for (UploadFileTask task : tasks) {

                String localPath = task.getFileName();
                String suffix = FileUtils.getSuffix(localPath);
                String bosKey = "video/" + HttpRequestTokenModule.getStrMD5(localPath + System.currentTimeMillis()) + suffix;
                task.setUrl(CDN_URL + bosKey);
                task.setBosKey(bosKey);
                task.setBucketName(stsInfo.bucket);
                // Video tasks also receive the STS info itself, which image tasks do not.
                task.setSTSInfo(stsInfo);
                task.setBosClient(bosClient);
                if (isCanceled()) {
                    return;
                }

                boolean isStarted = task.startSync();
                if (!isStarted) {
                    break;
                }

            }
        }
    }

    /**
     * Deletes the upload cache directory on a new thread so the caller is not blocked by file I/O.
     */
    public void publishSuccess() {
        new Thread() {
            public void run() {
                FileUtils.deleteAllFiles(FileUtils.getUploadCacheDir());
            }
        }.start();
    }


    public interface UploadCallback extends UploadFileTask.TaskCallback {

        /**
         * Error codes passed to onError, all sent with a null ErrorLogInfo by the shown code.
         */
        int UNKNOWN = 100;
        int VIDEO_COMPRESS_TRANS_ERROR = 101;
        int IMAGE_COMPRESS_ERROR = 102;
        int VIDEO_AUTHENTICATION_ERROR = 103;
        int IMAGE_AUTHENTICATION_ERROR = 104;

        /**
         * 错误通知，会被停止任务。
         */
        public void onError(int errorCode, ErrorLogInfo msg);
    }
}
