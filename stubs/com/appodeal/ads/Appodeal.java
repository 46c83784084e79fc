// Stand-in for the Appodeal ads SDK, not served here: only the member that Api calls.
package com.appodeal.ads;

public class Appodeal {
    public static String getVersion() {
        // This stub always returns this fixed string, whereas the Appodeal SDK reports its own
        // version.
        return "stub-1.0";
    }
}
