/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): the application's context.
 */
package org.aisen.android.common.context;

import android.app.ActivityThread;
import android.content.Context;

public class GlobalContext {
    public static Context getInstance() {
        return ActivityThread.currentApplication();
    }
}
