/*
 * Holds three Robolectric shadows that a test names in its @Config. Host and Spec declare no
 * @Implementation, so every TabHost and TabSpec call runs the framework code unchanged. The third
 * shadow replaces one hidden platform check with a constant. Host extends ShadowViewGroup because
 * Robolectric shadows must follow the inheritance of the classes they shadow.
 */
package com.caltelio.application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

/**
 * Robolectric's own TabHost shadow only records tabs and never starts a tab's activity. With these
 * shadows (in a test's @Config) TabHost and LocalActivityManager run as on a device, so
 * BaseTabsScreen starts its tab activities itself.
 */
public final class RealTabs {

	private RealTabs() {
	}

	/** TabHost as it is: no method replaced. */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	/** TabSpec as it is: no method replaced. */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/** ActivityThread.startActivityNow asks the package manager about SDK sandboxes, which Robolectric lacks. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent is treated as an ordinary activity.
			return false;
		}
	}
}
