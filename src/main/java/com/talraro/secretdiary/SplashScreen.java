/*
 * Shows a splash layout, sets up the ad SDK with a user id and an app id for each ad network, then
 * waits 2.5 seconds on a background thread before opening LoginActivity and closing itself. The
 * wait runs off the main thread so the splash stays on screen while it lasts.
 */
package com.talraro.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelVideoActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashScreen extends Activity
{
    private String _siteId = "ADMARVEL_SITE_ID";
    private String _partnerId = "ADMARVEL_PARTNER_ID";
    private AdMarvelInterstitialAds adMarvelInterstitialAds;
    private AdMarvelActivity adMarvelActivity = null;
    private AdMarvelVideoActivity adMarvelVideoActivity = null;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        AdMarvelUtils.setUserId("ADMARVEL_PARTNER_ID");
        // Maps each ad network to its application id; initialize receives this map together with
        // this activity as the context.
        Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds = new HashMap<AdMarvelUtils.SDKAdNetwork, String>();
        publisherIds.put(AdMarvelUtils.SDKAdNetwork.VUNGLE, "VUNGLE_APP_ID");
        publisherIds.put(AdMarvelUtils.SDKAdNetwork.ADCOLONY, "ADCOLONY_APP_AND_ZONE_IDS");
        AdMarvelUtils.initialize(this, publisherIds);

        // Show the splash briefly, then open the login screen
        Thread th = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Only the worker thread sleeps, so the layout set above stays visible for the
                    // full 2500 ms.
                    Thread.sleep(2500);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // This runs in finally, so the login screen opens even if the sleep is
                    // interrupted. finish removes the splash so Back does not return to it.
                    Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });
        th.start();
    }
}
