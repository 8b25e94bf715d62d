/*
 * Subclass of the app list screen that only forwards restartTask to its parent.
 */
package com.zenvatro.maxlockapp.ui.app;

public class ListAppTestActivity extends ListAppActivity {
    @Override
    protected void restartTask() {
        super.restartTask();
    }


}
