// Stand-in for the ad SDK (IMA), which can't be had here: only the members the feed's ad handler
// reads. No ad is served in SDK mode.
package com.google.ads.interactivemedia.v3.api;

/** Where an ad sits in its pod (a break of several ads). */
public interface AdPodInfo {
    /**
     * IMA's AdPodInfo also has getPodIndex, getTimeOffset and isBumper, which this stub lacks.
     */
    int getTotalAds();

    int getAdPosition();
}
