/*
 * A home-screen tile that plays a press animation on touch and, when the finger lifts, opens the
 * cleaning or tool screen picked by the bound item's type. setItem binds the icon and title or
 * hides the tile. onTouchEvent consumes the gesture from ACTION_DOWN so it receives the later
 * moves and the lift. The launch runs only after the release animation ends.
 */
package com.zenvatro.maxlockapp.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.databinding.ItemHeaderBinding;
import com.zenvatro.maxlockapp.model.home.HomeItemModel;
import com.zenvatro.maxlockapp.utils.ImageUtils;
import com.zenvatro.maxlockapp.utils.ToolLauncher;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

public class ItemHomeView extends LinearLayout {
    private Context context;
    private ItemHeaderBinding binding;
    private HomeItemModel item;

    public ItemHomeView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ItemHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ItemHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Makes sure the release animation plays once per gesture during moves; it is reset on each
     * ACTION_DOWN.
     */
    boolean pressed = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = false;
                com.zenvatro.maxlockapp.utils.AnimUtils.animatePress(ItemHomeView.this);
                // Returning true on down is needed for this view to receive the move and up events
                // of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // After the first move has played the release, later moves return false and are
                // not consumed.
                if (pressed) {
                    return false;
                }
                pressed = true;
                com.zenvatro.maxlockapp.utils.AnimUtils.animateRelease(ItemHomeView.this).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                return true;
            case MotionEvent.ACTION_UP:
                com.zenvatro.maxlockapp.utils.AnimUtils.animateRelease(ItemHomeView.this).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (item == null) return;
                        Intent intent = null;
                        // Types 0 to 4 map to screen intents; type 5 goes through ToolLauncher and
                        // leaves intent null, so nothing more is started; any other type does
                        // nothing.
                        switch (item.type) {
                            case 0:
                                intent = new Intent(context, MemoryCleanMainActivity.class);
                                break;
                            case 1:
                                intent = new Intent(context, BatteryMainActivity.class);
                                break;
                            case 2:
                                intent = new Intent(context, CPUCoolerMainActivity.class);
                                break;
                            case 3:
                                intent = new Intent(context, RubbishCleanMainActivity.class);
                                break;
                            case 4:
                                intent = new Intent(context, JunkBigFileActivity.class);
                                break;
                            case 5:
                                ToolLauncher.launch(getContext());
                                break;
                        }
                        if (intent != null) {
                            // Every screen opened from a tile gets KEY_IN_APP_OPEN set to true.
                            intent.putExtra("KEY_IN_APP_OPEN", true);
                            context.startActivity(intent);
                        }
                    }
                });
                return true;
            // Other actions, including ACTION_CANCEL, fall here and play no release animation.
            default:
                return false;
        }
    }

    public void setItem(HomeItemModel item) {
        // A null item or type -1 makes the tile invisible while it still takes its space in the
        // layout.
        if (item == null || item.type == -1) {
            binding.root.setVisibility(INVISIBLE);
        } else {
            this.item = item;
            ImageUtils.load(context, item.icon, binding.icon);
            binding.title.setText(item.title);
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The last argument, true, attaches the inflated layout to this LinearLayout as its child.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_lock_home, this, true);
    }
}
