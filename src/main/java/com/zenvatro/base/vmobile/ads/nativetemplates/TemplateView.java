/*
 * Renders a Google Mobile Ads UnifiedNativeAd into an inflated template layout. Construction reads
 * the layout id from the gnt_template_type attribute, falling back to defValue, inflates that
 * layout into this frame and caches its child views. setNativeAd fills those views from the ad,
 * registers them as the ad's asset views and binds the ad last. setStyles overrides fonts,
 * colours, sizes and backgrounds, and calls after setNativeAd still take effect because they
 * change the same views. destroyNativeAd needs an earlier setNativeAd, because only that method
 * sets nativeAd.
 */
package com.zenvatro.base.vmobile.ads.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.AdsResIds;
import app.AdsResLayouts;
import app.AdsResStyles;

public class TemplateView extends FrameLayout {
	private NativeTemplateStyle styles;
	private UnifiedNativeAd nativeAd;
	private UnifiedNativeAdView nativeAdView;
	/**
	 * Holds the inflated layout resource id; getTemplateTypeName maps it back to a name.
	 */
	private int templateType;
	/**
	 * initView reads this during construction whenever the attribute is absent, so it is fixed
	 * before any setter could change it.
	 */
	private int defValue = AdsResLayouts.gnt_medium_template_view;
	private TextView primaryView;
	private TextView tertiaryView;
	private TextView secondaryView;
	private LinearLayout secondaryParentView;
	private LinearLayout tertiaryParentView;
	private LinearLayout primaryParentView;
	private LinearLayout callToActionParentView;
	private RatingBar ratingBar;
	private Button callToActionView;
	private ImageView iconView;
	private MediaView mediaView;
	private LinearLayout background;
	private static final String MEDIUM_TEMPLATE = "medium_template";
	private static final String SMALL_TEMPLATE = "small_template";



	public TemplateView(Context context) {
			super(context);
			initView(context,null);
		}

