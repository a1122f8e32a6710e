package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's banner view, which is not rebuilt here: First only declares a
 * field of this type.
 */
public class AdView {
}
