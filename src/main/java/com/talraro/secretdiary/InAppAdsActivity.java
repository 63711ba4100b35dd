package com.talraro.secretdiary;

/**
 * Offers the purchase that removes all advertisements.
 */
public class InAppAdsActivity extends InAppPainterActivity {
    public InAppAdsActivity() {
        product = "ads";
        description = R.string.ads_desc;
    }
}
