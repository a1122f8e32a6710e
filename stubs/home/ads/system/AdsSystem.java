package home.ads.system;

import android.app.Activity;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ads, so the screen that
 * creates it runs as it would with none delivered.
 */
public class AdsSystem {

	public AdsSystem(Activity activity, boolean testMode) {
	}
}
