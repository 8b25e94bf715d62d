/*
 * Copies style and styleable values from the app module's R class. The int array is the
 * R.styleable array itself, not a copy, and the type constant is an index into that array.
 */
package app;

import com.applock.smartlock.protector.lock.R;

/** R.style and R.styleable values read by the dialogs and the native templates. */
public final class AdsResStyles {
    public static final int DialogTransparent = R.style.DialogTransparent;
    public static final int[] gnt_TemplateView = R.styleable.gnt_TemplateView;
    public static final int gnt_TemplateView_gnt_template_type = R.styleable.gnt_TemplateView_gnt_template_type;

    private AdsResStyles() {
    }
}
