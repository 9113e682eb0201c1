/*
 * Application subclass holding one static flag that starts as true.
 */
package app.ads;

import android.app.Application;

public final class AppStartState extends Application {

    public static boolean firstLaunch = true;

}
