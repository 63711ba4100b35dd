// Stand-in for the AdMarvel ad SDK, which no registry serves: it lets SplashScreen set the SDK up
// and shows no ads.
package com.admarvel.android.ads;

import android.app.Activity;

import java.util.Map;

public class AdMarvelUtils {
    public enum SDKAdNetwork { VUNGLE, ADCOLONY }

    public static void setUserId(String userId) {
    }

    public static void initialize(Activity activity, Map<SDKAdNetwork, String> publisherIds) {
    }
}
