// Stand-in for the Appodeal ads SDK, which no registry here serves: only the member Api calls.
package com.appodeal.ads;

public class Appodeal {
    public static String getVersion() {
        return "stub-1.0";
    }
}
