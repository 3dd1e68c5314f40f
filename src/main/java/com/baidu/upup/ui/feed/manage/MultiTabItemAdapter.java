/*
 * Drives a tab-management list in which one RecyclerView shows a header for added tabs, the added
 * tabs, a header for recommended tabs, then the recommended tabs. Every row is indexed from two
 * backing lists that the caller passes in and that are edited in place. Tapping a recommended tab
 * moves it to the end of the added list. In edit mode, tapping a deletable added tab moves it to
 * the front of the recommended list, and dragging reorders added tabs through onItemsMove. A
 * single edit status is shared by all holders, and changing it calls every listener in a map keyed
 * by tab id, which redraws delete icons and swaps the header's Edit and Done buttons. Outside edit
 * mode, tapping an added tab posts a click event and finishes the Activity, and the caller can
 * later read isOperated and getLastAddedTabId.
 */
package com.baidu.upup.ui.feed.manage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.upup.R;
import com.baidu.upup.ui.feed.FeedUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Serves as the ItemTouchHelper's DragItemListener, so drag moves arrive in onItemsMove. Row
 * positions are computed from the current list sizes, so any change made to the lists from outside
 * needs a matching notify call to keep the rows in step.
 */
public class MultiTabItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    DragItemListener {

    /**
     * View type ids returned by getItemViewType. ADDED_ITEM and CAN_NOT_DELETE split the added
     * list by each item's canDelete flag, and CITY_ITEM is the fallback for any position outside
     * both groups.
     */
    public static final int TYPE_ADDED_HEADER = 0;
    public static final int TYPE_ADDED_ITEM = 1;
    public static final int TYPE_CAN_NOT_DELETE = 2;
    public static final int TYPE_RECOMMEND_HEADER = 5;
    public static final int TYPE_RECOMMEND_ITEM = 6;
    public static final int TYPE_CITY_HEADER = 7;
    public static final int TYPE_CITY_ITEM = 8;
    public static final String EXTRA_SHOW_TITLE_BAR_KEY = "showtitlebar";
    private static final String EXTRA_SHOW_TOOL_BAR_KEY = "showtoolbar";
    public static final String START_BROWSER_URL_KEY = "bdsb_light_start_url";

    private static final int LOCATION_CITY_MAX_LENGTH = 3;
    private List<MultiTabItemInfo> mRecommendTabs;
    private Context mContext;
    private ItemTouchHelper mItemTouchHelper;
    private boolean mIsOperated;
    private int mCityTabCount = 0;
    /**
     * Number of header rows counted in getItemCount. It starts at 3, and the constructor lowers it
     * to 2 while the city header is off, so the count is added + recommended + 2.
     */
    private int mHeadTitleCount = 3;
    private String mAnchorTabId;
    /**
     * Shared by every holder and listener. STATUS_EDIT shows delete icons and enables dragging and
     * deleting; STATUS_DONE makes a tap on an added tab open that tab.
     */
    private int mCurrentEditStatus = STATUS_DONE;
    /**
     * Holds one listener per key. Binding the same tab id again replaces the earlier listener, so
     * the map holds at most one entry per tab plus the added-header key.
     */
    private Map<String, OnEditableStatusChangeListener> mEditStatusChangeListenerMap = new HashMap<String, OnEditableStatusChangeListener>();
    private static final String EDIT_STATUS_CHANGE_ADDED_HEADER_KEY = "addedHeader";
    private List<MultiTabItemInfo> mAddedTabs;

