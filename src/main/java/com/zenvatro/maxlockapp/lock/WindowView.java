/*
 * FrameLayout in the lock layout that takes over the Back key. WindowEvents.attachWindowListener
 * hands it the LockOverlay listener, and Back then calls onClose, which sends the user home and
 * removes the window. Without a listener, Back is swallowed and nothing else happens.
 */
package com.zenvatro.maxlockapp.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class WindowView extends FrameLayout {

    private LockWindowListener listener;

    public WindowView(Context context) {
        super(context);
    }

    public WindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Back is always consumed and closes through the listener when one is set. All
     * other keys pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(keyEvent);
        }
        if (listener != null) {
            listener.onClose(this);
            return true;
        }
        return true;
    }

    /**
     * Called from WindowEvents.attachWindowListener, which LockOverlay's constructor runs after
     * the ButterKnife binding.
     */
    public void setListener(LockWindowListener windowListener) {
        this.listener = windowListener;
    }

}
