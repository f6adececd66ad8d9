// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the error of a failed ("no fill") load.
package com.google.android.gms.ads;

public final class LoadAdError {
}
