/*
 * Binds a fixed list of LottieAnimModel entries into rows, each playing the entry's animation over
 * its background color. Clicks on a row go to an optional ItemClickListener with the clicked
 * adapter position. The list must be non-null, because its size is read directly.
 */
package com.lanmedor.ui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.data.model.LottieAnimModel;
import com.lanmedor.ui.R;

import java.util.List;

public class LottieImageAdapterProfile extends RecyclerView.Adapter<LottieImageAdapterProfile.ViewHolder> {

    /**
     * Raw list cast to LottieAnimModel on each bind; image is the animation resource and
     * background a color resource.
     */
    public final List items;
    public final LayoutInflater inflater;
    public ItemClickListener itemClickListener;
    public final Context context;

    public LottieImageAdapterProfile(Context context, List<LottieAnimModel> animList) {
        this.inflater = LayoutInflater.from(context);
        this.items = animList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_profile_lottie_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets the animation on the reused view, so recycled rows show the current
        // entry.
        holder.animationView.setAnimation(((LottieAnimModel)items.get(position)).image);
        holder.backgroundLayout.setBackgroundColor(context.getResources().getColor(((LottieAnimModel)items.get(position)).background,null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView animationView;
        public final ConstraintLayout backgroundLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            animationView = itemView.findViewById(R.id.animationView);
            backgroundLayout = itemView.findViewById(R.id.mainBg);
            // The whole row is clickable, not just the animation.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION while the item is being removed or
                // rebound, so listeners should check it.
                itemClickListener.onItemClick(view, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Can be set or replaced at any time; holders read the field when a click happens.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
