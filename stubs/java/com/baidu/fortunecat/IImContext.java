// Stand-in for the maker's IM UI library (fortunecat, not served by any registry): what the app
// supplies to the IM module (account, device, images, navigation). The app implements it in
// com.baidu.upup.core.ioc.IMContextImp.
package com.baidu.fortunecat;

import android.content.Context;

import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.hatch.model.ImageEntity;
import com.baidu.hatch.model.UserEntity;
import com.baidu.sumeru.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public interface IImContext {
    Context getAppContext();

    String getAppPkgName();

    String getAppVersionName();

    String getCuid();

    boolean isDebug();

    boolean isLogin();

    boolean isNetworkConnected();

    String getPassBduss();

    String getPassUid();

    String getPassUsername();

    String getPassPortrait();

    DisplayImageOptions getImageOptions4Image();

    void setAppStartType();

    void showToast(Context context, int resId);

    void displayImage(NetImgView imgView, String url);

    void displayCircleImage(NetImgView imgView, String url);

    void displayRoundImage(NetImgView imgView, String url, float tlRadius, float trRadius, float blRadius,
                           float brRadius);

    void startMainActivity(Context context);

    void startDeptch(Context context, int type, String info);

    void startImDeptch(Context context, String info, boolean gotoMainPage, String title);

    void startUserHomePage(Context context, String userId);

    void startImUserSetting(Context context, ChatUser user);

    void startPicViewer(Context context, List<ImageEntity> imgList, int initPos, UserEntity author);

    void startSelectPhotoPage(Context context, boolean isSingleSelectMode);

    void startTakePhotoPage(Context context);
}
