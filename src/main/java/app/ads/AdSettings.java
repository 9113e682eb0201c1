/*
 * Static ad settings; interCount and moreAdCount stay 0 until RemoteConfigListener parses them.
 */
package app.ads;

import java.util.ArrayList;

public final class AdSettings {

    public static int interCount = 0;
    public static int moreAdCount=0;
    public static ArrayList<AdPlacement> adSlots = new ArrayList<>();

    public static final class AdPlacement {
    }

}
