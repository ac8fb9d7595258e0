// Stand-in for the ad SDK (IMA), which can't be had here: only the members the feed's ad handler
// reads. No ad is served in SDK mode.
package com.google.ads.interactivemedia.v3.api;

/** The ad that an AdEvent is about. */
public interface Ad {
    /**
     * IMA's Ad also has getDuration and isSkippable, which this stub lacks.
     */
    String getAdId();

    String getTitle();

    AdPodInfo getAdPodInfo();
}
