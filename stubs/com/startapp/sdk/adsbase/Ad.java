// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase): base type of an ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