    /**
     * Ids of tabs added from the recommended group, with the most recent on top. Deleting a tab
     * removes its id, and getLastAddedTabId reads the top and empties the stack.
     */
    private Stack<String> mNewAddedTabIds;
    /**
     * 分组头数量
     */
    private static final int DEFAULT_HEAD_TITLE_COUNT = 3;
    /**
     * 当前城市 tab 数量
     **/
    private static final int CITY_TAB_DEFAULT_COUNT = 0;
    private static final int ACTION_INTI_CITY_COUNT = 0;
    private static final int ACTION_ADD_CITY_TAB = 1;
    private static final int ACTION_DELETE_CITY_TAB = 2;
    private static final int STATUS_DONE = 0;
    private static final int STATUS_EDIT = 1;
    /**
     * Screen density, used to turn the 5dp drag threshold into pixels.
     */
    private float mDensity = 0;
    /** 拖动时记录上次的位置 */
    private int mLastX;
    /**
     * Together with mLastX, stores the touch-down point inside the touched row. These fields live
     * on the adapter, so all holders share one pair.
     */
    private int mLastY;

    private boolean mIsShowManagePageCityTitle = false;

    private static final int SHRINK_TEXT_SIZE_LENGTH = 4;

    /**
     * When true, the recommended header shows the alternate group name.
     */
    private boolean mUnAddedTabSort;

    private OnClickToFeedTabListener mJumpToFeedTabListener;


    /**
     * Called just before an added tab is opened and the screen finishes.
     */
    public interface OnClickToFeedTabListener {
        void onClickJumpToFeedTab();
    }

    /**
     * Keeps references to the given lists, so the caller's lists reflect every add, delete and
     * reorder made here. The context is later cast to Activity in jumpToFeedTab.
     */
    public MultiTabItemAdapter(Context context, List<MultiTabItemInfo> addedTabs,
                               List<MultiTabItemInfo> recommendTabs, ItemTouchHelper itemTouchHelper,
                               boolean unAddedTabSort) {
        mContext = context;
        mAddedTabs = addedTabs;
        mRecommendTabs = recommendTabs;
        mItemTouchHelper = itemTouchHelper;
        mUnAddedTabSort = unAddedTabSort;

        mNewAddedTabIds = new Stack<>();

        mDensity = mContext.getResources().getDisplayMetrics().density;

        // With the city header off, the header count falls from 3 to 2, which matches the two
        // header rows that getItemViewType produces.
        if (!mIsShowManagePageCityTitle) {
            // 默认去掉城市分组头
            mHeadTitleCount -= 1;
        }
    }

