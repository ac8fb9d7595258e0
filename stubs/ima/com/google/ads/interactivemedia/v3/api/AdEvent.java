// Stand-in for the ad SDK (IMA), which can't be had here: only the members the feed's ad handler
// reads. No ad is served in SDK mode, so nothing ever creates an ad event.
package com.google.ads.interactivemedia.v3.api;

/** An event of an ad's playback. */
public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    /**
     * IMA's AdEventType has more values, such as ALL_ADS_COMPLETED and CONTENT_PAUSE_REQUESTED,
     * which this stub lacks.
     */
    enum AdEventType {
        LOADED,
        STARTED,
        AD_PROGRESS,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPLETED,
        SKIPPED,
        PAUSED,
        RESUMED,
        CLICKED
    }
}
