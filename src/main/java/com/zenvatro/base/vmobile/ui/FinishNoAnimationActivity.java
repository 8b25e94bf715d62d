/*
 * Uses the same close logic and sets the window transition to none, both on opening and again
 * after closing.
 */
package com.zenvatro.base.vmobile.ui;

import android.os.Bundle;

/**
 * FinishActivity without window animations.
 */
public class FinishNoAnimationActivity extends FinishActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void closeApp() {
        super.closeApp();
        overridePendingTransition(0, 0);
    }
}
