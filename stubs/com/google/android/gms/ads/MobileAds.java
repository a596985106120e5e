// Stand-in for the mobile ads SDK, which is not served: it only notes that it was initialised.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