		public TemplateView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initView(context, attrs);
		}

		public TemplateView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initView(context, attrs);
		}


		private void initView(Context context, AttributeSet attrs) {
			// With null attrs, as the single-argument constructor passes, the attribute lookup
			// falls back to defValue. The finally block recycles the TypedArray even if reading
			// throws.
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AdsResStyles.gnt_TemplateView, 0, 0);

			try {
				templateType = a.getResourceId(AdsResStyles.gnt_TemplateView_gnt_template_type, defValue);
			} finally {
				a.recycle();
			}
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(templateType, this);

			nativeAdView = findViewById(AdsResIds.native_ad_view);

			primaryView = findViewById(AdsResIds.primary);
			secondaryView = findViewById(AdsResIds.secondary);
			secondaryParentView = findViewById(AdsResIds.body);
			ratingBar = findViewById(AdsResIds.rating_bar);
			// Disabled so the rating bar only displays the ad's rating and cannot be changed by
			// touch.
			ratingBar.setEnabled(false);
			tertiaryView = findViewById(AdsResIds.tertiary);
			tertiaryParentView = findViewById(AdsResIds.third_line);
			callToActionView = findViewById(AdsResIds.cta);
			iconView = findViewById(AdsResIds.icon);
			mediaView = findViewById(AdsResIds.media_view);
			// The ad SDK adds image children to the media view later. Each added ImageView is made
			// to crop-fill the view instead of letterboxing.
			mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
				@Override
				public void onChildViewAdded(View parent, View child) {
					if (child instanceof ImageView) {
						ImageView imageView = (ImageView) child;
						imageView.setAdjustViewBounds(true);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				}

				@Override
				public void onChildViewRemoved(View parent, View child) {}
			});
			primaryParentView = findViewById(AdsResIds.headline);
			callToActionParentView = findViewById(AdsResIds.cta_parent);
			background = findViewById(AdsResIds.background);
		}

		public void setHeightMediaView(int heightMediaView) {
			// Zero means keep the layout's own height. For example, 300 sets the media height to
			// 300 pixels and gives it a dark background.
			if (heightMediaView == 0) {
				return;
			}
			mediaView.getLayoutParams().height = heightMediaView;
			mediaView.setBackgroundResource(android.R.color.background_dark);
			mediaView.requestLayout();
			invalidate();
			requestLayout();
		}

		public void setStyles(NativeTemplateStyle styles) {
			this.styles = styles;
			applyStyles();
		}

		public UnifiedNativeAdView getNativeAdView() {
			return nativeAdView;
		}

		public void setNativeAd(UnifiedNativeAd nativeAd) {

			this.nativeAd = nativeAd;

			String store = nativeAd.getStore();
			String advertiser = nativeAd.getAdvertiser();
			String headline = nativeAd.getHeadline();
			String body = nativeAd.getBody();

			String cta = nativeAd.getCallToAction();
			Double starRating = nativeAd.getStarRating();
			NativeAd.Image icon = nativeAd.getIcon();
			// The parent rows, not the inner text views, are registered as the call-to-action and
			// headline asset views.
			nativeAdView.setCallToActionView(callToActionParentView);
			nativeAdView.setHeadlineView(primaryParentView);
			nativeAdView.setMediaView(mediaView);
			// Picks the tertiary text. Store only: the store view is used. Advertiser only: the
			// advertiser text is used with 3 body lines. Both present: the advertiser text is used
			// with 1 body line. Neither: empty text with 3 body lines. Every branch hides the
			// tertiary row.
			if (adHasOnlyStore(nativeAd)) {
				nativeAdView.setStoreView(tertiaryView);
				tertiaryParentView.setVisibility(View.GONE);
			} else if (adHasOnlyAdvertiser(nativeAd)) {
				nativeAdView.setAdvertiserView(tertiaryView);
				tertiaryParentView.setVisibility(View.GONE);
				secondaryView.setLines(3);
				store = advertiser;
			} else if (adHasBothStoreAndAdvertiser(nativeAd)) {
				nativeAdView.setAdvertiserView(tertiaryView);
				tertiaryParentView.setVisibility(View.GONE);
				secondaryView.setLines(1);
				store = advertiser;
			} else {
				tertiaryParentView.setVisibility(View.GONE);
				secondaryView.setLines(3);
				store = "";
			}
			primaryView.setText(headline);
			tertiaryView.setText(store);
			callToActionView.setText(cta);

			// A positive star rating shows the rating bar with it in place of the body text. A
			// null rating or 0 falls back to showing the body.
			if (starRating != null && starRating > 0) {
				secondaryView.setVisibility(View.GONE);
				ratingBar.setVisibility(View.VISIBLE);
				// A rating of 4.5, for example, is shown as 4.5f on a 5-step scale.
				ratingBar.setMax(5);
				ratingBar.setRating(starRating.floatValue());
				nativeAdView.setStarRatingView(ratingBar);
			} else {
				secondaryView.setText(body);
				secondaryView.setVisibility(View.VISIBLE);
				ratingBar.setVisibility(View.GONE);
				nativeAdView.setBodyView(secondaryView);
			}

			// With no icon, the icon view is hidden rather than left showing an older image.
			if (icon != null) {
				iconView.setVisibility(View.VISIBLE);
				iconView.setImageDrawable(icon.getDrawable());
			} else {
				iconView.setVisibility(View.GONE);
			}

			// Assign native ad object to the native view.
			nativeAdView.setNativeAd(nativeAd);
		}

		public void destroyNativeAd() {
			// Needs an earlier setNativeAd, since nativeAd is assigned nowhere else.
			nativeAd.destroy();
		}

		public String getTemplateTypeName() {
			// Any layout other than the medium or small template, such as one given through the
			// attribute, returns an empty name.
			if (templateType == AdsResLayouts.gnt_medium_template_view) {
				return MEDIUM_TEMPLATE;
			} else if (templateType == AdsResLayouts.gnt_small_template_view) {
				return SMALL_TEMPLATE;
			}
			return "";
		}

		/**
		 * Only non-null drawables and typefaces, non-zero colors and positive sizes are applied;
		 * anything else keeps the template's value.
		 */
		private void applyStyles() {
			// The main background goes onto the container and all three text views first. The
			// per-text background colours applied further down therefore win over it.
			ColorDrawable mainBackgroundColor = styles.getMainBackgroundColor();
			if (mainBackgroundColor != null) {
				background.setBackground(mainBackgroundColor);
				primaryView.setBackground(mainBackgroundColor);
				secondaryView.setBackground(mainBackgroundColor);
				tertiaryView.setBackground(mainBackgroundColor);
			}

			Typeface primary = styles.getPrimaryTextTypeface();
			if (primary != null) {
				primaryView.setTypeface(primary);
			}

			Typeface secondary = styles.getSecondaryTextTypeface();
			if (secondary != null) {
				secondaryView.setTypeface(secondary);
			}

			Typeface tertiary = styles.getTertiaryTextTypeface();
			if (tertiary != null) {
				tertiaryView.setTypeface(tertiary);
			}

			Typeface ctaTypeface = styles.getCallToActionTextTypeface();
			if (ctaTypeface != null) {
				callToActionView.setTypeface(ctaTypeface);
			}

			int primaryTypefaceColor = styles.getPrimaryTextTypefaceColor();
			if (primaryTypefaceColor != 0) {
				primaryView.setTextColor(primaryTypefaceColor);
			}

			int secondaryTypefaceColor = styles.getSecondaryTextTypefaceColor();
			if (secondaryTypefaceColor != 0) {
				secondaryView.setTextColor(secondaryTypefaceColor);
			}

			int tertiaryTypefaceColor = styles.getTertiaryTextTypefaceColor();
			if (tertiaryTypefaceColor != 0) {
				tertiaryView.setTextColor(tertiaryTypefaceColor);
			}

			int ctaTypefaceColor = styles.getCallToActionTypefaceColor();
			if (ctaTypefaceColor != 0) {
				callToActionView.setTextColor(ctaTypefaceColor);
			}

			// Text sizes go through TextView.setTextSize(float), which reads them as scaled
			// pixels.
			float ctaSize = styles.getCallToActionTextSize();
			if (ctaSize > 0) {
				callToActionView.setTextSize(ctaSize);
			}

			float primarySize = styles.getPrimaryTextSize();
			if (primarySize > 0) {
				primaryView.setTextSize(primarySize);
			}
			float secondarySize = styles.getSecondaryTextSize();
			if (secondarySize > 0) {
				secondaryView.setTextSize(secondarySize);
			}
			float tertiarySize = styles.getTertiaryTextSize();
			if (tertiarySize > 0) {
				tertiaryView.setTextSize(tertiarySize);
			}

			ColorDrawable ctaColor = styles.getCallToActionBackgroundColor();
			if (ctaColor != null) {
				callToActionView.setBackground(ctaColor);
			}

			ColorDrawable primaryColor = styles.getPrimaryTextBackgroundColor();
			if (primaryColor != null) {
				primaryView.setBackground(primaryColor);
			}

			ColorDrawable secondaryColor = styles.getSecondaryTextBackgroundColor();
			if (secondaryColor != null) {
				secondaryView.setBackground(secondaryColor);
			}

			ColorDrawable tertiaryColor = styles.getTertiaryTextBackgroundColor();
			if (tertiaryColor != null) {
				tertiaryView.setBackground(tertiaryColor);
			}

			// Redraws and re-measures, because font and size changes can change the template's
			// height.
			invalidate();
			requestLayout();
		}

		private boolean isNullOrEmpty(String value) {
			return (value == null || value.isEmpty());
		}

		/**
		 * The three predicates below, plus the fall-through case, cover every store and advertiser
		 * combination for setNativeAd. Null and empty strings count the same.
		 */
		private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
			String store = nativeAd.getStore();
			String advertiser = nativeAd.getAdvertiser();
			return !isNullOrEmpty(store) && isNullOrEmpty(advertiser);
		}

		private boolean adHasOnlyAdvertiser(UnifiedNativeAd nativeAd) {
			String store = nativeAd.getStore();
			String advertiser = nativeAd.getAdvertiser();

			return !isNullOrEmpty(advertiser) && isNullOrEmpty(store);
		}

		private boolean adHasBothStoreAndAdvertiser(UnifiedNativeAd nativeAd) {
			String store = nativeAd.getStore();
			String advertiser = nativeAd.getAdvertiser();

			return !isNullOrEmpty(advertiser) && !isNullOrEmpty(store);
		}

		@Override
		public void onFinishInflate() {
			super.onFinishInflate();
		}

	/**
	 * initView has already inflated the layout by the time this can be called, so the new value
	 * does not change the current template.
	 */
	public void setDefValue(int defValue) {
		this.defValue = defValue;
	}
}
