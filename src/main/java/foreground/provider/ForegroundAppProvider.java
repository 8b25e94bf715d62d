/*
 * A single method that reports the foreground app's package name for a given context.
 */
package foreground.provider;

import android.content.Context;

public interface ForegroundAppProvider {
    String getForegroundApp(Context context);
}