    /**
     * Both item groups share one layout, and the holder keeps the view type to choose its touch
     * and click behaviour. The recommended header's sub-title is picked here from whether any
     * recommended tabs remain, and onBindViewHolder refreshes it on later binds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_ADDED_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.multi_tab_added_item_header, parent, false);
            holder = new AddedTabHeaderViewHolder(view,
                    mContext.getResources().getString(R.string.multi_tab_manager_added_title),
                    mContext.getResources().getString(R.string.feed_manage_tab_click_to_channel));
        } else if (viewType == TYPE_ADDED_ITEM || viewType == TYPE_CAN_NOT_DELETE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.multi_tab_item, parent, false);
            holder = new MultiTabItemViewHolder(view, viewType);
        } else if (viewType == TYPE_RECOMMEND_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.multi_tab_un_added_item_header, parent, false);
            String subTitle = mContext.getResources().getString(R.string.multi_tab_manager_can_add_sub_title);
            if (mRecommendTabs == null || mRecommendTabs.size() == 0) {
                subTitle = mContext.getResources().getString(R.string.multi_tab_manager_sub_all_title);
            }
            String tabGroupName = mContext.getString(R.string.multi_tab_manager_recommend_tab_group_name);
            if (mUnAddedTabSort) {
                tabGroupName = mContext.getString(R.string.multi_tab_manager_recommend_tab_group_name_sort);
            }
            holder = new RecommendTabHeaderViewHolder(view,
                    mContext.getResources().getString(R.string.multi_tab_manager_can_add_title),
                    tabGroupName,
                    subTitle);
        } else if (viewType == TYPE_RECOMMEND_ITEM || viewType == TYPE_CITY_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.multi_tab_item, parent, false);
            holder = new MultiTabItemViewHolder(view, viewType);
        }
        return holder;
    }

    /**
     * A getMixLength above 4 selects the small size, otherwise the normal size. The dimension is
     * read in pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it a second time.
     */
    private void adJustTextSize(TextView textView, String title) {
        Context context = textView.getContext();
        int textSize;
        if (FeedUtil.getMixLength(title) > SHRINK_TEXT_SIZE_LENGTH) {
            textSize = context.getResources().getDimensionPixelSize(R.dimen.feed_multi_tab_manager_small_text_size);
        } else {
            textSize = context.getResources().getDimensionPixelSize(R.dimen.feed_multi_tab_manager_normal_text_size);
        }
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Layout by position, with A added tabs: 0 is the added header, 1..A are the added tabs (list
     * index = position - 1), A+1 is the recommended header, and the recommended tabs follow. For
     * example, with A = 3 and two recommended tabs, position 2 is added index 1, position 4 is the
     * recommended header, and positions 5 and 6 are the recommended tabs.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getAddedTabHeaderPos()) {
            return TYPE_ADDED_HEADER;
        } else if (position == getRecommendTabHeaderPos()) {
            return TYPE_RECOMMEND_HEADER;
        } else if (position > getAddedTabHeaderPos() && position <= (getAddedTabHeaderPos()
                + mAddedTabs.size())) {
            if (mAddedTabs.get(position - 1).canDelete) {
                return TYPE_ADDED_ITEM;
            } else {
                return TYPE_CAN_NOT_DELETE;
            }
        } else if (position > getRecommendTabHeaderPos() && position <= (getRecommendTabHeaderPos()
                + mRecommendTabs.size())) {
            return TYPE_RECOMMEND_ITEM;
        } else {
            // Reached only for positions past both groups.
            return TYPE_CITY_ITEM;  // location item
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current position rather than taken from the holder, so
        // each item is read from the list its position now falls in.
        final int type = getItemViewType(position);
        if (holder instanceof MultiTabItemViewHolder) {
            final MultiTabItemViewHolder itemHolder = (MultiTabItemViewHolder) holder;
            MultiTabItemInfo item = null;
            if (type == TYPE_ADDED_ITEM || type == TYPE_CAN_NOT_DELETE) {
                item = mAddedTabs.get(position - (getAddedTabHeaderPos() + 1));
            } else if (type == TYPE_RECOMMEND_ITEM) {
                item = mRecommendTabs.get(position - (getRecommendTabHeaderPos() + 1));
            }
            if (item != null) {
                initTitleView(itemHolder.mTitle, itemHolder.mViewType, item.mId);
                String title = item.mTitle;
                adJustTextSize(itemHolder.mTitle, title);
                initDeleteIcon(itemHolder, item, type);
                // 添加 delete icon 显示的监听器
                final MultiTabItemInfo finalItem = item;
                // Registering under the tab id means a later bind of the same tab replaces this
                // listener, so only that tab's newest holder reacts to edit-mode changes.
                addEditableStatusChangeListener(item.mId, new OnEditableStatusChangeListener() {
                    @Override
                    public void onEditableStatusChange() {
                        initDeleteIcon(itemHolder, finalItem, type);
                    }
                });
            }
        } else if (holder instanceof RecommendTabHeaderViewHolder) {
            RecommendTabHeaderViewHolder headerHolder = (RecommendTabHeaderViewHolder) holder;
            // check recommend tabs firstly
            if (mRecommendTabs == null || mRecommendTabs.size() == 0) {
                headerHolder.showHintText(
                        mContext.getString(R.string.multi_tab_manager_recommend_tab_all_added));
            } else {
                headerHolder.dismissHintText();
            }
            if (mRecommendTabs == null || mRecommendTabs.size() == 0) {
                headerHolder.updateDescTitle(
                        mContext.getString(R.string.multi_tab_manager_sub_all_title));
            } else {
                headerHolder.updateDescTitle(
                        mContext.getString(R.string.multi_tab_manager_can_add_sub_title));
            }
        }
    }

