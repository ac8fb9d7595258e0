/*
 * Holds typed references to the views of the fragment_comments layout so callers can reach them
 * without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or they call bind directly on a view already
 * inflated from that layout. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. Otherwise it passes every
 * view to the constructor. The object keeps no state beyond the final fields set once there, and
 * getRoot returns the outer RelativeLayout.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.CustomMentionsEditText;
import com.lanmedor.ui.ui.customview.audiorecordview.AudioRecordView;
import com.lanmedor.ui.ui.customview.autovideoplay.CommentRecyclerView;
import com.lanmedor.ui.ui.customview.carousel.CarouselRecyclerview;
import com.lanmedor.ui.ui.customview.waveformseekbar.WaveformSeekBar;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentCommentsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. getRoot returns it, and bind also supplies
     * this same object for rlMain.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Like the other view fields except rootLayout and rlMain, this is filled in bind from a
     * descendant of the root found by its id.
     */
    @NonNull
    public final AudioRecordView audioRecordView;

    @NonNull
    public final CustomCardView btnAudioPost;

    @NonNull
    public final CustomMaterialCardView cardAudioPlay;

    @NonNull
    public final CustomMaterialCardView cardAudioRecord;

    @NonNull
    public final CustomCardView cardDeleteComment;

    @NonNull
    public final CustomMaterialCardView cardText;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final CustomMaterialCardView cvAddTextComment;

    @NonNull
    public final CustomMentionsEditText etTextComment;

    @NonNull
    public final CustomImageView ivAudioPlay;

    @NonNull
    public final CustomImageView ivAudioRecordDone;

    @NonNull
    public final CustomMaterialCardView ivRecordAudio;

    @NonNull
    public final CustomMaterialCardView ivTextBottomAudioComment;

    @NonNull
    public final CustomMaterialCardView ivTextBottomVideoComment;

    @NonNull
    public final ShapeableImageView ivThumbnail;

    @NonNull
    public final CustomMaterialCardView ivVideoComment;

    @NonNull
    public final CustomLinearLayout llAudioBottom;

    /**
     * Typed as RelativeLayout. bind casts the found view to this type when assigning it, so the
     * element under this id must be a RelativeLayout or a subclass of it, or binding throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout llCarousel;

    @NonNull
    public final CustomLinearLayout llCloseComment;

    @NonNull
    public final CustomLinearLayout llCommentBack;

    @NonNull
    public final CustomLinearLayout llCommentBottom;

    @NonNull
    public final CustomLinearLayout llCommentHeader;

    @NonNull
    public final CustomLinearLayout llHeader;

    @NonNull
    public final CustomLinearLayout llMentionSuggestions;

    @NonNull
    public final CustomLinearLayout llNoComments;

    @NonNull
    public final CustomLinearLayout llTextBottom;

    @NonNull
    public final DisplayPictureView llUserDp;

    @NonNull
    public final RelativeLayout rlCommentSection;

    /**
     * Set by bind to the root view itself rather than to a child found by id, so it is the same
     * object as rootLayout. Changing the layout params or visibility of one changes the other.
     */
    @NonNull
    public final RelativeLayout rlMain;

    /**
     * Declared as the custom subclass, so callers can use its own methods without a cast. The
     * element under this id in the layout must be that class or a subclass of it.
     */
    @NonNull
    public final CommentRecyclerView rvComments;

    @NonNull
    public final RecyclerView rvMentionSuggestions;

    @NonNull
    public final CarouselRecyclerview rvVideoList;

    @NonNull
    public final ScrollView scrollShimmerComments;

    @NonNull
    public final ShimmerFrameLayout shimmerComments;

    @NonNull
    public final TableLayout tlLoopUser;

    @NonNull
    public final CustomTextView tvAudioPlayerTimerText;

    @NonNull
    public final CustomTextView tvAudioRecordText;

    @NonNull
    public final CustomTextView tvCommentHeader;

    @NonNull
    public final CustomTextView tvLoopName;

    @NonNull
    public final CustomTextView tvPostTextComment;

    @NonNull
    public final CustomTextView tvUsersPost;

    /**
     * Typed as plain View, so any view class under this id satisfies bind. A caller that needs a
     * subclass must cast it.
     */
    @NonNull
    public final View viewComment;

    @NonNull
    public final View viewHideCarousel;

    @NonNull
    public final View viewHideComment;

    @NonNull
    public final WaveformSeekBar waveSeekBar;

    /**
     * Stores each argument in the field of the same name without checking it, so a caller who
     * constructs directly takes on the non-null rule that bind otherwise establishes. Parameters
     * follow field order, with rlMain placed between rlCommentSection and rvComments.
     */
    public FragmentCommentsBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AudioRecordView audioRecordView, @NonNull CustomCardView btnAudioPost,
            @NonNull CustomMaterialCardView cardAudioPlay,
            @NonNull CustomMaterialCardView cardAudioRecord,
            @NonNull CustomCardView cardDeleteComment, @NonNull CustomMaterialCardView cardText,
            @NonNull FrameLayout content, @NonNull CustomMaterialCardView cvAddTextComment,
            @NonNull CustomMentionsEditText etTextComment, @NonNull CustomImageView ivAudioPlay,
            @NonNull CustomImageView ivAudioRecordDone,
            @NonNull CustomMaterialCardView ivRecordAudio,
            @NonNull CustomMaterialCardView ivTextBottomAudioComment,
            @NonNull CustomMaterialCardView ivTextBottomVideoComment,
            @NonNull ShapeableImageView ivThumbnail,
            @NonNull CustomMaterialCardView ivVideoComment,
            @NonNull CustomLinearLayout llAudioBottom, @NonNull RelativeLayout llCarousel,
            @NonNull CustomLinearLayout llCloseComment, @NonNull CustomLinearLayout llCommentBack,
            @NonNull CustomLinearLayout llCommentBottom,
            @NonNull CustomLinearLayout llCommentHeader, @NonNull CustomLinearLayout llHeader,
            @NonNull CustomLinearLayout llMentionSuggestions,
            @NonNull CustomLinearLayout llNoComments, @NonNull CustomLinearLayout llTextBottom,
            @NonNull DisplayPictureView llUserDp, @NonNull RelativeLayout rlCommentSection,
            @NonNull RelativeLayout rlMain, @NonNull CommentRecyclerView rvComments,
            @NonNull RecyclerView rvMentionSuggestions,
            @NonNull CarouselRecyclerview rvVideoList, @NonNull ScrollView scrollShimmerComments,
            @NonNull ShimmerFrameLayout shimmerComments, @NonNull TableLayout tlLoopUser,
            @NonNull CustomTextView tvAudioPlayerTimerText,
            @NonNull CustomTextView tvAudioRecordText,
            @NonNull CustomTextView tvCommentHeader, @NonNull CustomTextView tvLoopName,
            @NonNull CustomTextView tvPostTextComment, @NonNull CustomTextView tvUsersPost,
            @NonNull View viewComment, @NonNull View viewHideCarousel,
            @NonNull View viewHideComment, @NonNull WaveformSeekBar waveSeekBar) {
        // Only assignments happen here; no view is measured, attached or changed.
        this.rootLayout = rootLayout;
        this.audioRecordView = audioRecordView;
        this.btnAudioPost = btnAudioPost;
        this.cardAudioPlay = cardAudioPlay;
        this.cardAudioRecord = cardAudioRecord;
        this.cardDeleteComment = cardDeleteComment;
        this.cardText = cardText;
        this.content = content;
        this.cvAddTextComment = cvAddTextComment;
        this.etTextComment = etTextComment;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAudioRecordDone = ivAudioRecordDone;
        this.ivRecordAudio = ivRecordAudio;
        this.ivTextBottomAudioComment = ivTextBottomAudioComment;
        this.ivTextBottomVideoComment = ivTextBottomVideoComment;
        this.ivThumbnail = ivThumbnail;
        this.ivVideoComment = ivVideoComment;
        this.llAudioBottom = llAudioBottom;
        this.llCarousel = llCarousel;
        this.llCloseComment = llCloseComment;
        this.llCommentBack = llCommentBack;
        this.llCommentBottom = llCommentBottom;
        this.llCommentHeader = llCommentHeader;
        this.llHeader = llHeader;
        this.llMentionSuggestions = llMentionSuggestions;
        this.llNoComments = llNoComments;
        this.llTextBottom = llTextBottom;
        this.llUserDp = llUserDp;
        this.rlCommentSection = rlCommentSection;
        this.rlMain = rlMain;
        this.rvComments = rvComments;
        this.rvMentionSuggestions = rvMentionSuggestions;
        this.rvVideoList = rvVideoList;
        this.scrollShimmerComments = scrollShimmerComments;
        this.shimmerComments = shimmerComments;
        this.tlLoopUser = tlLoopUser;
        this.tvAudioPlayerTimerText = tvAudioPlayerTimerText;
        this.tvAudioRecordText = tvAudioRecordText;
        this.tvCommentHeader = tvCommentHeader;
        this.tvLoopName = tvLoopName;
        this.tvPostTextComment = tvPostTextComment;
        this.tvUsersPost = tvUsersPost;
        this.viewComment = viewComment;
        this.viewHideCarousel = viewHideCarousel;
        this.viewHideComment = viewHideComment;
        this.waveSeekBar = waveSeekBar;
    }

    /**
     * Satisfies ViewBinding and narrows its View return type to RelativeLayout, so callers get the
     * root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_ attributes are therefore
     * not turned into layout params, and the caller must add the returned root to a container
     * itself.
     */
    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, LayoutInflater returns the parent
        // rather than the inflated layout, and bind would search the wrong view. A non-null parent
        // still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_comments, parent, false);
        // Attaching here, after inflation, keeps root as the view handed to bind while still
        // letting the caller add it to parent in one call.
        if (attachToParent) {
            parent.addView(root);
        }
        // Either every required child is found and wrapped, or this call throws; no partly filled
        // binding is returned.
        return bind(root);
    }

    /**
     * Works on any view inflated from fragment_comments, including one the caller inflated some
     * other way. For example, if the layout lacks cardText, the lookups from audioRecordView
     * through cardDeleteComment succeed, the cardText lookup returns null, and the call throws
     * naming cardText's resource. No later lookups run.
     */
    @NonNull
    public static FragmentCommentsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by resource name.
        int id;
        // Labeled block: each failed lookup breaks out of it, which skips the return at its end
        // and falls through to the exception below. Reaching the end of the block means every view
        // was found.
        missingId: {
            id = R.id.audioRecordView;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no view has the id. The result is cast to the declared type on
            // assignment, so a view of another class under this id throws ClassCastException
            // instead of taking the missing-view path.
            AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }

            id = R.id.btnAudioPost;
            CustomCardView btnAudioPost = ViewBindings.findChildViewById(rootView, id);
            if (btnAudioPost == null) {
                break missingId;
            }

            id = R.id.cardAudioPlay;
            CustomMaterialCardView cardAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (cardAudioPlay == null) {
                break missingId;
            }

            id = R.id.cardAudioRecord;
            CustomMaterialCardView cardAudioRecord = ViewBindings.findChildViewById(rootView, id);
            if (cardAudioRecord == null) {
                break missingId;
            }

            id = R.id.cardDeleteComment;
            CustomCardView cardDeleteComment = ViewBindings.findChildViewById(rootView, id);
            if (cardDeleteComment == null) {
                break missingId;
            }

            id = R.id.cardText;
            CustomMaterialCardView cardText = ViewBindings.findChildViewById(rootView, id);
            if (cardText == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cvAddTextComment;
            CustomMaterialCardView cvAddTextComment = ViewBindings.findChildViewById(rootView, id);
            if (cvAddTextComment == null) {
                break missingId;
            }

            id = R.id.etTextComment;
            CustomMentionsEditText etTextComment = ViewBindings.findChildViewById(rootView, id);
            if (etTextComment == null) {
                break missingId;
            }

            id = R.id.ivAudioPlay;
            CustomImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioPlay == null) {
                break missingId;
            }

            id = R.id.ivAudioRecordDone;
            CustomImageView ivAudioRecordDone = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioRecordDone == null) {
                break missingId;
            }

            id = R.id.ivRecordAudio;
            CustomMaterialCardView ivRecordAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordAudio == null) {
                break missingId;
            }

            id = R.id.ivTextBottomAudioComment;
            CustomMaterialCardView ivTextBottomAudioComment = ViewBindings.findChildViewById(rootView, id);
            if (ivTextBottomAudioComment == null) {
                break missingId;
            }

            id = R.id.ivTextBottomVideoComment;
            CustomMaterialCardView ivTextBottomVideoComment = ViewBindings.findChildViewById(rootView, id);
            if (ivTextBottomVideoComment == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ivVideoComment;
            CustomMaterialCardView ivVideoComment = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoComment == null) {
                break missingId;
            }

            id = R.id.llAudioBottom;
            CustomLinearLayout llAudioBottom = ViewBindings.findChildViewById(rootView, id);
            if (llAudioBottom == null) {
                break missingId;
            }

            id = R.id.llCarousel;
            RelativeLayout llCarousel = ViewBindings.findChildViewById(rootView, id);
            if (llCarousel == null) {
                break missingId;
            }

            id = R.id.llCloseComment;
            CustomLinearLayout llCloseComment = ViewBindings.findChildViewById(rootView, id);
            if (llCloseComment == null) {
                break missingId;
            }

            id = R.id.llCommentBack;
            CustomLinearLayout llCommentBack = ViewBindings.findChildViewById(rootView, id);
            if (llCommentBack == null) {
                break missingId;
            }

            id = R.id.llCommentBottom;
            CustomLinearLayout llCommentBottom = ViewBindings.findChildViewById(rootView, id);
            if (llCommentBottom == null) {
                break missingId;
            }

            id = R.id.llCommentHeader;
            CustomLinearLayout llCommentHeader = ViewBindings.findChildViewById(rootView, id);
            if (llCommentHeader == null) {
                break missingId;
            }

            id = R.id.llHeader;
            CustomLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llMentionSuggestions;
            CustomLinearLayout llMentionSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (llMentionSuggestions == null) {
                break missingId;
            }

            id = R.id.llNoComments;
            CustomLinearLayout llNoComments = ViewBindings.findChildViewById(rootView, id);
            if (llNoComments == null) {
                break missingId;
            }

            id = R.id.llTextBottom;
            CustomLinearLayout llTextBottom = ViewBindings.findChildViewById(rootView, id);
            if (llTextBottom == null) {
                break missingId;
            }

            id = R.id.llUserDp;
            DisplayPictureView llUserDp = ViewBindings.findChildViewById(rootView, id);
            if (llUserDp == null) {
                break missingId;
            }

            id = R.id.rlCommentSection;
            RelativeLayout rlCommentSection = ViewBindings.findChildViewById(rootView, id);
            if (rlCommentSection == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up by id, and this throws
            // ClassCastException if the layout's outer element is not a RelativeLayout. The cast
            // sits at rlMain's place in the sequence, so it runs only after the lookups before it
            // have succeeded. This local later fills the rlMain slot.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rvComments;
            CommentRecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
            if (rvComments == null) {
                break missingId;
            }

            id = R.id.rvMentionSuggestions;
            // Typed as the library RecyclerView, so a subclass of it in the layout also satisfies
            // this lookup.
            RecyclerView rvMentionSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (rvMentionSuggestions == null) {
                break missingId;
            }

            id = R.id.rvVideoList;
            CarouselRecyclerview rvVideoList = ViewBindings.findChildViewById(rootView, id);
            if (rvVideoList == null) {
                break missingId;
            }

            id = R.id.scrollShimmerComments;
            ScrollView scrollShimmerComments = ViewBindings.findChildViewById(rootView, id);
            if (scrollShimmerComments == null) {
                break missingId;
            }

            id = R.id.shimmerComments;
            ShimmerFrameLayout shimmerComments = ViewBindings.findChildViewById(rootView, id);
            if (shimmerComments == null) {
                break missingId;
            }

            id = R.id.tlLoopUser;
            TableLayout tlLoopUser = ViewBindings.findChildViewById(rootView, id);
            if (tlLoopUser == null) {
                break missingId;
            }

            id = R.id.tvAudioPlayerTimerText;
            CustomTextView tvAudioPlayerTimerText = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioPlayerTimerText == null) {
                break missingId;
            }

            id = R.id.tvAudioRecordText;
            CustomTextView tvAudioRecordText = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioRecordText == null) {
                break missingId;
            }

            id = R.id.tvCommentHeader;
            CustomTextView tvCommentHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentHeader == null) {
                break missingId;
            }

            id = R.id.tvLoopName;
            CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
            if (tvLoopName == null) {
                break missingId;
            }

            id = R.id.tvPostTextComment;
            CustomTextView tvPostTextComment = ViewBindings.findChildViewById(rootView, id);
            if (tvPostTextComment == null) {
                break missingId;
            }

            id = R.id.tvUsersPost;
            CustomTextView tvUsersPost = ViewBindings.findChildViewById(rootView, id);
            if (tvUsersPost == null) {
                break missingId;
            }

            // A plain View type cannot fail the cast, so this lookup and the next two can only
            // take the missing-view path.
            id = R.id.viewComment;
            View viewComment = ViewBindings.findChildViewById(rootView, id);
            if (viewComment == null) {
                break missingId;
            }

            id = R.id.viewHideCarousel;
            View viewHideCarousel = ViewBindings.findChildViewById(rootView, id);
            if (viewHideCarousel == null) {
                break missingId;
            }

            id = R.id.viewHideComment;
            View viewHideComment = ViewBindings.findChildViewById(rootView, id);
            if (viewHideComment == null) {
                break missingId;
            }

            // This is the last lookup; control reaches the constructor call only when it succeeds.
            id = R.id.waveSeekBar;
            WaveformSeekBar waveSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (waveSeekBar == null) {
                break missingId;
            }

            // The first argument is rootView cast again for the rootLayout slot, and the
            // rootLayout local fills the rlMain slot. Argument order must match the constructor's
            // parameters exactly. Runs of neighbours share a type, such as the CustomLinearLayout
            // and CustomTextView groups, so a swap among them would still compile but would bind
            // the wrong views.
            return new FragmentCommentsBinding((RelativeLayout) rootView, audioRecordView,
                    btnAudioPost, cardAudioPlay, cardAudioRecord, cardDeleteComment, cardText,
                    content, cvAddTextComment, etTextComment, ivAudioPlay, ivAudioRecordDone,
                    ivRecordAudio, ivTextBottomAudioComment, ivTextBottomVideoComment, ivThumbnail,
                    ivVideoComment, llAudioBottom, llCarousel, llCloseComment, llCommentBack,
                    llCommentBottom, llCommentHeader, llHeader, llMentionSuggestions, llNoComments,
                    llTextBottom, llUserDp, rlCommentSection, rootLayout, rvComments,
                    rvMentionSuggestions, rvVideoList, scrollShimmerComments, shimmerComments,
                    tlLoopUser, tvAudioPlayerTimerText, tvAudioRecordText, tvCommentHeader,
                    tvLoopName, tvPostTextComment, tvUsersPost, viewComment, viewHideCarousel,
                    viewHideComment, waveSeekBar);
        }
        // id still holds the last value assigned, which belongs to the lookup that returned null,
        // so the message names the first missing view in lookup order. getResourceName returns the
        // package:type/entry form of that id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException because no binding is constructed when a view is absent.
        // The mismatch lies between this class's fields and the layout resource, and the caller
        // cannot obtain a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
