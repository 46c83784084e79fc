/*
 * Reads the consent flag saved under "result" in the private "gdpr" preferences, giving false
 * until something stores it.
 */
package com.belvarel.maps;

import android.app.Application;
import android.content.Context;

public class CatalogApplication extends Application {

    public static boolean getResultGDPR(Context context) {
        return context.getSharedPreferences("gdpr", Context.MODE_PRIVATE).getBoolean("result", false);
    }
}
