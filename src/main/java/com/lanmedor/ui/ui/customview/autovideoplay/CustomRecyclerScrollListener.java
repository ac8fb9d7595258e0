/*
 * Forwards each scroll-state change of the list it is attached to into
 * AAH_CustomRecyclerView.playAvailableVideos, after the base handler runs, so that view can start
 * or stop media as scrolling changes.
 */
package com.lanmedor.ui.ui.customview.autovideoplay;

import androidx.recyclerview.widget.RecyclerView;

public final class CustomRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final AAH_CustomRecyclerView customRecyclerView;

    public CustomRecyclerScrollListener(AAH_CustomRecyclerView customRecyclerView) {
        this.customRecyclerView = customRecyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.customRecyclerView.playAvailableVideos(newState);
    }
}
