/*
 * Holds optional styling values for a TemplateView; they are set through the nested Builder and
 * read through the getters. Each text slot (call to action, primary, secondary and tertiary) has a
 * typeface, a size, a text color and a background, and there is one more background for the whole
 * ad. Anything left unset keeps Java's default of null or zero, which TemplateView takes as "keep
 * the layout's own look".
 */
package com.zenvatro.base.vmobile.ads.nativetemplates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Look of a TemplateView: every value is optional, and TemplateView applies only the ones set
 * (non-null drawables and typefaces, non-zero colors, positive sizes).
 */
public class NativeTemplateStyle {

    /**
     * Call-to-action slot; as in every slot below, a size of 0 or a color of 0 means unset.
     */
    private Typeface callToActionTextTypeface;
    private float callToActionTextSize;
    private int callToActionTypefaceColor;
    private ColorDrawable callToActionBackgroundColor;

    private Typeface primaryTextTypeface;
    private float primaryTextSize;
    private int primaryTextTypefaceColor;
    private ColorDrawable primaryTextBackgroundColor;

    private Typeface secondaryTextTypeface;
    private float secondaryTextSize;
    private int secondaryTextTypefaceColor;
    private ColorDrawable secondaryTextBackgroundColor;

    private Typeface tertiaryTextTypeface;
    private float tertiaryTextSize;
    private int tertiaryTextTypefaceColor;
    private ColorDrawable tertiaryTextBackgroundColor;

    /**
     * Background of the whole template, and the only value the Builder below sets.
     */
    private ColorDrawable mainBackgroundColor;

    public Typeface getCallToActionTextTypeface() {
        return callToActionTextTypeface;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public int getCallToActionTypefaceColor() {
        return callToActionTypefaceColor;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public int getPrimaryTextTypefaceColor() {
        return primaryTextTypefaceColor;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return primaryTextBackgroundColor;
    }

    public Typeface getSecondaryTextTypeface() {
        return secondaryTextTypeface;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public int getSecondaryTextTypefaceColor() {
        return secondaryTextTypefaceColor;
    }

    public ColorDrawable getSecondaryTextBackgroundColor() {
        return secondaryTextBackgroundColor;
    }

    public Typeface getTertiaryTextTypeface() {
        return tertiaryTextTypeface;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public int getTertiaryTextTypefaceColor() {
        return tertiaryTextTypefaceColor;
    }

    public ColorDrawable getTertiaryTextBackgroundColor() {
        return tertiaryTextBackgroundColor;
    }

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    /**
     * Writes into one NativeTemplateStyle as it goes instead of copying the values at build time.
     */
    public static class Builder {

        /**
         * Every with-call writes to this one instance, and build hands out this same object, so a
         * with-call made after build still changes a style already given to a view.
         */
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        /**
         * Returns the builder so calls can be chained; passing null leaves the main background
         * unset.
         */
        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
