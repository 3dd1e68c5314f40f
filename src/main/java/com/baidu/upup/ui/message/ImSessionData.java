package com.baidu.upup.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.baidu.android.imsdk.BIMConversation;
import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.IChatSessionChangeListener;
import com.baidu.android.imsdk.chatmessage.IGetSessionListener;
import com.baidu.android.imsdk.chatmessage.IMessageReceiveListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.fortunecat.Constants;
import com.baidu.fortunecat.ImRuntime;
import com.baidu.fortunecat.im.sort.FirstShowSession;
import com.baidu.fortunecat.im.sort.SortSessions;
import com.baidu.hatch.data.KvStorge;
import com.baidu.hatch.db.UPDatabase;
import com.baidu.hatch.db.dao.MsgChallengeDao;
import com.baidu.hatch.db.dao.MsgCommentDao;
import com.baidu.hatch.db.dao.MsgFollowDao;
import com.baidu.hatch.db.dao.MsgNoticeDao;
import com.baidu.hatch.db.dao.MsgPraisedDao;
import com.baidu.hatch.db.dao.MsgSessionDao;
import com.baidu.hatch.model.ChallengeMsgEntity;
import com.baidu.hatch.model.CommentMsgEntity;
import com.baidu.hatch.model.FollowMsgEntity;
import com.baidu.hatch.model.NoticeMsgEntity;
import com.baidu.hatch.model.PraisedMsgEntity;
import com.baidu.hatch.model.SessionMsgEntity;
import com.baidu.hatch.utils.async.BackgroundTaskUtilsKt;
import com.baidu.upup.UpUpApplication;
import com.baidu.upup.ui.message.event.UpdateMainTabMessageCountEvent;
import com.baidu.upup.ui.message.event.UpdateMessageCountEvent;
import com.baidu.upup.ui.message.event.UpdateMessageEvent;
import com.baidu.upup.ui.message.event.UpdateMessageSyncEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class ImSessionData implements IChatSessionChangeListener {
    // IM service app id placeholder
    private static final long IM_APP_ID = 0L;

    private String TAG = ImSessionData.class.getSimpleName();
    private Context context;
    private int count = 0;
    private SortSessions sortSessions;

    private MutableLiveData<List<FirstShowSession>> firstShowSortedSessions = new MutableLiveData<List<FirstShowSession>>();

    private MutableLiveData<Integer> unreadCount = new MutableLiveData<Integer>();

    private SessionMsgChangeListener sessionMsgChangeListener = null;
    private PraisedMsgChangeListener praisedMsgChangeListener = null;
    private CommentMsgChangeListener commentMsgChangeListener = null;
    private FansMsgChangeListener fansMsgChangeListener = null;
    private NoticeMsgChangeListener noticeMsgChangeListener = null;
    private ChallengeMsgChangeListener challengeMsgChangeListener = null;
    private ConcernedReceiver concernedReceiver;
    private NetStatusReceiver netStatusReceiver;
    private MsgSyncCompleteReceiver msgSyncCompleteReceiver;
    private MessageReceiver msgReceiver;

    public static int cuidSettingClassType = -1;

    public void initIM() {
        mIsDestroy = false;
        sortSessions = new SortSessions(context);
        sortSessions.setFirstLiveData(firstShowSortedSessions);
        BIMManager.setProductLine(context, 3,
                ImRuntime.getImContext().getAppVersionName());
        boolean mIsDevServer = KvStorge.Companion.getInstance().getBoolean("key_dev_server_im_env");
        if (mIsDevServer) {

            BIMManager.init(context, IM_APP_ID, 1, ImRuntime.getImContext().getCuid());
        } else {
            BIMManager.init(context, IM_APP_ID, 0,
                    ImRuntime.getImContext().getCuid());
        }

        BIMManager.setUpdateSwitch(context, 1);
        loginIM();
        register();
    }

    public void destroyIM() {
        mIsDestroy = true;
        unregister();
    }

    private boolean mIsDestroy;
    //log in
    private ILoginListener loginListener = new ILoginListener() {
        @Override
        public void onLoginResult(int errorCode, String aimMsg) {
            LogUtils.e(TAG, "login :" + errorCode + ", msg :" + aimMsg);
            if (errorCode == 0) {
                getSessions();
                getNewMsgCount();
                syncMessageData();
            }
        }

        @Override
        public void onLogoutResult(int errorCode, String msg, int timeToRelogin) {
            LogUtils.e(TAG, "logout :" + errorCode + ", msg :" + msg);
            cleanMessageData();
            if (!mIsDestroy) {
                loginIM(false);
            }
        }
    };
    private IMessageReceiveListener messageReceiveListener =
            (type, subType, messages) -> onImMessageReceived(type, subType, messages);

    public void loginIM() {
        loginIM(true);
    }

    public void loginIM(boolean tpl) {
        String passBduss = ImRuntime.getImContext().getPassBduss();
        String passUid = ImRuntime.getImContext().getPassUid();
        if (TextUtils.isEmpty(passBduss) ||
                TextUtils.isEmpty(passUid) || !tpl) {
            BIMManager.login(null, ImRuntime.getImContext().getCuid(), 6, "", "", loginListener);
        } else {
            BIMManager.login(passUid, passBduss, 1, "", "", loginListener);
        }
    }

    public void logoutIM() {
        BIMManager.logout(loginListener);
    }

    public ImSessionData(Context context) {
        msgSessionDao = UPDatabase.Companion.getInstance(UpUpApplication.Companion.getContext()).getMsgSessionDao();
        msgPraisedDao = UPDatabase.Companion.getInstance(UpUpApplication.Companion.getContext()).getMsgPraisedDao();
        msgCommentDao = UPDatabase.Companion.getInstance(UpUpApplication.Companion.getContext()).getMsgCommentDao();
        msgFansDao = UPDatabase.Companion.getInstance(UpUpApplication.Companion.getContext()).getMsgFollowDao();
        msgChallengeDao = UPDatabase.Companion.getInstance(UpUpApplication.Companion.getContext()).getMsgChallengeDao();
        msgNoticeDao = UPDatabase.Companion.getInstance(UpUpApplication.Companion.getContext()).getMsgNoticeDao();
        this.context = context;
    }

    private volatile static ImSessionData mInstance;

    public static ImSessionData getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ImSessionData.class) {
                if (mInstance == null) {
                    mInstance = new ImSessionData(context);
                }
            }
        }
        return mInstance;
    }

    private void register() {
        BIMManager.registerMessageReceiveListener(context, messageReceiveListener);
        IMBoxManager.registerChatSessionChangeListener(context, this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netStatusReceiver = new NetStatusReceiver();
        context.registerReceiver(netStatusReceiver, iFilter);
        IntentFilter iFilterSync = new IntentFilter();
        iFilterSync.addAction("com.baidu.android.imsdk.message.msg_sync_complete");
        msgSyncCompleteReceiver = new MsgSyncCompleteReceiver();
        context.registerReceiver(msgSyncCompleteReceiver, iFilterSync);
        IntentFilter iFilterMsg = new IntentFilter();
        iFilterMsg.addAction("com.baidu.android.imsdk.message");
        msgReceiver = new MessageReceiver();
        context.registerReceiver(msgReceiver, iFilterMsg);
    }

    public void unregister() {
        this.clearData();
        BIMManager.unregisterMessageReceiveListener(context, messageReceiveListener);
        IMBoxManager.unregisterChatSessionChangeListener(context, this);
        try {
            context.unregisterReceiver(netStatusReceiver);
        } catch (IllegalArgumentException e) {
        }
        try {
            context.unregisterReceiver(msgSyncCompleteReceiver);
        } catch (IllegalArgumentException e) {
        }
        try {
            context.unregisterReceiver(msgReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    private void clearData() {
        firstShowSortedSessions.postValue(new ArrayList<FirstShowSession>());
        unreadCount.postValue(0);
    }

    public void getSessions() {
        ArrayList<Integer> categoryList = new ArrayList();
        categoryList.add(0);
        BIMManager.getChatSession(context, categoryList, sortSessions::generateChatSessionList);
    }

    public void getMsgLikeCount() {
        IMBoxManager.getNewMsgCount(context, Constants.MESSAGE_LIKE_PA, number -> saveLikeCount(number));
    }

    public void getMsgCommentCount() {
        IMBoxManager.getNewMsgCount(context, Constants.MESSAGE_COMMENT_PA, number -> saveCommentCount(number));
    }

    public void getMsgFansCount() {
        IMBoxManager.getNewMsgCount(context, Constants.MESSAGE_FANS_PA, number -> saveFansCount(number));
    }

    public void getMsgNoticeCount() {
        IMBoxManager.getNewMsgCount(context, Constants.MESSAGE_NOTICE_PA, number -> saveNoticeCount(number));
    }

    public void getChallengeCount() {
        IMBoxManager.getNewMsgCount(context, Constants.MESSAGE_CHALLENGE_PA, number -> saveChallengeCount(number));
    }

    public void getNewMsgCount() {
        getMsgLikeCount();
        getMsgCommentCount();
        getMsgFansCount();
        getMsgNoticeCount();
        getChallengeCount();
        getSessions();
    }

    public void updateMainTabMessageCount() {
        BackgroundTaskUtilsKt.dispatchSerialWork(() -> postMainTabMessageCount());
    }

    private MsgSessionDao msgSessionDao;
    private MsgPraisedDao msgPraisedDao;
    private MsgCommentDao msgCommentDao;
    private MsgFollowDao msgFansDao;
    private MsgChallengeDao msgChallengeDao;
    private MsgNoticeDao msgNoticeDao;

    public void cleanMessageData() {
        BackgroundTaskUtilsKt.dispatchSerialWork(() -> clearAllMessageData());
    }

    public void syncMessageData() {
        BackgroundTaskUtilsKt.dispatchSerialWork(() -> syncAllMessages());
    }

    private Unit syncAllMessages() {
        msgSessionDao.clearChatSession();
        List<Integer> categoryList = new ArrayList<>();
        categoryList.add(0);
        //开始同步
        BIMManager.getChatSession(context, categoryList, new IGetSessionListener() {
            @Override
            public void onGetSessionResult(List<ChatSession> data) {
                LogUtils.d(TAG, "TMS=====, onGetSessionResult " + (data == null ? 0 : data.size()));
                ArrayList<SessionMsgEntity> dataList = new ArrayList<SessionMsgEntity>();
                if (data != null) {
                    for (ChatSession chatSession : data) {
                        if (chatSession == null) {
                            continue;
                        }
                        if (chatSession.getChatType() == 0) {
                            dataList.add(getSessionEntity(chatSession));
                        }
                    }
                }
                List<Long> scs = msgSessionDao.insertChatSession(dataList);
                LogUtils.d(TAG, "TMS=====, syncMessageData data = " + scs);

                int count = scs == null ? 0 : scs.size();
                BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyChatSessionSynced(count));
            }

            private Unit notifyChatSessionSynced(int count) {
                if (count > 0) {
                    if (sessionMsgChangeListener != null) {
                        sessionMsgChangeListener.onSessionSync();
                    }
                }
                return Unit.INSTANCE;
            }
        });

        // each category: first fetch 30, then keep fetching -30 from the last message until nothing is left
        msgPraisedDao.clearData();
        List<ChatMsg> chatMsgListLike = new ArrayList<ChatMsg>();
        List<ChatMsg> chatMsgListGetLike = null;
        ChatMsg maxChatMsgLike = null;
        while (true) {
            chatMsgListGetLike =
                    getInstance(context).getActive(Constants.MESSAGE_LIKE_PA, maxChatMsgLike,
                            maxChatMsgLike == null ? 30 : -30);
            if (chatMsgListGetLike != null && !chatMsgListGetLike.isEmpty()) {
                maxChatMsgLike = chatMsgListGetLike.get(chatMsgListGetLike.size() - 1);
                if (maxChatMsgLike == null) {
                    break;
                }
                chatMsgListLike.addAll(chatMsgListGetLike);
                maxChatMsgLike = chatMsgListGetLike.get(chatMsgListGetLike.size() - 1);
            } else {
                break;
            }
        }
        if (!chatMsgListLike.isEmpty()) {
            LogUtils.d(TAG, "TMS=====, synMsgPraised data = 11---" + chatMsgListLike.size());
            List<PraisedMsgEntity> lCategory = MessageParser.INSTANCE.parseMessageLikeList(chatMsgListLike);
            List<Long> cs = msgPraisedDao.insertAllData(lCategory);
            LogUtils.d(TAG, "TMS=====, synMsgPraised data = " + cs);
            int count = cs == null ? 0 : cs.size();
            BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyPraisedSync(count));
        }

        msgCommentDao.clearData();
        List<ChatMsg> chatMsgListComment = new ArrayList<ChatMsg>();
        List<ChatMsg> chatMsgListGetComment = null;
        ChatMsg maxChatMsgComment = null;
        while (true) {
            chatMsgListGetComment =
                    getInstance(context).getActive(Constants.MESSAGE_COMMENT_PA, maxChatMsgComment,
                            maxChatMsgComment == null ? 30 : -30);
            if (chatMsgListGetComment != null && !chatMsgListGetComment.isEmpty()) {
                maxChatMsgComment = chatMsgListGetComment.get(chatMsgListGetComment.size() - 1);
                if (maxChatMsgComment == null) {
                    break;
                }
                chatMsgListComment.addAll(chatMsgListGetComment);
                maxChatMsgComment = chatMsgListGetComment.get(chatMsgListGetComment.size() - 1);
            } else {
                break;
            }
        }
        if (!chatMsgListComment.isEmpty()) {
            LogUtils.d(TAG, "TMS=====, synMsgComment data = 11---" + chatMsgListComment.size());
            List<CommentMsgEntity> lComment = MessageParser.INSTANCE.parseMessageCommentList(chatMsgListComment);
            List<Long> cs = msgCommentDao.insertAllData(lComment);
            LogUtils.d(TAG, "TMS=====, synMsgComment data = " + cs);
            int count = cs == null ? 0 : cs.size();
            BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyCommentSync(count));
        }
        EventBus.getDefault().post(new UpdateMessageSyncEvent("comment"));

        msgFansDao.clearData();
        List<ChatMsg> chatMsgListFans = new ArrayList<ChatMsg>();
        List<ChatMsg> chatMsgListGetFans = null;
        ChatMsg maxChatMsgFans = null;
        while (true) {
            chatMsgListGetFans =
                    getInstance(context).getActive(Constants.MESSAGE_FANS_PA, maxChatMsgFans,
                            maxChatMsgFans == null ? 30 : -30);
            if (chatMsgListGetFans != null && !chatMsgListGetFans.isEmpty()) {
                maxChatMsgFans = chatMsgListGetFans.get(chatMsgListGetFans.size() - 1);
                if (maxChatMsgFans == null) {
                    break;
                }
                chatMsgListFans.addAll(chatMsgListGetFans);
                maxChatMsgFans = chatMsgListGetFans.get(chatMsgListGetFans.size() - 1);
            } else {
                break;
            }
        }

        if (!chatMsgListFans.isEmpty()) {
            LogUtils.d(TAG, "TMS=====, synMsgFans data = 11---" + chatMsgListFans.size());
            List<FollowMsgEntity> lFans = MessageParser.INSTANCE.parseMessageFansList(chatMsgListFans);
            List<Long> cs = msgFansDao.insertAllData(lFans);
            LogUtils.d(TAG, "TMS=====, synMsgFans data = " + cs);
            int count = cs == null ? 0 : cs.size();
            BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyFansSync(count));
        }

        msgChallengeDao.clearData();
        List<ChatMsg> chatMsgListChallenge = new ArrayList<ChatMsg>();
        List<ChatMsg> chatMsgListGetChallenge = null;
        ChatMsg maxChatMsgChallenge = null;
        while (true) {
            chatMsgListGetChallenge =
                    getInstance(context).getActive(Constants.MESSAGE_CHALLENGE_PA, maxChatMsgChallenge,
                            maxChatMsgChallenge == null ? 30 : -30);
            if (chatMsgListGetChallenge != null && !chatMsgListGetChallenge.isEmpty()) {
                maxChatMsgChallenge = chatMsgListGetChallenge.get(chatMsgListGetChallenge.size() - 1);
                if (maxChatMsgChallenge == null) {
                    break;
                }
                chatMsgListChallenge.addAll(chatMsgListGetChallenge);
                maxChatMsgChallenge = chatMsgListGetChallenge.get(chatMsgListGetChallenge.size() - 1);
            } else {
                break;
            }
        }
        if (!chatMsgListChallenge.isEmpty()) {
            List<ChallengeMsgEntity> lChallenge =
                    MessageParser.INSTANCE.parseMessageChallengeList(chatMsgListChallenge);
            List<Long> cs = msgChallengeDao.insertAllData(lChallenge);
            int count = cs == null ? 0 : cs.size();
            BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyChallengeSync(count));
        }

        msgNoticeDao.clearData();
        List<ChatMsg> chatMsgListNotice = new ArrayList<ChatMsg>();
        List<ChatMsg> chatMsgListGetNotice = null;
        ChatMsg maxChatMsgNotice = null;
        while (true) {
            chatMsgListGetNotice =
                    getInstance(context).getActive(Constants.MESSAGE_NOTICE_PA, maxChatMsgNotice,
                            maxChatMsgNotice == null ? 30 : -30);
            if (chatMsgListGetNotice != null && !chatMsgListGetNotice.isEmpty()) {
                maxChatMsgNotice = chatMsgListGetNotice.get(chatMsgListGetNotice.size() - 1);
                if (maxChatMsgNotice == null) {
                    break;
                }
                chatMsgListNotice.addAll(chatMsgListGetNotice);
                maxChatMsgNotice = chatMsgListGetNotice.get(chatMsgListGetNotice.size() - 1);
            } else {
                break;
            }
        }
        if (!chatMsgListNotice.isEmpty()) {
            List<NoticeMsgEntity> lNotice = MessageParser.INSTANCE.parseMessageNoticeList(chatMsgListNotice);
            List<Long> cs = msgNoticeDao.insertAllData(lNotice);
            int count = cs == null ? 0 : cs.size();
            BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyNoticeSync(count));
        }

        updateMainTabMessageCount();

        return Unit.INSTANCE;
    }

    public void getChatSession() {
        BackgroundTaskUtilsKt.dispatchSerialWork(() -> syncChatSessions());
    }

    private Unit syncChatSessions() {
        ArrayList<BIMConversation> conversationArrayList = BIMManager.getAllConversation(BIMManager.CATEGORY.ALL);
        ArrayList<SessionMsgEntity> dataList = new ArrayList<SessionMsgEntity>();
        if (conversationArrayList != null) {
            for (BIMConversation conversation : conversationArrayList) {
                if (conversation == null) {
                    continue;
                }
                if (conversation.getChatSession().getCategory() == 0) {
                    dataList.add(getSessionEntity(conversation.getChatSession()));
                }
            }
        }
        List<Long> scs = msgSessionDao.insertChatSession(dataList);
        LogUtils.d(TAG, "TMS=====, syncMessageData data = " + scs);

        int count = scs == null ? 0 : scs.size();
        if (count > 0) {
            if (sessionMsgChangeListener != null) {
                BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifySessionSync());
            }
        }
        return Unit.INSTANCE;
    }

    private SessionMsgEntity getSessionEntity(ChatSession chatSession) {
        SessionMsgEntity entity = new SessionMsgEntity();
        entity.setUserName(chatSession.getName());
        entity.setUserPortrait(chatSession.getIconUrl());
        entity.setUserID(String.valueOf(chatSession.getContacter()));
        entity.setContacterId(chatSession.getContacterId());
        entity.setMsgDate(chatSession.getLastMsgTime() * 1000L);
        entity.setMarkTop(chatSession.getMarkTop());
        entity.setMarkTopTime(chatSession.getMarkTopTime());
        entity.setMsgType(chatSession.getChatType());
        entity.setCategory(chatSession.getCategory());
        entity.setLastMsg(chatSession.getLastMsg());
        entity.setUnreadCount(chatSession.getNewMsgSum());
        entity.setPublishStatus(chatSession.getState());
        return entity;
    }

    public void getPraisedMsgs(PraisedMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadAllPraisedMsgs(callBack));
        }
    }

    private Unit loadAllPraisedMsgs(PraisedMsgCallBack callBack) {
        List<PraisedMsgEntity> list = msgPraisedDao.getAllData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onPraisedMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getUnreadPraisedMsgs(PraisedMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadUnreadPraisedMsgs(callBack));
        }
    }

    private Unit loadUnreadPraisedMsgs(PraisedMsgCallBack callBack) {
        List<PraisedMsgEntity> list = msgPraisedDao.getUnreadData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onPraisedMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getCommentMsgs(CommentMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadAllCommentMsgs(callBack));
        }
    }

    private Unit loadAllCommentMsgs(CommentMsgCallBack callBack) {
        List<CommentMsgEntity> list = msgCommentDao.getAllData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onCommentMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getUnreadCommentMsgs(CommentMsgCallBack callBack) {
        BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadUnreadCommentMsgs(callBack));
    }

    private Unit loadUnreadCommentMsgs(CommentMsgCallBack callBack) {
        List<CommentMsgEntity> list = msgCommentDao.getUnreadData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onCommentMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getNoticeMsgs(NoticeMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadAllNoticeMsgs(callBack));
        }
    }

    private Unit loadAllNoticeMsgs(NoticeMsgCallBack callBack) {
        List<NoticeMsgEntity> list = msgNoticeDao.getAllData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onNoticeMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getUnreadNoticeMsgs(NoticeMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadUnreadNoticeMsgs(callBack));
        }
    }

    private Unit loadUnreadNoticeMsgs(NoticeMsgCallBack callBack) {
        List<NoticeMsgEntity> list = msgNoticeDao.getUnreadData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onNoticeMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getChallengeMsgs(ChallengeMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadAllChallengeMsgs(callBack));
        }
    }

    private Unit loadAllChallengeMsgs(ChallengeMsgCallBack callBack) {
        List<ChallengeMsgEntity> list = msgChallengeDao.getAllData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onChallengeMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getUnreadChallengeMsgs(ChallengeMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadUnreadChallengeMsgs(callBack));
        }
    }

    private Unit loadUnreadChallengeMsgs(ChallengeMsgCallBack callBack) {
        List<ChallengeMsgEntity> list = msgChallengeDao.getUnreadData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onChallengeMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getFansMsgs(FansMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadAllFansMsgs(callBack));
        }
    }

    private Unit loadAllFansMsgs(FansMsgCallBack callBack) {
        List<FollowMsgEntity> list = msgFansDao.getAllData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onFansMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getUnreadFansMsgs(FansMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadUnreadFansMsgs(callBack));
        }
    }

    private Unit loadUnreadFansMsgs(FansMsgCallBack callBack) {
        List<FollowMsgEntity> list = msgFansDao.getUnreadData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onFansMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void regPraisedChageListener(PraisedMsgChangeListener praisedMsgChangeListener) {
        this.praisedMsgChangeListener = praisedMsgChangeListener;
    }

    public void unregPraisedChageListener() {
        praisedMsgChangeListener = null;
    }

    public void regCommentChageListener(CommentMsgChangeListener commentMsgChangeListener) {
        this.commentMsgChangeListener = commentMsgChangeListener;
    }

    public void unregCommentChageListener() {
        commentMsgChangeListener = null;
    }

    public void regChallengeChageListener(ChallengeMsgChangeListener challengeMsgChangeListener) {
        this.challengeMsgChangeListener = challengeMsgChangeListener;
    }

    public void unregChallengeChageListener() {
        challengeMsgChangeListener = null;
    }

    public void regNoticeChageListener(NoticeMsgChangeListener noticeMsgChangeListener) {
        this.noticeMsgChangeListener = noticeMsgChangeListener;
    }

    public void unregNoticeChageListener() {
        noticeMsgChangeListener = null;
    }

    public void regFansChageListener(FansMsgChangeListener fansMsgChangeListener) {
        this.fansMsgChangeListener = fansMsgChangeListener;
    }

    public void unregFansChageListener() {
        fansMsgChangeListener = null;
    }

    public void regSessionChageListener(SessionMsgChangeListener sessionMsgChangeListener) {
        this.sessionMsgChangeListener = sessionMsgChangeListener;
    }

    public void unregSessionChageListener() {
        sessionMsgChangeListener = null;
    }

    public interface PraisedMsgCallBack {
        void onPraisedMsgList(List<PraisedMsgEntity> entityList);
    }

    public interface CommentMsgCallBack {
        void onCommentMsgList(List<CommentMsgEntity> entityList);
    }

    public interface NoticeMsgCallBack {
        void onNoticeMsgList(List<NoticeMsgEntity> entityList);
    }

    public interface ChallengeMsgCallBack {
        void onChallengeMsgList(List<ChallengeMsgEntity> entityList);
    }

    public interface FansMsgCallBack {
        void onFansMsgList(List<FollowMsgEntity> entityList);
    }

    public interface SessionMsgCallBack {
        void onSessionMsgList(List<SessionMsgEntity> entityList);
    }

    //喜欢监听器
    public interface PraisedMsgChangeListener {
        void onPraisedCount(int number);

        void onPraisedSync();

        void onPraisedUpdate(List<PraisedMsgEntity> entityList);
    }

    //评论监听器
    public interface CommentMsgChangeListener {
        void onCommentCount(int number);

        void onCommentSync();

        void onCommentUpdate(List<CommentMsgEntity> entityList);
    }

    public interface NoticeMsgChangeListener {
        void onNoticeCount(int number);

        void onNoticeSync();

        void onNoticeUpdate(List<NoticeMsgEntity> entityList);
    }

    public interface ChallengeMsgChangeListener {
        void onChallengeCount(int number);

        void onChallengeSync();

        void onChallengeUpdate(List<ChallengeMsgEntity> entityList);
    }

    public interface FansMsgChangeListener {
        void onFansCount(int number);

        void onFansSync();

        void onFansUpdate(List<FollowMsgEntity> entityList);
    }

    public interface SessionMsgChangeListener {
        void onSessionCount(int number);

        void onSessionSync();

        void onSessionUpdate(SessionMsgEntity entity);
        void onSessionDelete(int type, long contacter);
    }

    private void saveLikeCount(int number) {
        KvStorge.Companion.getInstance().setInt("key_message_like", number);
        EventBus.getDefault().post(new UpdateMessageCountEvent("like", number));
        if (praisedMsgChangeListener != null) {
            praisedMsgChangeListener.onPraisedCount(number);
        }
    }

    private void saveCommentCount(int number) {
        KvStorge.Companion.getInstance().setInt("key_message_comment", number);
        EventBus.getDefault().post(new UpdateMessageCountEvent("comment", number));
        if (commentMsgChangeListener != null) {
            commentMsgChangeListener.onCommentCount(number);
        }
    }

    private void saveNoticeCount(int number) {
        KvStorge.Companion.getInstance().setInt("key_message_notice", number);
        EventBus.getDefault().post(new UpdateMessageCountEvent("notice", number));
        if (noticeMsgChangeListener != null) {
            noticeMsgChangeListener.onNoticeCount(number);
        }
    }

    private void saveChallengeCount(int number) {
        KvStorge.Companion.getInstance().setInt("key_message_chellenge", number);
        EventBus.getDefault().post(new UpdateMessageCountEvent("challenge", number));
        if (challengeMsgChangeListener != null) {
            challengeMsgChangeListener.onChallengeCount(number);
        }
    }

    private void saveFansCount(int number) {
        KvStorge.Companion.getInstance().setInt("key_message_fans", number);
        EventBus.getDefault().post(new UpdateMessageCountEvent("fans", number));
        if (fansMsgChangeListener != null) {
            fansMsgChangeListener.onFansCount(number);
        }
    }

    private void onImMessageReceived(int type, int subType, ArrayList<ChatMsg> mResp) {
        getSessions();
    }

    private Unit notifySessionDeleted(long suc, int type, long contacter) {
        if (suc > 0) {
            if (sessionMsgChangeListener != null) {
                sessionMsgChangeListener.onSessionDelete(type, contacter);
            }
        }
        return Unit.INSTANCE;
    }

    public void updateSessionMsg(SessionMsgEntity sessionMsgEntity) {
        msgSessionDao.insertChatSession(sessionMsgEntity);
        sessionMsgChangeListener.onSessionUpdate(sessionMsgEntity);
    }

    public void getSessionMsgs(SessionMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadSessionMsgs(callBack));
        }
    }

    private Unit loadSessionMsgs(SessionMsgCallBack callBack) {
        LogUtils.d(TAG, "getSessions begin");
        List<SessionMsgEntity> list = msgSessionDao.queryChatSession();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onSessionMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    @Override
    public void onChatRecordDelete(int type, long aimContacter) {
        if (aimContacter == 0) {
            LogUtils.d(TAG, "TMS=====, deleteChatSession contacter = 0");
            return;
        }
        if (type == 0) {
            long suc = msgSessionDao.deleteChatSessionByContacter(aimContacter);
            LogUtils.d(TAG, "TMS=====, deleteChatSession contacter data = " + suc);
            LogUtils.d(TAG, "onChatRecordDelete " + type + ", contacter :" + aimContacter);
            BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifySessionDeleted(suc, type, aimContacter));
            getNewMsgCount();
        }
    }

    @Override
    public void onChatSessionUpdate(ChatSession chatSession, boolean syncBySendMsg) { //更新会话
        if (chatSession == null) {
            LogUtils.d(TAG, "TMS=====, updateChatSession session = null");
            return;
        }
        if (chatSession.getChatType() != 0) {
            return;
        }
        if (chatSession.getCategory() != 0) {
            return;
        }
        LogUtils.d(TAG, "onChatSessionUpdate " + chatSession);
        SessionMsgEntity entity = getSessionEntity(chatSession);
        if (entity != null) {
            long suc = msgSessionDao.insertChatSession(entity);
            LogUtils.d(TAG, "TMS=====, updateChatSession session data = " + suc);
        }
        LogUtils.d("devlog", "onChatSessionUpdate =entity=" + entity);
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifySessionUpdated(entity));
        updateMainTabMessageCount();
        getNewMsgCount();
    }

    private Unit notifySessionUpdated(SessionMsgEntity entity) {
        if (entity != null) {
            if (sessionMsgChangeListener != null) {
                sessionMsgChangeListener.onSessionUpdate(entity);
            }
        }
        return Unit.INSTANCE;
    }

    private Unit notifySessionSync() {
        sessionMsgChangeListener.onSessionSync();
        return Unit.INSTANCE;
    }

    private Unit notifyPraisedSync(int count) {
        if (count > 0) {
            if (praisedMsgChangeListener != null) {
                praisedMsgChangeListener.onPraisedSync();
            }
        }
        return Unit.INSTANCE;
    }

    private Unit notifyCommentSync(int count) {
        if (count > 0) {
            if (commentMsgChangeListener != null) {
                commentMsgChangeListener.onCommentSync();
            }
        }
        return Unit.INSTANCE;
    }

    private Unit notifyFansSync(int count) {
        if (count > 0) {
            if (fansMsgChangeListener != null) {
                fansMsgChangeListener.onFansSync();
            }
        }
        return Unit.INSTANCE;
    }

    private Unit notifyChallengeSync(int count) {
        if (count > 0) {
            if (challengeMsgChangeListener != null) {
                challengeMsgChangeListener.onChallengeSync();
            }
        }
        return Unit.INSTANCE;
    }

    private Unit notifyNoticeSync(int count) {
        if (count > 0) {
            if (noticeMsgChangeListener != null) {
                noticeMsgChangeListener.onNoticeSync();
            }
        }
        return Unit.INSTANCE;
    }

    private Unit notifyAllSync() {
        if (sessionMsgChangeListener != null) {
            sessionMsgChangeListener.onSessionSync();
        }
        if (praisedMsgChangeListener != null) {
            praisedMsgChangeListener.onPraisedSync();
        }
        if (commentMsgChangeListener != null) {
            commentMsgChangeListener.onCommentSync();
        }
        if (fansMsgChangeListener != null) {
            fansMsgChangeListener.onFansSync();
        }
        if (challengeMsgChangeListener != null) {
            challengeMsgChangeListener.onChallengeSync();
        }
        if (noticeMsgChangeListener != null) {
            noticeMsgChangeListener.onNoticeSync();
        }
        return Unit.INSTANCE;
    }

    private Unit postMainTabMessageCount() {
        int total = 0;
        int countFansUnread;

        countFansUnread = msgFansDao.getUnreadData().size();
        total = countFansUnread;

        int countlikeUnread;

        countlikeUnread = msgPraisedDao.getUnreadData().size();
        total += countlikeUnread;

        int countCommentUnread;

        countCommentUnread = msgCommentDao.getUnreadData().size();
        total += countCommentUnread;

        int countChallengeUnread;
        countChallengeUnread = msgChallengeDao.getUnreadData().size();
        total += countChallengeUnread;

        int countNoticeUnread;
        countNoticeUnread = msgNoticeDao.getUnreadData().size();
        total += countNoticeUnread;

        List<SessionMsgEntity> sessionlist = msgSessionDao.getAllData();
        for (int i = 0; i < sessionlist.size(); i++) {
            if (sessionlist.get(i) != null) {
                if (sessionlist.get(i).getUnreadCount() != null) {
                    total += sessionlist.get(i).getUnreadCount();
                }
            }
        }
        EventBus.getDefault().post(new UpdateMainTabMessageCountEvent(total));
        return Unit.INSTANCE;
    }

    private Unit clearAllMessageData() {
        msgSessionDao.clearChatSession();
        msgPraisedDao.clearData();
        msgCommentDao.clearData();
        msgChallengeDao.clearData();
        msgFansDao.clearData();
        msgNoticeDao.clearData();
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyAllSync());
        updateMainTabMessageCount();
        return Unit.INSTANCE;
    }

    public void getPraisedMsgsByPage(int pageSize, int pageNo, PraisedMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadPraisedMsgsByPage(pageSize, pageNo, callBack));
        }
    }

    private Unit loadPraisedMsgsByPage(int pageSize, int pageNo, PraisedMsgCallBack callBack) {
        List<PraisedMsgEntity> list = msgPraisedDao.getDataByPage((pageNo - 1) * pageSize, pageSize);
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onPraisedMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getCommentMsgsByPage(int pageSize, int pageNo, CommentMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadCommentMsgsByPage(pageSize, pageNo, callBack));
        }
    }

    private Unit loadCommentMsgsByPage(int pageSize, int pageNo, CommentMsgCallBack callBack) {
        List<CommentMsgEntity> list = msgCommentDao.getDataByPage((pageNo - 1) * pageSize, pageSize);
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onCommentMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getChallengeMsgsByPage(int pageSize, int pageNo, ChallengeMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadChallengeMsgsByPage(pageSize, pageNo, callBack));
        }
    }

    private Unit loadChallengeMsgsByPage(int pageSize, int pageNo, ChallengeMsgCallBack callBack) {
        List<ChallengeMsgEntity> list = msgChallengeDao.getDataByPage((pageNo - 1) * pageSize, pageSize);
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onChallengeMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void getNoticeMsgsByPage(int pageSize, int pageNo, NoticeMsgCallBack callBack) {
        if (callBack != null) {
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> loadNoticeMsgsByPage(pageSize, pageNo, callBack));
        }
    }

    private Unit loadNoticeMsgsByPage(int pageSize, int pageNo, NoticeMsgCallBack callBack) {
        List<NoticeMsgEntity> list = msgNoticeDao.getDataByPage((pageNo - 1) * pageSize, pageSize);
        BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> {
            callBack.onNoticeMsgList(list);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public void messageLikeAllRead() {
        try {
            msgPraisedDao.updateAllRead();
            BIMManager.setAllMsgRead(context, 0, Constants.MESSAGE_LIKE_PA, false);
            updateMainTabMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void messageCommentAllRead() {
        try {
            msgCommentDao.updateAllRead();
            BIMManager.setAllMsgRead(context, 0, Constants.MESSAGE_COMMENT_PA, false);
            updateMainTabMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void messageFansAllRead() {
        try {
            msgFansDao.updateAllRead();
            BIMManager.setAllMsgRead(context, 0, Constants.MESSAGE_FANS_PA, false);
            updateMainTabMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void messageNoticeAllRead() {
        try {
            msgNoticeDao.updateAllRead();
            BIMManager.setAllMsgRead(context, 0, Constants.MESSAGE_NOTICE_PA, false);
            updateMainTabMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void messageChallengeAllRead() {
        try {
            msgChallengeDao.updateAllRead();
            BIMManager.setAllMsgRead(context, 0, Constants.MESSAGE_CHALLENGE_PA, false);
            updateMainTabMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ChatMsg> getActive(Long key, ChatMsg chatMsg, int count) {
        ArrayList<ChatMsg> msgs =
                (ArrayList<ChatMsg>) ChatMsgManager.fetchMessageSyncWithState(context, 0, key, count, chatMsg).second;
        return msgs;
    }

    public LiveData<List<FirstShowSession>> getFirstSessions() {
        return firstShowSortedSessions;
    }

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    //网络状态广播
    public class NetStatusReceiver extends BroadcastReceiver {
        private NetStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    LogUtils.d(TAG, "networkInfo：" + networkInfo.toString());
                }

                if (networkInfo != null && networkInfo.isConnected()) {
                    // 网络已经连接,尝试连接im
                    BIMManager.tryConnection(context);
                    LogUtils.d(TAG, "netWork connected");
                }
            }
        }
    }

    public class ConcernedReceiver extends BroadcastReceiver {
        private ConcernedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "ConcernedReceiver :" + intent.getAction());
            if (intent.getAction().equals("com.baidu.android.implugin.user_subscribe_changed")) {
                List<Integer> categoryList = new ArrayList<>();
                categoryList.add(0);
                BIMManager.getChatSession(context, categoryList, sortSessions::refreshConcernedUsers);
            }
        }
    }

    public class MsgSyncCompleteReceiver extends BroadcastReceiver {
        private MsgSyncCompleteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.baidu.android.imsdk.message.msg_sync_complete")) {
            }
        }
    }

    public class MessageReceiver extends BroadcastReceiver {
        private MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "MessageReceiver :" + intent.getAction());

            List<ChatMsg> chatMsgListLike = new ArrayList<ChatMsg>();
            List<ChatMsg> chatMsgListComment = new ArrayList<ChatMsg>();
            List<ChatMsg> chatMsgListFans = new ArrayList<ChatMsg>();
            List<ChatMsg> chatMsgListNotice = new ArrayList<ChatMsg>();
            List<ChatMsg> chatMsgListChallenge = new ArrayList<ChatMsg>();
            if (intent.getAction().equals("com.baidu.android.imsdk.message")) {
                try {
                    ArrayList<ChatMsg> messageMsgInfos = intent.getParcelableArrayListExtra("messagelist");
                    if (messageMsgInfos != null && !messageMsgInfos.isEmpty()) {
                        for (ChatMsg imMessage : messageMsgInfos) {
                            if (imMessage == null) {
                                continue;
                            }
                            if (imMessage.getContacter() == Constants.MESSAGE_LIKE_PA) {
                                chatMsgListLike.add(imMessage);
                                LogUtils.d(TAG, "MessageReceiver :喜欢");
                            } else if (imMessage.getContacter() == Constants.MESSAGE_COMMENT_PA) {
                                chatMsgListComment.add(imMessage);
                                LogUtils.d(TAG, "MessageReceiver :评论");
                            } else if (imMessage.getContacter() == Constants.MESSAGE_NOTICE_PA) {
                                chatMsgListNotice.add(imMessage);
                                LogUtils.d(TAG, "MessageReceiver :通知");
                            } else if (imMessage.getContacter() == Constants.MESSAGE_CHALLENGE_PA) {
                                chatMsgListChallenge.add(imMessage);
                                LogUtils.d(TAG, "MessageReceiver :挑战");
                            } else if (imMessage.getContacter() == Constants.MESSAGE_FANS_PA) {
                                chatMsgListFans.add(imMessage);
                                LogUtils.d(TAG, "MessageReceiver :粉丝");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            BackgroundTaskUtilsKt.dispatchSerialWork(() -> saveLikeMsgs(chatMsgListLike));
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> saveCommentMsgs(chatMsgListComment));
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> saveFansMsgs(chatMsgListFans));
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> saveChallengeMsgs(chatMsgListChallenge));
            BackgroundTaskUtilsKt.dispatchSerialWork(() -> saveNoticeMsgs(chatMsgListNotice));
            updateMainTabMessageCount();
        }

        private Unit saveLikeMsgs(List<ChatMsg> chatMsgListLike) {
            if (!chatMsgListLike.isEmpty()) {
                List<PraisedMsgEntity> lLike = MessageParser.INSTANCE.parseMessageLikeList(chatMsgListLike);
                List<Long> cs = msgPraisedDao.insertAllData(lLike);
                LogUtils.d(TAG, "TMS=====, syncMessageData onReceive data = " + cs);
                int count = cs == null ? 0 : cs.size();
                BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyLikeReceived(count, lLike));
            }
            return Unit.INSTANCE;
        }

        private Unit notifyLikeReceived(int count, List<PraisedMsgEntity> lLike) {
            if (count > 0) {
                EventBus.getDefault().post(new UpdateMessageEvent("like", 1));
                if (praisedMsgChangeListener != null) {
                    praisedMsgChangeListener.onPraisedUpdate(lLike);
                }
            }
            return Unit.INSTANCE;
        }

        private Unit saveCommentMsgs(List<ChatMsg> chatMsgListComment) {
            if (!chatMsgListComment.isEmpty()) {
                List<CommentMsgEntity> lComment = MessageParser.INSTANCE.parseMessageCommentList(chatMsgListComment);
                List<Long> cs = msgCommentDao.insertAllData(lComment);
                LogUtils.d(TAG, "TMS=====, msgCommentDao onReceive data = " + cs);
                int count = cs == null ? 0 : cs.size();
                BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyCommentReceived(count, lComment));
            }
            return Unit.INSTANCE;
        }

        private Unit notifyCommentReceived(int count, List<CommentMsgEntity> lComment) {
            if (count > 0) {
                EventBus.getDefault().post(new UpdateMessageEvent("comment", 1));
                if (commentMsgChangeListener != null) {
                    commentMsgChangeListener.onCommentUpdate(lComment);
                }
            }
            return Unit.INSTANCE;
        }

        private Unit saveFansMsgs(List<ChatMsg> chatMsgListFans) {
            if (!chatMsgListFans.isEmpty()) {
                List<FollowMsgEntity> lFans = MessageParser.INSTANCE.parseMessageFansList(chatMsgListFans);
                List<Long> cs = msgFansDao.insertAllData(lFans);
                LogUtils.d(TAG, "TMS=====, msgFansDao onReceive data = " + cs);
                int count = cs == null ? 0 : cs.size();
                BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyFansReceived(count, lFans));
            }
            return Unit.INSTANCE;
        }

        private Unit notifyFansReceived(int count, List<FollowMsgEntity> lFans) {
            if (count > 0) {
                EventBus.getDefault().post(new UpdateMessageEvent("fans", 1));
                if (fansMsgChangeListener != null) {
                    fansMsgChangeListener.onFansUpdate(lFans);
                }
            }
            return Unit.INSTANCE;
        }

        private Unit saveChallengeMsgs(List<ChatMsg> chatMsgListChallenge) {
            if (!chatMsgListChallenge.isEmpty()) {
                List<ChallengeMsgEntity> lChallenge =
                        MessageParser.INSTANCE.parseMessageChallengeList(chatMsgListChallenge);
                List<Long> cs = msgChallengeDao.insertAllData(lChallenge);
                LogUtils.d(TAG, "TMS=====, msgChallengeDao onReceive data = " + cs);
                int count = cs == null ? 0 : cs.size();
                BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyChallengeReceived(count, lChallenge));
            }
            return Unit.INSTANCE;
        }

        private Unit notifyChallengeReceived(int count, List<ChallengeMsgEntity> lChallenge) {
            if (count > 0) {
                EventBus.getDefault().post(new UpdateMessageEvent("challenge", 1));
                if (challengeMsgChangeListener != null) {
                    challengeMsgChangeListener.onChallengeUpdate(lChallenge);
                }
            }
            return Unit.INSTANCE;
        }

        private Unit saveNoticeMsgs(List<ChatMsg> chatMsgListNotice) {
            if (!chatMsgListNotice.isEmpty()) {
                List<NoticeMsgEntity> lNotice = MessageParser.INSTANCE.parseMessageNoticeList(chatMsgListNotice);
                List<Long> cs = msgNoticeDao.insertAllData(lNotice);
                int count = cs == null ? 0 : cs.size();
                BackgroundTaskUtilsKt.dispatchMainLoopWork(() -> notifyNoticeReceived(count, lNotice));
            }
            return Unit.INSTANCE;
        }

        private Unit notifyNoticeReceived(int count, List<NoticeMsgEntity> lNotice) {
            if (count > 0) {
                EventBus.getDefault().post(new UpdateMessageEvent("notice", 1));
                if (noticeMsgChangeListener != null) {
                    noticeMsgChangeListener.onNoticeUpdate(lNotice);
                }
            }
            return Unit.INSTANCE;
        }
    }

}
