/*
 * Shows a dialog as a full-screen Activity whose content comes from a Builder handed over through
 * a static map. Builder.show stores itself in sBuilderMap under a key made from the launch Intent
 * and puts that key into the Intent. onCreate inflates the layout, takes the builder back out of
 * the map, and records it in sBuilderSet. It then binds the views, copies the builder's title,
 * icon, message, view and buttons onto them, and applies colors and backgrounds in show. Button
 * clicks call the builder's listener, then dismiss, which fires the dismiss listener and finishes;
 * onDestroy releases the builder and drops it from sBuilderSet.
 */
package com.baidu.searchbox.wordscommand.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.ext.widget.dialog.BoxScrollView;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.widget.ImmersionHelper;
import com.baidu.searchbox.wordscommand.R;
import com.baidu.searchbox.wordscommand.runtime.WordCommandRuntime;

import java.util.HashMap;
import java.util.HashSet;

/**
 * This class is an extensible and powerful Dialog for Activity
 */
public class ExtensibleActivityDialog extends FragmentActivity implements DialogInterface {
    /**
     * Read from WordCommandRuntime.DEBUG when the class loads; it guards every Log.d call in this
     * file, including those inside Builder.
     */
    private static boolean DEBUG = WordCommandRuntime.DEBUG;
    private static final String TAG = "ExtensibleActivityDialog";
    /**
     * Intent extra name under which Builder.show passes the sBuilderMap key and initBuilder reads
     * it back.
     */
    public static final String KEY_FOR_BUILDER = "BOX_ACTIVITY_DIALOG_FOR_BUILDER";
    public LinearLayout mMessageContent;
    public TextView mTitle;
    public TextView mMessage;
    public TextView mPositiveButton;
    public TextView mNegativeButton;
    public TextView mNeutralButton;
    public FrameLayout mDialogContent;
    public ImageView mIcon;
    public RelativeLayout mDialogLayout;
    public View mDivider2;
    public View mDivider3;
    public View mDivider4;
    public BoxScrollView mScrollView;
    public LinearLayout mBtnPanelLayout;
    /**
     * Height in pixels of the button panel, read in initViews and used by setMessage and setView
     * when they re-anchor mBtnPanelLayout.
     */
    public int mBtnHeight;
    /**
     * Builder claimed from sBuilderMap in initBuilder; null before that, and it stays null if the
     * key was missing or already taken.
     */
    public Builder mBuilder;
    /**
     * Created lazily by post and bound to the main looper.
     */
    public Handler mHandler;

    /**
     * Cancel the dialog.
     */
    public void cancel() {
        // Only the cancel listener runs here; unlike dismiss, the dismiss listener is not called
        // before finish.
        if (mBuilder != null && mBuilder.cancelListener != null) {
            mBuilder.cancelListener.onCancel(this);
        }
        finish();
    }

    /**
     * Dismiss the dialog.
     */
    @Override
    public void dismiss() {
        // The dismiss listener runs before finish is requested.
        onDismiss();
        finish();
    }

    /**
     * If only one visible button, return handle, otherwise null.
     */
    public TextView ifOnlyOneBtnGetIt() {
        int count = 0;
        TextView btn = null;

        if (mPositiveButton != null && mPositiveButton.getVisibility() == View.VISIBLE) {
            count++;
            btn = mPositiveButton;
        }
        if (mNegativeButton != null && mNegativeButton.getVisibility() == View.VISIBLE) {
            count++;
            btn = mNegativeButton;
        }
        if (mNeutralButton != null && mNeutralButton.getVisibility() == View.VISIBLE) {
            count++;
            btn = mNeutralButton;
        }

        // Returns the button only when exactly one is visible; for example, only the negative
        // visible gives count 1 and returns it, while positive and negative both visible give 2
        // and return null.
        return count == 1 ? btn : null;
    }

