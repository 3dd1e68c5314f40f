/*
 * Tracks whether the app is in the foreground or background by counting started activities in a
 * lifecycle callback registered on the Application. The same callback also passes activity
 * creation and destruction to a single listener. getInstance builds one shared helper on first
 * use. register stores the listener and hooks mCallback, and unRegister unhooks it. mIsBack
 * mirrors the last foreground or background switch and is false until a switch to background
 * happens.
 */
package com.baidu.upup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 功能：应用前后台帮助类（监测应用在前台还是后台）
 * <p>
 * 注册监听回调：开启监测{@link #register(Application, AppStatusListener)}，在Application#onCreat中注册
 * 取消监听回调：关闭监测{@link #unRegister(Application)}，在Application#onTerminate中取消
 */
public class AppFrontBackHelper {
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed helper once
     * another thread has published it.
     */
    private volatile static AppFrontBackHelper mInstance;
    //当前应用是否处于BACK状态
    public boolean mIsBack = false;
    //通过该监听器，可知道app切换前后台以及activity的状态变换
    private AppStatusListener mListner;

    private AppFrontBackHelper() {
    }

    public static AppFrontBackHelper getInstance() {
        // The first check avoids locking once the helper exists. The second check, inside the
        // lock, stops two threads that both saw null from building two helpers.
        if (null == mInstance) {
            synchronized (AppFrontBackHelper.class) {
                if (null == mInstance) {
                    mInstance = new AppFrontBackHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册对app的前后台状态及activity生命周期的监听
     *
     * @param listner 前后台状态监听器
     */
    public void register(Application application, AppStatusListener listner) {
        // A null application returns before the listener is stored, so any earlier listener stays
        // in place.
        if (application == null) {
            return;
        }
        // This replaces any earlier listener. Every callback reads mListner when its event fires,
        // so later events go only to the new listener.
        this.mListner = listner;
        application.registerActivityLifecycleCallbacks(mCallback);
    }

    /**
     * 注销监听
     */
    public void unRegister(Application application) {
        if (application == null) {
            return;
        }
        // Only the callback is removed; mListner keeps its value until register is called again.
        application.unregisterActivityLifecycleCallbacks(mCallback);
    }

    /**
     * 应用前后台状态监听回调，通过它来监测app是切换到后台还是前台
     */
    public Application.ActivityLifecycleCallbacks mCallback = new Application.ActivityLifecycleCallbacks() {
        //app启动的activity个数, 方便处理app切换至前后台的状态变换
        public int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Creation events are dropped when no listener is set; they do not affect the started
            // count.
            if (mListner != null) {
                mListner.onCreate(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // When activity B opens over A, Android starts B before it stops A, so the count goes
            // 1→2→1 and no switch is reported. It only reaches 1 from 0 when no activity was
            // started before, for example when the app returns from the home screen.
            activityStartCount++;
            // 数值从0到1说明是从后台切到前台
            if (activityStartCount == 1) {
                mIsBack = false;
                if (mListner != null) {
                    mListner.onFront();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: with one started activity, pressing home stops it, so the count goes 1→0,
            // mIsBack becomes true and onBack fires once.
            activityStartCount--;
            //数值从1到0说明是从前台切到后台
            if (activityStartCount == 0) {
                mIsBack = true;
                if (mListner != null) {
                    mListner.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroy events are forwarded without touching the count; stopping an activity has
            // already lowered it.
            if (mListner != null) {
                mListner.onDestroy(activity);
            }
        }

    };

    /**
     * app切换前后台监听器
     */
    public interface AppStatusListener {
        /**
         * app切换至前台
         */
        void onFront();

        /**
         * app切换至后台
         */
        void onBack();

        /**
         * activity创建
         */
        void onCreate(Activity activity);

        /**
         * activity销毁
         */
        void onDestroy(Activity activity);

    }

}
