// Stand-in for the store's billing service, which is not rebuilt here: every purchase answers
// unpaid.
package com.android.vending.billing;

import android.app.Activity;

public class InAppBilling {
    public static boolean purchase(Activity activity, String productId) {
        return false;
    }
}
