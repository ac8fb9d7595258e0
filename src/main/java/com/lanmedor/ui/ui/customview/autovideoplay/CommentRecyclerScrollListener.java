/*
 * Forwards each scroll-state change to the CommentRecyclerView it was built with. That view's
 * playAvailableVideos runs a visibility pass when the state is idle and otherwise empties its
 * pending play list.
 */
package com.lanmedor.ui.ui.customview.autovideoplay;

import androidx.recyclerview.widget.RecyclerView;

public final class CommentRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final CommentRecyclerView commentRecyclerView;

    public CommentRecyclerScrollListener(CommentRecyclerView commentRecyclerView) {
        this.commentRecyclerView = commentRecyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.commentRecyclerView.playAvailableVideos(newState);
    }
}
