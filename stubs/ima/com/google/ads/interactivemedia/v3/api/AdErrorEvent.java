// Stand-in for the ad SDK (IMA), which can't be had here: the feed's ad error handler only logs the
// event's text. No ad is served in SDK mode, so nothing ever creates an ad error.
package com.google.ads.interactivemedia.v3.api;

/** An ad failed to load or play. */
public interface AdErrorEvent {
}
