/*
 * Runs one-shot location requests through the location SDK using a single static client and
 * listener. requestLocation stops any earlier client, builds a new one, registers a listener,
 * applies options and starts it; the first result stops the client again and reaches the caller
 * either as a location or as a failure message.
 */
package common.lbs;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class MiniVideoLocationUtils {
    private static LocationClient mLocationClient;
    private static LifeLocationListener mLifeLocationListener;

    /**
     * Reads mLocationClient, so it may only run after requestLocation has assigned the new client
     * and before start.
     */
    private static void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系

        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 使用gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        mLocationClient.setLocOption(option);
    }

    public static void requestLocation(Context context, OnLocationFinishlitener onlocationFinishlitener) {
        // Stopping first means a second call cancels the earlier request before the client is
        // replaced.
        stopLocation();
        mLocationClient = new LocationClient(context);
        mLifeLocationListener = new LifeLocationListener(onlocationFinishlitener);
        mLocationClient.registerLocationListener(mLifeLocationListener);// 注册监听函数
        initLocation();
        mLocationClient.start();
    }

    /**
     * Failures from stop are caught and printed so callers, including the listener callback, never
     * see them; the field stays set, so a later call stops the same client again.
     */
    public static void stopLocation() {
        try {
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class LifeLocationListener implements BDLocationListener {
        public OnLocationFinishlitener finishListener;

        public LifeLocationListener(OnLocationFinishlitener listener) {
            finishListener = listener;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping before reporting makes each request one-shot.
            stopLocation();
            // GPS, network and offline results all count as success and go to onFinish; server,
            // network and criteria errors and any other type go to onFail with a message.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                if (finishListener != null) {
                    finishListener.onFinish(location);
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                if (finishListener != null) {
                    finishListener.onFinish(location);
                }
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                if (finishListener != null) {
                    finishListener.onFinish(location);
                }
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                if (finishListener != null) {
                    finishListener.onFail("服务端网络定位失败，可以反馈IMEI号和大体定位时间到support@videoapp.example，会有人追查原因");
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                if (finishListener != null) {
                    finishListener.onFail("网络不同导致定位失败，请检查网络是否通畅");
                }
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                if (finishListener != null) {
                    finishListener.onFail("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
            } else {
                if (finishListener != null) {
                    finishListener.onFail("获取定位失败");
                }
            }
        }
    }

    public interface OnLocationFinishlitener {
        void onFail(String errorMsg);

        void onFinish(BDLocation location);
    }
}
