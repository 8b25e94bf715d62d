/*
 * Plain Application base with two empty hooks, setupComponents and releaseComponents, for
 * subclasses.
 */
package app.core;

import android.app.Application;

public class BaseApplication extends Application {

	public void setupComponents() {
	}

	public void releaseComponents() {
	}
}
