/*
 * Callback told when the item view at a position is toggled.
 */
package app.listener;

import android.view.View;

public interface ViewToggleListener {
    void onItemToggled(View itemView, int position, boolean isToggled);
}