    /**
     * Init builder. Usually called in onCreate.
     *
     * @return Is builder init success.
     */
    public boolean initBuilder() {
        Intent intent = getIntent();
        // A missing extra gives a null key, which getBuilder treats as absent and answers with
        // null.
        String key = intent.getStringExtra(KEY_FOR_BUILDER);
        // getBuilder removes the entry, so each builder can be claimed once; a recreated instance
        // launched with the same Intent finds nothing, and onCreate finishes it.
        mBuilder = Builder.getBuilder(key);

        if (DEBUG) {
            Log.d(TAG, "——> initBuilder: " + mBuilder);
        }
        if (mBuilder == null) {
            return false;
        }

        // Kept in the static sBuilderSet while this activity lives, so release can find it in
        // onDestroy.
        Builder.sBuilderSet.add(mBuilder);
        return true;
    }

    /**
     * Init views of this Activity. Usually called in onCreate.
     */
    public void initViews() {
        // Transparent status bar background, with a light status bar style by day and the default
        // style at night, as set up in getImmersionHelper.
        ImmersionHelper helper = getImmersionHelper();
        helper.setImmersion();

        mTitle = findViewById(R.id.dialog_title);
        mMessage = findViewById(R.id.dialog_message);
        mMessageContent = findViewById(R.id.dialog_message_content);
        mPositiveButton = findViewById(R.id.positive_button);
        mNegativeButton = findViewById(R.id.negative_button);
        mNeutralButton = findViewById(R.id.neutral_button);
        mDivider3 = findViewById(R.id.divider3);
        mDivider4 = findViewById(R.id.divider4);
        mDialogContent = findViewById(R.id.dialog_custom_content);
        mIcon = findViewById(R.id.dialog_icon);
        mDialogLayout = findViewById(R.id.searchbox_alert_dialog);
        mDivider2 = findViewById(R.id.divider2);
        mScrollView = findViewById(R.id.message_scrollview);
        mBtnPanelLayout = findViewById(R.id.btn_panel);
        mBtnHeight = getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);

        //set ScrollView Height
        if (mBuilder.mScrollViewHeight > 0) {
            mScrollView.getLayoutParams().height = mBuilder.mScrollViewHeight;
        }

