/*
 * Stand-in for the SmartAd banner service, which no registry serves: an empty view that loads
 * and shows no ad.
 */
package kr.docs.smartad;

import android.content.Context;
import android.view.View;

public class SmartAdBanner extends View {
    public SmartAdBanner(Context context) {
        super(context);
    }

    /** Sets where and with which ad ids the banner would load: this stand-in keeps none. */
    public void a(int x, int y, String firstId, String secondId) {
    }

    /** Loads the banner: nothing is loaded. */
    public void a() {
    }
}
