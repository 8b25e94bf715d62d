/*
 * Checks that TemplateView.setStyles copies a style's four text colors onto the primary,
 * secondary, tertiary and call-to-action TextViews found through AdsResIds.
 */
package com.zenvatro.base.vmobile.ads.nativetemplates;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AdsResIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateViewTest {

    @Test
    public void opaqueTextColorsOfTheStyleAreApplied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemplateView view = new TemplateView(activity);
        // Only the color getters are overridden, and the four colors are distinct and opaque, so a
        // swapped or skipped field shows up as a mismatch.
        view.setStyles(new NativeTemplateStyle() {
            @Override
            public int getPrimaryTextTypefaceColor() {
                return Color.RED;
            }

            @Override
            public int getSecondaryTextTypefaceColor() {
                return Color.BLUE;
            }

            @Override
            public int getTertiaryTextTypefaceColor() {
                return Color.GREEN;
            }

            @Override
            public int getCallToActionTypefaceColor() {
                return Color.MAGENTA;
            }
        });
        // getCurrentTextColor returns the color in effect for the view's current state, so this
        // compares against what would be drawn.
        assertEquals(Color.RED, ((TextView) view.findViewById(AdsResIds.primary)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) view.findViewById(AdsResIds.secondary)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) view.findViewById(AdsResIds.tertiary)).getCurrentTextColor());
        assertEquals(Color.MAGENTA, ((TextView) view.findViewById(AdsResIds.cta)).getCurrentTextColor());
    }
}