        if (DEBUG) {
            Log.d(TAG, "——> initViews: ");
        }
    }

    private ImmersionHelper getImmersionHelper() {
        ImmersionHelper helper = new ImmersionHelper(this);
        ImmersionHelper.ImmersionConfig lightStatusBarConfig =
                new ImmersionHelper.ImmersionConfig.Builder()
                    .setCustomStatusBarViewBg(getResources().getColor(android.R.color.transparent))
                    .useLightStatusBar(true)
                    .build();
        ImmersionHelper.ImmersionConfig darkStatusBarConfig =
                new ImmersionHelper.ImmersionConfig.Builder()
                    .setCustomStatusBarViewBg(getResources().getColor(android.R.color.transparent))
                    .build();
        helper.setDayConfig(lightStatusBarConfig);
        helper.setNightConfig(darkStatusBarConfig);
        return helper;
    }

    public void onBackPressed() {
        // Fires only the dismiss listener; the cancel listener is not called on back press.
        onDismiss();
        super.onBackPressed();
    }

    /**
     * Maps BUTTON_NEGATIVE and BUTTON_POSITIVE to the builder's listeners; any other value,
     * BUTTON_NEUTRAL included, finds no listener and does nothing.
     */
    public void onButtonClick(int which) {
        DialogInterface.OnClickListener click = null;
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                click = mBuilder.negativeListener;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                click = mBuilder.positiveListener;
                break;
        }
        if (click != null) {
            click.onClick(this, which);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first; every findViewById in initViews depends on it.
        initUi();
        boolean b = initBuilder();
        // With no builder there is nothing to show, so the activity closes before any view is
        // bound.
        if (!b) {
            finish();
            return;
        }

        // Order matters: initViews binds the fields, setupViews fills them from the builder and
        // sets button visibility, and show picks the button backgrounds from that visibility.
        initViews();
        setupViews();
        show();
    }

    public void initUi() {
        setContentView(R.layout.searchbox_alert_dialog_word_command);
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        // The builder is released before it is removed from the set. Removing it first would leave
        // its listeners and views unreleased.
        release();
        Builder.sBuilderSet.remove(mBuilder);
        super.onDestroy();
    }

    public void onDismiss() {
        // Called from dismiss and onBackPressed; button clicks reach it through dismiss.
        if (mBuilder != null && mBuilder.dismissListener != null) {
            mBuilder.dismissListener.onDismiss(this);
        }
    }

    public void post(Runnable r) {
        if (r != null) {
            // Runnables run on the UI thread whatever thread calls post; a null runnable is
            // ignored.
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(r);
        }
    }

    /**
     * Release all builders and the custom content view. Often called in onDestroy.
     */
    private void release() {
        // sBuilderSet is static and shared by other open dialogs, so only mBuilder is released.
        for (Builder builder : Builder.sBuilderSet) {
            if (builder != null && builder == mBuilder) {
                builder.release();
            }
        }
        // With a null view, setView only empties mDialogContent; if initViews never ran, the
        // container is null and nothing happens.
        setView(null);
    }

    /**
     * Set icon of this dialog.
     */
    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        // A null drawable hides the icon view instead of leaving an empty slot.
        mIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Set message of this dialog.
     */
    public void setMessage(CharSequence message) {
        mMessage.setText(message);
        // An empty or null message hides the whole message block.
        mMessageContent.setVisibility(TextUtils.isEmpty(message) ? View.GONE
                : View.VISIBLE);
        // Anchors the button panel below the message block at mBtnHeight; setView may move it
        // below the custom panel afterwards.
        RelativeLayout.LayoutParams mlp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBtnHeight);
        mlp.addRule(RelativeLayout.BELOW, R.id.dialog_message_content);
        mBtnPanelLayout.setLayoutParams(mlp);
    }

    /**
     * Set negative text of this dialog.
     */
    public void setNegativeButton(String text) {
        mNegativeButton.setText(text);
        // A click runs the builder's negative listener first, then dismiss, which fires the
        // dismiss listener and finishes.
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                dismiss();
            }
        });

        // divider3 changes only while the positive button is visible: hidden when this text is
        // empty, shown otherwise; if the positive button is not visible, the divider keeps its
        // current state.
        if (TextUtils.isEmpty(text)) {
            mNegativeButton.setVisibility(View.GONE);
            if (mPositiveButton.getVisibility() == View.VISIBLE) {
                mDivider3.setVisibility(View.GONE);
            }
        } else {
            mNegativeButton.setVisibility(View.VISIBLE);
            if (mPositiveButton.getVisibility() == View.VISIBLE) {
                mDivider3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set positive text of this dialog.
     */
    public void setPositiveButton(String text) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_POSITIVE);
                dismiss();
            }
        });

        // Same divider rule as setNegativeButton, keyed on the negative button, which setupViews
        // has not yet set when it calls this.
        if (TextUtils.isEmpty(text)) {
            mPositiveButton.setVisibility(View.GONE);
            if (mNegativeButton.getVisibility() == View.VISIBLE) {
                mDivider3.setVisibility(View.GONE);
            }
        } else {
            mPositiveButton.setVisibility(View.VISIBLE);
            if (mNegativeButton.getVisibility() == View.VISIBLE) {
                mDivider3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set positive button enable.
     *
     * @param enable Enable or not.
     */
    public void setPositiveEnable(boolean enable) {
        mPositiveButton.setEnabled(enable);
    }

    /**
     * Set positive button text color
     *
     * @param color positive text color
     */
    public void setPositiveTextColor(int color) {
        // show overwrites this color later, with positiveTextColor or, when that is 0, the title
        // color.
        mPositiveButton.setTextColor(color);
    }

    /**
     * Set title of this dialog.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Set custom content view of this dialog.
     *
     * @param view Custom content view of this dialog.
     */
    public void setView(View view) {
        if (mDialogContent != null) {
            //remove  contentview make sure can show only one
            mDialogContent.removeAllViews();

            // A non-null view replaces the message block, and the button panel is anchored below
            // R.id.dialog_customPanel; a null view only clears the container and leaves the
            // message and panel anchoring unchanged.
            if (view != null) {
                mDialogContent.addView(view);
                mMessageContent.setVisibility(View.GONE);

                RelativeLayout.LayoutParams mlp =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBtnHeight);
                mlp.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
                mBtnPanelLayout.setLayoutParams(mlp);
            }
        }
    }

    /**
     * Setup views of this dialog. Often called in onCreate.
     */
    public void setupViews() {
        Builder builder = mBuilder;
        // Without a builder nothing is bound; onCreate never gets here in that case.
        if (builder == null) {
            return;
        }

        setTitle(builder.title);
        setIcon(builder.icon);
        // setMessage runs before setView, so a custom content view, when present, hides the
        // message and takes the button panel anchor.
        setMessage(builder.message);
        setView(builder.contentView);
        setPositiveEnable(builder.positiveEnabled);
        setPositiveTextColor(builder.positiveTextColor);
        setPositiveButton(builder.positiveText);
        setNegativeButton(builder.negativeText);
    }

    /**
     * Show this dialog.
     */
    public void show() {
        Resources res = getResources();
        int titleTextColor = res.getColor(R.color.dialog_title_text_color);
        int messageTextColor = res.getColor(R.color.box_dialog_message_text_color);
        int dividerColor = res.getColor(R.color.dialog_gray);

        mDialogLayout.setBackground(res.getDrawable(R.drawable.custom_dialog_corner_bg));
        mTitle.setTextColor(titleTextColor);
        mMessage.setTextColor(messageTextColor);
        // 0, the field's default, means the builder set no color, so the title color is used.
        mPositiveButton.setTextColor(mBuilder.positiveTextColor != 0 ? mBuilder.positiveTextColor : titleTextColor);
        mNegativeButton.setTextColor(titleTextColor);
        mNeutralButton.setTextColor(titleTextColor);
        mDivider2.setBackgroundColor(dividerColor);
        mDivider3.setBackgroundColor(dividerColor);
        mDivider4.setBackgroundColor(dividerColor);

        mPositiveButton.setBackground(res.getDrawable(R.drawable.custom_dialog_btn_right_corner_bg_selector));
        mNegativeButton.setBackground(res.getDrawable(R.drawable.custom_dialog_btn_left_corner_bg_selector));
        mNeutralButton.setBackgroundColor(res.getColor(R.color.custom_dialog_btn_bg_selector));

        // A single visible button gets the fully rounded background instead of the left or right
        // corner one set above; with two buttons or none, the corner backgrounds stay.
        TextView tv = ifOnlyOneBtnGetIt();
        if (tv != null) {
            tv.setBackground(res.getDrawable(R.drawable.custom_dialog_btn_corner_bg_selector));
        }
    }

    public static class Builder {

        /**
         * String resource ids for the default cancel and OK labels, for use with the int overloads
         * of setNegativeButton and setPositiveButton.
         */
        public static final int DIALOG_NEGATIVE_TEXT_CANCEL = R.string.dialog_negative_title_cancel;
        public static final int DIALOG_POSITIVE_TEXT_OK = R.string.dialog_positive_title_ok;

        /**
         * Hand-off map from launch key to builder; puts and removals synchronize on the map
         * itself.
         */
        public static HashMap<String, Builder> sBuilderMap = new HashMap<>();
        /**
         * Builders whose activity is open, added by initBuilder and removed in onDestroy.
         */
        public static HashSet<Builder> sBuilderSet = new HashSet<>();

        /**
         * Activity class that show launches; the no-arg constructor picks
         * ExtensibleActivityDialog.
         */
        public Class<? extends Activity> mDialogClass;

        public CharSequence message;
        public View contentView;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public boolean positiveEnabled = true;
        public String title;
        public Drawable icon;
        public Bundle extras;
        /**
         * -1 keeps the layout's scroll view height; initViews applies only values above 0.
         */
        public int mScrollViewHeight = -1;
        /**
         * 0 means unset; show then uses the title text color.
         */
        public int positiveTextColor;
        /**
         * Application context used to resolve resource ids in the int overloads.
         */
        public Context mContext = AppRuntime.getAppContext();
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Class<? extends Activity> claxx) {
            mDialogClass = claxx;
        }

        public Builder() {
            this(ExtensibleActivityDialog.class);
        }

        public static Builder getBuilder(String key) {
            if (!TextUtils.isEmpty(key)) {
                synchronized (sBuilderMap) {
                    if (DEBUG) {
                        Log.d(Builder.class.getSimpleName(), "——> getBuilder: key " + key + " "
                                + Thread.currentThread());
                    }
                    // Lookup and removal happen in one step under the lock, so two callers with
                    // the same key cannot both receive the builder.
                    return sBuilderMap.remove(key);
                }
            }
            return null;
        }

        public static void setBuilder(String key, Builder value) {
            // Empty keys and null builders are ignored; an existing entry under the same key is
            // replaced.
            if (!TextUtils.isEmpty(key) && value != null) {
                synchronized (sBuilderMap) {
                    sBuilderMap.put(key, value);
                }
            }
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setBundle(Bundle bundle) {
            extras = bundle;
            return this;
        }

        public Builder setIcon(int icon) {
            return setIcon(mContext.getResources().getDrawable(icon));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(mContext.getString(message));
        }

        public Builder setMessageHeight(int height) {
            this.mScrollViewHeight = height;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            return setTitle(mContext.getString(title));
        }

        public Builder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setView(View contentView, int v1, int v2, int v3, int v4) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, final DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getString(resId), listener);
        }

        public Builder setPositiveEnabled(boolean enabled) {
            this.positiveEnabled = enabled;
            return this;
        }

        public Builder setPositiveTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public Builder setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, final DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getString(resId), listener);
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /**
         * Dispatches to the positive or negative listener by event.which, passing the event's
         * dialog; a null event or any other value does nothing.
         */
        public void onEvent(final EventObject event) {
            if (event == null) {
                return;
            }

            DialogInterface.OnClickListener listener = null;
            switch (event.which) {
                case DialogInterface.BUTTON_POSITIVE:
                    listener = positiveListener;
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    listener = negativeListener;
                    break;
            }
            if (listener != null) {
                listener.onClick(event.dialog, event.which);
            }
        }

        /**
         * Release builder.
         */
        public void release() {
            // Drops the listeners, the content view and the icon; texts, title and extras are
            // kept.
            positiveListener = null;
            negativeListener = null;
            cancelListener = null;
            dismissListener = null;
            contentView = null;
            icon = null;
        }

        /**
         * Show this dialog.
         */
        public void show() {
            // The builder itself travels through sBuilderMap, not through the Intent.
            Context context = AppRuntime.getAppContext();
            if (mDialogClass == null) {
                mDialogClass = ExtensibleActivityDialog.class;
            }
            Intent intent = new Intent(context, mDialogClass);
            // The key is the string form of this Intent's hashCode; it goes both into the Intent
            // extra and into sBuilderMap so the launched activity can claim the builder.
            String key = String.valueOf(intent.hashCode());
            intent.putExtra(KEY_FOR_BUILDER, key);
            if (extras != null) {
                // Extras are copied after the key, so a bundle entry named KEY_FOR_BUILDER would
                // replace it.
                intent.putExtras(extras);
            }
            // Registered before launch so the entry exists when the new activity's initBuilder
            // looks it up.
            setBuilder(key, this);
            if (DEBUG) {
                Log.d(TAG, "——> run:  ");
            }
            ActivityUtils.startActivitySafely(context, intent);
        }

        /**
         * Pairs a dialog with a button constant for onEvent; the enclosing Builder reads its
         * private fields directly.
         */
        public static class EventObject {

            private DialogInterface dialog;
            private int which;

            public EventObject(DialogInterface dialog, int which) {
                this.dialog = dialog;
                this.which = which;
            }
        }

    }
}
