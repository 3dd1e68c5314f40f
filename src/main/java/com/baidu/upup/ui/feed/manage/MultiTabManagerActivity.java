/*
 * Full-screen tab manager that loads the added and recommended tab lists from TabManager and shows
 * them in a four-column grid through MultiTabItemAdapter. The user reorders added tabs by
 * dragging, and MultiTabItemDragHelperCallback passes each move to the adapter. Back, the close
 * button and the adapter's jump-to-tab callback all run saveData. It saves both lists only if the
 * adapter reports a change, then posts a MultiTabUpdateEvent naming the tab to show. onCreate
 * parses the intent and loads the lists before initViews, because the adapter is built from
 * mAddedTabs, mRecommendTabs and mAnchorTabId.
 */
package com.baidu.upup.ui.feed.manage;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.appframework.ActionBarBaseActivity;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.config.eventmessage.CommonEventMessage;
import com.baidu.upup.R;
import com.baidu.upup.ui.feed.TabManager;

import java.util.ArrayList;
import java.util.List;

public class MultiTabManagerActivity extends ActionBarBaseActivity {

    private static final String KEY_LOCATION = "location";
    private static final String KEY_CITY_LIST = "citylist";

    private static final int SPAN_COUNT = 4;
    private static final long ANIM_TIME = 350;

    private RecyclerView mMultiTabManagerView;
    private List<MultiTabItemInfo> mAddedTabs;
    private List<MultiTabItemInfo> mRecommendTabs;
    /**
     * A shallow snapshot of the added tabs taken at load time; getNotUsedTabs compares against it
     * by id. new ArrayList copies only references, so the items themselves are shared with
     * mAddedTabs.
     */
    private List<MultiTabItemInfo> mOriginalAddedTabs;

    private MultiTabItemAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private String mAnchorTabId;

    private boolean mRecommendTabSort = false;

    @Override
    public void onBackPressed() {
        // Saves before finishing, so leaving by system back keeps the changes.
        saveData();
        finish();
    }

    @Override
    public void onActionBarBackPressed() {
        saveData();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAnimation();
        super.onCreate(savedInstanceState);
        parseIntentParams();
        setContentView(R.layout.multi_tab_manager_layout);
        initData();
        initViews();
    }

    private void setAnimation() {
        BaseActivity.setNextPendingTransition(
                R.anim.slide_in_from_bottom,
                R.anim.hold,
                R.anim.hold,
                R.anim.slide_out_to_bottom);
    }

    private void parseIntentParams() {
        Intent intent = getIntent();
        // Without an intent or extras the anchor is "0". Extras lacking a non-empty current_tab_id
        // leave it null, which getTabPositionById maps to position 0.
        if (intent == null) {
            mAnchorTabId = "0";
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null){
            mAnchorTabId = "0";
            return;
        }
        String anchorTabId = bundle.getString("current_tab_id");
        if(!TextUtils.isEmpty(anchorTabId)) {
            mAnchorTabId = anchorTabId;
        }
    }

    private void initData() {
        TabManager tabManager = TabManager.INSTANCE;
        mAddedTabs = tabManager.getCurrentTabs();
        mOriginalAddedTabs = new ArrayList<>(mAddedTabs);
        mRecommendTabs = tabManager.getCurrentUnAddedTabs();
    }

