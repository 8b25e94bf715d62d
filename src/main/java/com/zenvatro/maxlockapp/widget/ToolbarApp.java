/*
 * Builds a title bar in code from two icon ImageViews and a TextView inside a RelativeLayout, with
 * the title laid out between the icons. Both icons start hidden, and clicks on either go to a
 * single OnToolbarItemClickListener.
 */
package com.zenvatro.maxlockapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A flat title bar: a left icon (usually back), a title and an optional right icon.
 */
public class ToolbarApp extends RelativeLayout {

    public interface OnToolbarItemClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private final ImageView leftIcon;
    private final TextView title;
    private final ImageView rightIcon;
    private OnToolbarItemClickListener listener;

    public ToolbarApp(Context context) {
        this(context, null);
    }

    public ToolbarApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in pixels: at density 1.33125, 56 dp rounds to 75 px and 16 dp to 21 px.
        int bar = dp(56);
        int pad = dp(16);

        leftIcon = new ImageView(context);
        // Generated ids let the title's END_OF and START_OF rules point at the icons.
        leftIcon.setId(View.generateViewId());
        leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A 56 dp square with 16 dp of padding on every side leaves a 24 dp area, into which
        // CENTER_INSIDE fits the image.
        leftIcon.setPadding(pad, pad, pad, pad);
        leftIcon.setVisibility(GONE);
        leftIcon.setOnClickListener(v -> {
            // The listener is read when the click happens, so setOnClickItemToolbar may be called
            // before or after; with none set, the click does nothing.
            if (listener != null) listener.onLeftClick();
        });
        LayoutParams leftParams = new LayoutParams(bar, bar);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, leftParams);

        rightIcon = new ImageView(context);
        rightIcon.setId(View.generateViewId());
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setPadding(pad, pad, pad, pad);
        rightIcon.setVisibility(GONE);
        rightIcon.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick();
        });
        LayoutParams rightParams = new LayoutParams(bar, bar);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightIcon, rightParams);

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, bar);
        // The title starts after the left icon and ends before the right one, and being
        // single-line, it stays on one line within that space.
        titleParams.addRule(END_OF, leftIcon.getId());
        titleParams.addRule(START_OF, rightIcon.getId());
        titleParams.setMarginStart(pad);
        addView(title, titleParams);

        // Keeps the bar at least 56 dp tall even while both icons are hidden.
        setMinimumHeight(bar);
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 56 x
        // 1.33125 = 74.55 becomes 75.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitleToolbar(String text) {
        title.setText(text);
    }

    public String getTitleToolbar() {
        return title.getText().toString();
    }

    public void setIconLeftToolbar(int resId) {
        leftIcon.setImageResource(resId);
        // Setting an icon also makes it visible.
        leftIcon.setVisibility(VISIBLE);
    }

    public void setOnClickItemToolbar(OnToolbarItemClickListener listener) {
        this.listener = listener;
    }
}