    /**
     * Only the headers are counted when either list is null.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mRecommendTabs == null || mAddedTabs == null) {
            count = mHeadTitleCount;
        } else {
            count = mRecommendTabs.size() + mAddedTabs.size() + mHeadTitleCount;
        }
        return count;
    }

    /**
     * Start and end are adapter positions. Positions 1..A map to added indices 0..A-1, and
     * anything past A is ignored, so recommended rows never reorder. For example, moving from 2 to
     * 3 takes index 1 out and inserts it at index 2, then notifyItemMoved shifts the rows without
     * rebinding them.
     */
    @Override
    public void onItemsMove(int start, int end) {
        if (start > mAddedTabs.size() || end > mAddedTabs.size()) {
            return; // 推荐的 item 不能参与拖动
        }
        MultiTabItemInfo item = mAddedTabs.remove(start - 1);
        mAddedTabs.add(end - 1, item);
        // Records that the caller's tab lists have changed.
        mIsOperated = true;
        notifyItemMoved(start, end);
    }

    /**
     * The anchor-tab check comes first, so the anchor tab is drawn bold in the current colour even
     * when it cannot be deleted.
     */
    private void initTitleView(TextView title, int type, String id) {
        if (TextUtils.equals(id, mAnchorTabId)) {
            title.setTextColor(mContext.getResources().getColor(R.color.feed_multi_tab_manager_item_text_current_color));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (type == TYPE_CAN_NOT_DELETE) {
            title.setTextColor(mContext.getResources().getColor(R.color.feed_multi_tab_manager_item_text_no_op_color));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.feed_multi_tab_manager_item_text_normal_color));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * The delete icon shows only for a deletable tab in the added group while in edit mode.
     * Recommended and city tabs never show it.
     */
    private void initDeleteIcon(MultiTabItemViewHolder holder, MultiTabItemInfo item, int type) {
        if (item.canDelete && type != TYPE_RECOMMEND_ITEM && type != TYPE_CITY_ITEM && mCurrentEditStatus != STATUS_DONE) {
            holder.mDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Header for the added group. Its Edit and Done buttons change the shared edit status, and
     * every registered listener, including this header's own, then updates its views.
     */
    public class AddedTabHeaderViewHolder extends BaseTabHeaderViewHolder implements View.OnClickListener {
        private TextView mMainTitle;
        public TextView mSubTitle;
        private TextView mEditBtn;
        private TextView mDoneBtn;

        public AddedTabHeaderViewHolder(View itemView, String mainTitle, String subTitle) {
            super(itemView);
            mMainTitle = (TextView)itemView.findViewById(R.id.feed_multi_tab_manager_main_title);
            mSubTitle = (TextView)itemView.findViewById(R.id.feed_multi_tab_manager_sub_title);
            mEditBtn = (TextView)itemView.findViewById(R.id.feed_multi_tab_edit_btn);
            mDoneBtn = (TextView)itemView.findViewById(R.id.feed_multi_tab_done_btn);
            updateItemUI();
            mMainTitle.setText(mainTitle);
            mSubTitle.setText(subTitle);
            // Starts in done mode: Done stays hidden until the status listener swaps the buttons.
            mDoneBtn.setVisibility(View.GONE);
            View divider = itemView.findViewById(R.id.feed_multi_tab_divider);
            divider.setVisibility(View.INVISIBLE);
            mEditBtn.setOnClickListener(this);
            mDoneBtn.setOnClickListener(this);
            // Registered under a fixed key, so a newly created added header replaces the previous
            // header's listener.
            setEditableStatusChangeListener();
        }

        private void updateItemUI() {
            mMainTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_header_main_title_color));
            mSubTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_header_sub_title_color));
            mEditBtn.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.feed_manage_tab_edit_btn_bg));
            mEditBtn.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_manage_tab_edit_btn_text_color));
            mDoneBtn.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.feed_manage_tab_done_btn_bg));
            mDoneBtn.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_manage_tab_done_btn_text_color));
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.feed_multi_tab_edit_btn) {
                editTabs();
            } else if (id == R.id.feed_multi_tab_done_btn) {
                editDone();
            }
        }

        /**
         * Only sets the status; the header's own listener swaps the buttons and the sub-title.
         */
        private void editTabs() {
            mCurrentEditStatus = STATUS_EDIT;
            notifyEditableStatusChanged();
        }

        private void editDone() {
            mCurrentEditStatus = STATUS_DONE;
            notifyEditableStatusChanged();
        }

        private void setEditableStatusChangeListener() {
            addEditableStatusChangeListener(EDIT_STATUS_CHANGE_ADDED_HEADER_KEY,
                    new OnEditableStatusChangeListener() {
                        @Override
                        public void onEditableStatusChange() {
                            // The sub-title switches between the drag-to-sort hint in edit mode
                            // and the tap-to-open hint otherwise.
                            if (mCurrentEditStatus == STATUS_EDIT) {
                                mEditBtn.setVisibility(View.GONE);
                                mDoneBtn.setVisibility(View.VISIBLE);
                                mSubTitle.setText(mContext.getResources()
                                        .getString(R.string.feed_manager_tab_drag_to_sort));
                            } else if (mCurrentEditStatus == STATUS_DONE) {
                                mDoneBtn.setVisibility(View.GONE);
                                mEditBtn.setVisibility(View.VISIBLE);
                                mSubTitle.setText(mContext.getResources()
                                        .getString(R.string.feed_manage_tab_click_to_channel));
                            }
                        }
                    });
        }
    }

    /**
     * Header for the recommended group. onBindViewHolder later switches its description and hint
     * as the group empties or refills.
     */
    public class RecommendTabHeaderViewHolder extends BaseTabHeaderViewHolder {
        private TextView mTitle;
        private TextView mDescTitle;
        private View mDivider;

        public RecommendTabHeaderViewHolder(View itemView, String mainTitle, String tabTitle, String desc) {
            super(itemView);
            mDivider = itemView.findViewById(R.id.feed_multi_tab_divider);
            mTitle = (TextView)itemView.findViewById(R.id.feed_multi_tab_manager_title);
            mDescTitle = (TextView)itemView.findViewById(R.id.feed_multi_tab_manager_desc_title);
            mDivider.setBackgroundColor(mContext.getResources().getColor(R.color.feed_multi_tab_manager_header_divider_color));
            mTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_header_main_title_color));
            mDescTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_header_sub_title_color));
            mTitle.setText(mainTitle);
            // mTabGroupName comes from the base holder and is used here without a null check, so
            // this header's layout needs the group-name view.
            mTabGroupName.setText(tabTitle);
            mDescTitle.setText(desc);
        }

        public void updateDescTitle(String desc) {
            if (mDescTitle != null) {
                mDescTitle.setText(desc);
            }
        }
    }

    /**
     * Shared header base. The group-name and hint views are looked up by id and null-checked, so
     * header layouts without them still work.
     */
    public class BaseTabHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView mTabGroupName;
        public TextView mHintText;

        public BaseTabHeaderViewHolder(View itemView) {
            super(itemView);
            mTabGroupName = (TextView)itemView.findViewById(R.id.feed_multi_tab_manager_tab_group_name);
            mHintText = (TextView)itemView.findViewById(R.id.feed_multi_tab_manager_hint_text);
            if (mTabGroupName != null) {
                mTabGroupName.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_group_title_color));
            }
            if (mHintText != null) {
                mHintText.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_hint_text_color));
            }
        }

        public void dismissHintText() {
            if (mHintText != null) {
                mHintText.setVisibility(View.GONE);
            }
        }

        public void showHintText(String hint) {
            if (mHintText != null) {
                mHintText.setVisibility(View.VISIBLE);
                mHintText.setText(hint);
            }
        }
    }

    public class CityTabHeaderViewHolder extends BaseTabHeaderViewHolder {
        private TextView mDescTitle;
        private View mDescContainer;

        public CityTabHeaderViewHolder(View itemView, String title, String desc) {
            super(itemView);
        }
    }

    /**
     * Holder for every tab row. mViewType is fixed when the holder is created, and since recycling
     * is done per view type, it matches the group of the row it is bound to.
     */
    public class MultiTabItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public ImageView mDelete;
        public ImageView mNewTip;
        public ImageView mMarkIcon;
        private int mViewType;
        public View mContainer;
        public GradientDrawable mItemBg;

        public MultiTabItemViewHolder(View itemView, int viewType) {
            super(itemView);
            mViewType = viewType;
            mTitle = (TextView)itemView.findViewById(R.id.feed_multi_tab_item_title);
            mNewTip = (ImageView)itemView.findViewById(R.id.feed_multi_tab_item_new_tip);
            mMarkIcon = (ImageView)itemView.findViewById(R.id.multi_tab_mark_icon);
            mMarkIcon.setVisibility(View.GONE);
            mNewTip.setVisibility(View.GONE);
            mNewTip.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.navigation_item_new_dot));
            mDelete = (ImageView)itemView.findViewById(R.id.feed_multi_tab_item_delete);
            mDelete.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.navigation_edit_item_delete));
            mContainer = itemView.findViewById(R.id.feed_multi_tab_item_container);
            // Each holder gets its own rounded background drawable.
            initBgDrawable(mTitle);
            mContainer.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A position below zero means the row is no longer bound to an adapter
                    // position, for example while it is being removed, so the event is ignored.
                    if (getAdapterPosition() < 0) {
                        return false;
                    }
                    if (mViewType == TYPE_ADDED_ITEM) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                mLastX = (int) event.getX();
                                mLastY = (int) event.getY();
                                // On touch-down an added tab dims and stops the parent from
                                // intercepting, so the list does not scroll while a drag may still
                                // start.
                                mContainer.setAlpha(0.2f);
                                mContainer.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                final int x = (int) event.getX();
                                final int y = (int) event.getY();
                                Rect frame = new Rect();
                                mContainer.getLocalVisibleRect(frame);
                                // Once the finger leaves the visible part of the row, the parent
                                // may intercept again and scroll.
                                if (!frame.contains(x, y)) {
                                    mContainer.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                // A drag starts only in edit mode and after the finger moves more
                                // than 5dp from the touch-down point on either axis; at density 3
                                // that is more than 15 pixels.
                                if (mCurrentEditStatus == STATUS_EDIT
                                        && (Math.abs(mLastX - x) > (mDensity * 5)
                                        || Math.abs(mLastY - y) > (mDensity * 5))) {
                                    mItemTouchHelper.startDrag(MultiTabItemViewHolder.this);
                                    // Releases the parent again once the drag has been handed to
                                    // the ItemTouchHelper.
                                    mContainer.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                mContainer.setAlpha(1f);
                                // Restores the normal text colour on release, which for an added
                                // tab also replaces the anchor or no-op colour set by
                                // initTitleView until the next bind.
                                mTitle.setTextColor(mTitle.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_normal_color));
                                mContainer.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    } else if (mViewType == TYPE_RECOMMEND_ITEM || mViewType == TYPE_CITY_ITEM) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                mContainer.setAlpha(0.2f);
                                mTitle.setTextColor(mTitle.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_pressed_color));
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                mLastX = (int) event.getX();
                                mLastY = (int) event.getY();
                                mContainer.setAlpha(1f);
                                mTitle.setTextColor(mTitle.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_normal_color));
                                break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so the click and long-click
                    // listeners still receive it.
                    return false;
                }
            });
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos < 0) {
                        return;
                    }
                    // City tabs match no case and do nothing on tap.
                    switch (mViewType) {
                        case TYPE_ADDED_ITEM:
                            // Set even when the tap only opens the tab.
                            mIsOperated = true;
                            if (mCurrentEditStatus == STATUS_EDIT) {
                                deleteItems(pos);
                            } else if (mCurrentEditStatus == STATUS_DONE) {
                                jumpToFeedTab(pos);
                            }
                            break;
                        case TYPE_CAN_NOT_DELETE:
                            // Non-deletable tabs open only in done mode; in edit mode their tap is
                            // ignored.
                            if (mCurrentEditStatus == STATUS_DONE) {
                                jumpToFeedTab(pos);
                            }
                            break;
                        case TYPE_RECOMMEND_ITEM:
                            mIsOperated = true;
                            // Recommended tabs are added on tap whatever the edit status is.
                            addRecommendItems(pos);
                            break;
                    }
                }
            });

            mContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press enters edit mode, and returning true consumes it so no click
                    // follows.
                    if (mCurrentEditStatus != STATUS_EDIT) {
                        mCurrentEditStatus = STATUS_EDIT;
                        notifyEditableStatusChanged();
                    }
                    return true;
                }
            });
        }

        /**
         * Works on the adapter position of the tapped row. For example, with 3 added tabs the
         * recommended header is at 4, and tapping position 6 takes recommended index 1 and appends
         * it as added index 3. It then moves the row from 6 to 4, which is its new adapter
         * position, while the header shifts down to 5.
         */
        private void addRecommendItems(int pos) {
            if (!(pos > (getRecommendTabHeaderPos()) && pos <= (getRecommendTabHeaderPos() + mRecommendTabs.size()))) {
                return;
            }
            int targetPos = pos - (getRecommendTabHeaderPos() + 1); // 转换到实际项目的索引（未添加，推荐中）
            if (targetPos > mRecommendTabs.size() - 1 || targetPos < 0) {
                return;
            }
            MultiTabItemInfo item = mRecommendTabs.get(targetPos);
            mRecommendTabs.remove(targetPos);
            mAddedTabs.add(item);
            mNewAddedTabIds.push(item.mId);
            notifyItemMoved(pos, mAddedTabs.size());
            // When the last recommended tab leaves, the header is rebound so it shows the
            // all-added hint and description.
            if (mRecommendTabs.size() == 0) {
                notifyItemChanged(getRecommendTabHeaderPos());
            }
            if (allTabAdded()) {
                notifyItemChanged(getRecommendTabHeaderPos());
            }
        }

        private boolean allTabAdded() {
            return mRecommendTabs.size() == 0;
        }

        /**
         * For example, with 4 added tabs, tapping position 2 removes added index 1 and puts it at
         * recommended index 0. It then moves the row to position 5, which is the first recommended
         * row once the header has shifted from 5 to 4.
         */
        private void deleteItems(int pos) {
            int targetPos = pos - 1; // 把坐标转成已添加项目的索引
            if (targetPos > mAddedTabs.size() - 1 || targetPos < 0) {
                return;
            }
            MultiTabItemInfo item = mAddedTabs.get(targetPos);
            // Non-deletable tabs stay in the added group even if a click reaches this point.
            if (!item.canDelete) {
                return;
            }
            mAddedTabs.remove(targetPos);
            // Drops the tab's id from the stack of added ids, so getLastAddedTabId does not return
            // a tab that has been removed.
            mNewAddedTabIds.remove(item.mId);
            mRecommendTabs.add(0, item);
            notifyItemMoved(pos, getRecommendTabHeaderPos() + 1);
            // Rebinds the header so the all-added hint is hidden and the description switches
            // back.
            if (mRecommendTabs.size() != 0) {
                notifyItemChanged(getRecommendTabHeaderPos());
            }
        }

        private void initBgDrawable(TextView itemView) {
            mItemBg = new GradientDrawable();
            mItemBg.setCornerRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.multi_tab_manager_item_corner_radius));
            mItemBg.setColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_bg_color));
            itemView.setBackground(mItemBg);
        }
    }

    /**
     * Converts the adapter position to an added index, calls the optional listener, and posts a
     * MultiTabItemClickEvent carrying the index and id through the event bus. It then finishes the
     * hosting screen, so mContext must be an Activity or the cast throws ClassCastException.
     */
    private void jumpToFeedTab(int pos) {
        int targetPos = pos - 1; // 把坐标转成已添加项目的索引
        if (targetPos > mAddedTabs.size() - 1 || targetPos < 0) {
            return;
        }
        if (mJumpToFeedTabListener != null) {
            mJumpToFeedTabListener.onClickJumpToFeedTab();
        }

        MultiTabItemInfo item = mAddedTabs.get(targetPos);
        String id = item.mId;
        MultiTabItemClickEvent event = new MultiTabItemClickEvent(targetPos, id);
        EventBusWrapper.post(event);
        ((Activity)mContext).finish();
    }

    /**
     * The added header always sits at position 0, which is why added indices are position - 1
     * throughout.
     */
    private int getAddedTabHeaderPos() {
        return 0;
    }

    /**
     * Sits just after the added tabs: with 3 added tabs it is at 4, and with a null added list it
     * is at 1.
     */
    private int getRecommendTabHeaderPos() {
        return (mAddedTabs != null ? mAddedTabs.size() : 0)
                + getAddedTabHeaderPos() + 1;
    }

    /**
     * Returns the id of the most recently added tab that is still in the added group, then empties
     * the stack, so a second call returns null until another tab is added.
     */
    public String getLastAddedTabId() {
        String id = null;
        if (mNewAddedTabIds.size() > 0) {
            id = mNewAddedTabIds.peek();
            mNewAddedTabIds.clear();
        }
        return id;
    }

    /**
     * Becomes true after any drag, add, delete or tap on an added tab, and no shown code resets
     * it.
     */
    public boolean isOperated() {
        return mIsOperated;
    }

    /**
     * The matching tab is drawn bold in the current colour on its next bind.
     */
    public void setAnchorTabId(String id) {
        mAnchorTabId = id;
    }

    public void setJumpToFeedTabListener(OnClickToFeedTabListener listener) {
        mJumpToFeedTabListener = listener;
    }

    /**
     * Implemented by each tab row and by the added header; all of them run on every edit-mode
     * change.
     */
    public interface OnEditableStatusChangeListener {
        void onEditableStatusChange();
    }

    /**
     * Empty ids and null listeners are ignored, and a repeated id replaces the earlier listener.
     */
    private void addEditableStatusChangeListener(String id, OnEditableStatusChangeListener listener) {
        if (TextUtils.isEmpty(id) || listener == null) {
            return;
        }
        mEditStatusChangeListenerMap.put(id, listener);
    }

    /**
     * Called after mCurrentEditStatus changes. Each listener reads the status itself, so the
     * status must be set before this call.
     */
    private void notifyEditableStatusChanged() {
        for (OnEditableStatusChangeListener listener : mEditStatusChangeListenerMap.values()) {
            listener.onEditableStatusChange();
        }
    }

    /**
     * Scans from the end, so when ids repeat the last match is removed and returned. Returns null
     * for a null or empty list, an empty id, or no match.
     */
    private MultiTabItemInfo removeTab(List<MultiTabItemInfo> tabs, String id) {
        if (tabs == null || tabs.size() == 0 || TextUtils.isEmpty(id)) {
            return null;
        }
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(tabs.get(i).mId, id)) {
                MultiTabItemInfo item = tabs.get(i);
                tabs.remove(i);
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first tab whose id equals id, compared with TextUtils.equals, so a null id
     * matches a tab whose id is null. Returns null when the list is null or empty or has no match.
     */
    private MultiTabItemInfo getTabById(List<MultiTabItemInfo> tabs, String id) {
        if (tabs == null || tabs.size() <= 0) {
            return null;
        }
        Iterator<MultiTabItemInfo> iterator = tabs.iterator();

        MultiTabItemInfo tabInfo;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            tabInfo = iterator.next();
        } while(!TextUtils.equals(tabInfo.mId, id));

        return tabInfo;
    }
}