    private void initViews() {
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftFirstViewVisibility(false);
            getBdActionBar().setRightMenuVisibility(View.VISIBLE);
            getBdActionBar().findViewById(R.id.titlebar_right_menu).setBackgroundResource(0);
            getBdActionBar().setRightMenuImageSrc(R.drawable.multi_tab_manager_close_selector);

            setActionBarTitle(getResources().getString(R.string.multi_tab_manager_title));

            getBdActionBar().setTitleBarTitleSize(getResources().getDimensionPixelOffset(R.dimen.dimens_16dp));
            final TextView titleTV = (TextView) getBdActionBar().findViewById(R.id.title_text_center);
            titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // The right menu works as a close button, taking the same save-and-finish path as
            // back.
            getBdActionBar().findViewById(R.id.titlebar_right_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionBarBackPressed();
                }
            });
        }

        mMultiTabManagerView = (RecyclerView)findViewById(R.id.feed_multi_tab_manager_view);

        mLayoutManager = new GridLayoutManager(this, SPAN_COUNT, RecyclerView.VERTICAL, false);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every position takes one span until mAdapter is assigned further down in
                // initViews.
                int spanSize = 1;
                if(mAdapter != null) {
                    int itemType = mAdapter.getItemViewType(position);
                    // view types 0, 7 and 5 are full-width rows
                    if(itemType == 0 ||  itemType == 7
                            || itemType == 5) {
                        spanSize = SPAN_COUNT;
                    }
                }
                return spanSize;
            }
        });

        mMultiTabManagerView.setHasFixedSize(true);
        // With touch splitting off, a second finger cannot act on another tab while one is being
        // touched.
        mMultiTabManagerView.setMotionEventSplittingEnabled(false);
        mMultiTabManagerView.setLayoutManager(mLayoutManager);
        mMultiTabManagerView.setBackgroundColor(getResources().getColor(R.color.feed_multi_tab_manager_bg_color));

        MultiTabItemDragHelperCallback callback = new MultiTabItemDragHelperCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);


        // The callback disables long-press drag, so drags depend on startDrag being called on this
        // touchHelper.
        mAdapter = new MultiTabItemAdapter(this, mAddedTabs, mRecommendTabs, touchHelper, false);
        mAdapter.setAnchorTabId(mAnchorTabId);
        mAdapter.setJumpToFeedTabListener(new MultiTabItemAdapter.OnClickToFeedTabListener() {
            @Override
            public void onClickJumpToFeedTab() {
                // Jumping to a tab saves and posts the update event; finish is not called here.
                saveData();
            }
        });
        mMultiTabManagerView.setAdapter(mAdapter);

        mMultiTabManagerView.addItemDecoration(new MultiTabItemDecoration(this));

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setMoveDuration(ANIM_TIME);
        mMultiTabManagerView.setItemAnimator(itemAnimator);

        touchHelper.attachToRecyclerView(mMultiTabManagerView);

        // Drag moves reach the adapter only once this listener is set.
        callback.setDragItemListener(mAdapter);

        setEnableSliding(false);
    }

    private boolean isNeedSaveData() {

        // The adapter's isOperated flag alone decides, so opening and closing without an edit
        // writes nothing.
        boolean needSave = mAdapter.isOperated();

        return needSave;

    }

    private void saveData() {

        if (!isNeedSaveData()){
            return;
        }

        TabManager tabManager = TabManager.INSTANCE;
        TabManager.saveTabs(mAddedTabs, mRecommendTabs, tabManager.getCurrentTabsJSONVersion(), true);
        clearNotUsedTabDataManager();

        CommonEventMessage msg = new MultiTabUpdateEvent(1);

        /**
         * 跳回最后添加的频道,没有则按照锚点频道
         */
        int pos = getTabPositionById(getLastOperateTabId());
        // Example: with added tabs [A, B, C] and C added last, pos is 2 and obj becomes the id at
        // index 2 of the freshly read tab list. An id that is not found gives 0, the first tab.
        msg.arg0 = pos;
        List<MultiTabItemInfo> mCurrentTabsWithId = tabManager.getCurrentTabs();
        // If TabManager returns null here, the tabs are already saved but no event is posted.
        if (mCurrentTabsWithId == null) {
            return;
        }
        // A pos beyond the re-read list posts the event with obj left unset.
        if (pos < mCurrentTabsWithId.size()) {
            msg.obj = mCurrentTabsWithId.get(pos).mId;
        }
        EventBusWrapper.post(msg);

    }

    private String getLastOperateTabId() {
        String lastOperateTabId = mAdapter.getLastAddedTabId();
        return TextUtils.isEmpty(lastOperateTabId) ? mAnchorTabId : lastOperateTabId;
    }

    private void clearNotUsedTabDataManager() {
    }

    private String formatDiffData(ArrayList<String> list) {
        // Example: ["3", "8"] becomes "3|8"; null or empty input gives "".
        if(list != null && list.size() > 0) {
            return TextUtils.join("|",list);
        }
        return "";
    }

    private ArrayList<String> getNewTabIdList(List<MultiTabItemInfo> list) {
        // Null or empty input returns null, not an empty list. Null items and empty ids are
        // skipped.
        if(list != null && list.size() > 0) {
            ArrayList<String> newList = new ArrayList<String>();
            for(MultiTabItemInfo info : list) {
                if(info != null && !TextUtils.isEmpty(info.mId)) {
                    newList.add(info.mId);
                }
            }
            return newList;
        }
        return null;
    }

    /**
     * Returns tabs present at load time whose id no longer appears among the added tabs, matched
     * by id with a nested scan.
     */
    private List<MultiTabItemInfo> getNotUsedTabs() {
        List<MultiTabItemInfo> list = new ArrayList<>();
        for(MultiTabItemInfo info : mOriginalAddedTabs) {
            boolean exited = false;
            for(MultiTabItemInfo informationTabsModelWithId : mAddedTabs) {
                if(TextUtils.equals(info.mId, informationTabsModelWithId.mId)) {
                    exited = true;
                    break;
                }
            }
            if(!exited) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * An empty id or one not among the added tabs gives 0, the first tab.
     */
    private int getTabPositionById(String tabId) {
        if(TextUtils.isEmpty(tabId)) {
            return 0;
        }
        int i = 0;
        for(MultiTabItemInfo itemInfo : mAddedTabs) {
            if(TextUtils.equals(itemInfo.mId, tabId)) {
                return i;
            }
            i++;
        }
        return 0;
    }
}
