/*
 * Shows a selectable list of contacts in a RecyclerView, where each row is either a contact with a
 * getGenuin() profile (user handle, display name, avatar or photo, brand badge) or a plain entry
 * with a formatted phone number and a placeholder picture. Tapping a row flips the model's
 * selected flag, mirrors it in selectedContacts, reports the change and the new count through
 * ContactsAdapterListener, then rebinds that row. filterList swaps in a new list with new
 * highlight and separator positions, and notifyRemovedContacts clears a selection made elsewhere.
 * Blocked or already-added contacts get an overlay and a disabled row click.
 */
package com.lanmedor.ui.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.R.color;
import com.lanmedor.core.R.drawable;
import com.lanmedor.core.R.string;
import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.LanguageManager;
import com.lanmedor.core.common.Utility;
import com.lanmedor.core.data.model.ContactsModel;
import com.lanmedor.core.data.model.LottieAnimModel;
import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.core.interfaces.ContactsAdapterListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

    public final Activity activity;
    /**
     * Raw list whose elements are cast to ContactsModel on bind and click; filterList replaces the
     * reference.
     */
    public List contacts;
    /**
     * Selected models in tap order, so the index given to AddContact is the contact's position in
     * this list.
     */
    public List<ContactsModel> selectedContacts = new ArrayList<>();
    public ContactsAdapterListener listener;
    /**
     * Resolved once from the device in the constructor and used as the default region whenever a
     * number is formatted.
     */
    public final String countryCode;
    /**
     * Read only while binding the highlightPosition row; the setter does not refresh, so a change
     * shows on the next bind.
     */
    public boolean communityMemberLabel;
    public final boolean useTertiaryBackground;
    /**
     * -1 matches no adapter position, so no row draws the highlight line or label until filterList
     * supplies an index.
     */
    public int highlightPosition = -1;
    public int separatorPosition = 0;
    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_list, parent, false);
        return new ContactsViewHolder(view);
    }

    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CircleImageView pictureView;
        public final TextView nameView;
        public final TextView phoneView;
        public final LottieAnimationView animationView;
        public final RelativeLayout mainLayout;
        public final CustomMaterialCardView blueTickView;
        public final View lineView;
        public final View disablePrivateView;
        public final View separatorView;
        public final TextView communityMembersView;
        public final BrandProfileBadgeView brandBadge;

        public ContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.ivContactPicture);
            nameView = itemView.findViewById(R.id.contact_name);
            phoneView = itemView.findViewById(R.id.contact_phone);
            animationView = itemView.findViewById(R.id.animationView);
            RelativeLayout frontLayout = itemView.findViewById(R.id.rlFront);
            mainLayout = itemView.findViewById(R.id.rlMain);
            blueTickView = itemView.findViewById(R.id.ivBlueTick);
            lineView = itemView.findViewById(R.id.viewLine);
            disablePrivateView = itemView.findViewById(R.id.viewDisablePrivate);
            separatorView = itemView.findViewById(R.id.viewGenuinSeparator);

            communityMembersView = itemView.findViewById(R.id.tvCommunityMembers);

            brandBadge = itemView.findViewById(R.id.llProfileBadge);
            // Reads the outer adapter's final flag, fixed in the constructor, so every holder gets
            // the same tint.
            if(useTertiaryBackground) {
                lineView.setBackgroundColor(activity.getResources().getColor(color.tertiary300, null));
                separatorView.setBackgroundColor(activity.getResources().getColor(color.tertiary300, null));
            }
            // Only the main layout listens, and onBindViewHolder disables it for blocked or
            // already-added contacts, which keeps those rows from being toggled.
            mainLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.rlMain) {
                int position = getAbsoluteAdapterPosition();
                // The position is NO_POSITION while the item is being removed or the layout is
                // pending, so the tap is dropped.
                if (position == RecyclerView.NO_POSITION) return;
                ContactsModel contact = ((ContactsModel) contacts.get(position));
                contact.setSelected(!contact.isSelected());
                if(contact.isSelected()) {
                    // Example: with two contacts selected, tapping a third calls
                    // AddContact(contact, 2) and then changeCount(3).
                    selectedContacts.add(contact);
                    if(listener!= null) {
                        listener.AddContact(contact, selectedContacts.size()-1);
                        listener.changeCount(selectedContacts.size());
                    }
                } else {
                    // Example: going from three selected to two, changeCount(2) runs before
                    // RemoveContact(contact, 2), so RemoveContact receives the size after removal.
                    selectedContacts.remove(contact);
                    if(listener!= null){
                        listener.changeCount(selectedContacts.size());
                        listener.RemoveContact(contact, selectedContacts.size());
                    }
                }
                // Rebinding the row shows or hides the blue tick to match the new flag.
                notifyItemChanged(position);
            }
        }

        public final void loadProfileImage(ContactsModel contact) {
            try {
                // Avatar profiles keep a raw resource name in getProfileImage(); the resolved id
                // picks both the animation and, through LottieAnimModel's map, its background
                // color resource.
                if(contact.getGenuin().isAvatar()) {
                    // Avatar profiles show a bundled Lottie animation over its mapped background color
                    int resourceId = activity.getResources().getIdentifier(contact.getGenuin().getProfileImage(), "raw", activity.getPackageName());
                    ColorDrawable colorDrawable = new ColorDrawable(activity.getResources().getColor((Integer) LottieAnimModel.getMapData().get(resourceId), null));
                    pictureView.setImageDrawable(colorDrawable);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(resourceId);
                    animationView.playAnimation();
                } else {
                    // The animation is hidden because the holder may be reused from an avatar row.
                    animationView.setVisibility(View.GONE);
                    String userPicURL = contact.getGenuin().getProfileImageM();
                    // Prefers the medium-size URL and falls back to getProfileImage() when it is
                    // empty, cropped to a circle.
                    Glide.with(itemView.getContext()).load(TextUtils.isEmpty(userPicURL) ? contact.getGenuin().getProfileImage() :userPicURL).apply(RequestOptions.circleCropTransform().circleCrop()).into(pictureView);
                }
            } catch (Exception e) {
                // Any failure while loading is logged and leaves the picture as it was, so binding
                // still finishes.
                e.printStackTrace();
            }
        }
    }

    public ContactsAdapter(Activity activity, List<ContactsModel> contacts, int separatorPosition, boolean useTertiaryBackground) {
        this.activity = activity;
        this.contacts = contacts;
        this.separatorPosition = separatorPosition;
        this.useTertiaryBackground = useTertiaryBackground;
        // The activity must be usable here because the country code is read immediately.
        this.countryCode = Utility.getDeviceCountryCode(activity);
    }

    public void setInterfaceListener(ContactsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {

        // Assumes every element is a ContactsModel.
        ContactsModel contact = ((ContactsModel) contacts.get(position));

        if(contact.getGenuin() != null) {
            // The secondary line prefers the contact's first name, then the profile name, and
            // falls back to the formatted number only when the profile name is null.
            if (TextUtils.isEmpty(contact.getFirstName())) {
                if (contact.getGenuin().getName() != null) {
                    holder.phoneView.setText(TextUtils.isEmpty(contact.getGenuin().getName()) ? contact.getFirstName() : contact.getGenuin().getName());
                } else {
                    String formattedNumber = PhoneNumberUtils.formatNumber("+" + contact.getPhoneNumber(), countryCode);
                    holder.phoneView.setText(formattedNumber);
                }
            } else {
                holder.phoneView.setText(contact.getFirstName());
            }
            // An empty secondary line is removed so the row does not keep a blank text line.
            if(TextUtils.isEmpty(holder.phoneView.getText())) {
                holder.phoneView.setVisibility(View.GONE);
            } else {
                holder.phoneView.setVisibility(View.VISIBLE);
            }
            holder.loadProfileImage(contact);
            holder.nameView.setText("@"+ contact.getGenuin().getUserName());
            if(contact.getGenuin().getBrand() != null) {
                holder.brandBadge.setVisibility(View.VISIBLE);
                holder.brandBadge.setBrandBadge(contact.getGenuin().getBrand());
            } else {
                holder.brandBadge.setVisibility(View.GONE);
            }
        } else {
            // Holder state from a profile row is reset here: animation, badge and picture are all
            // overwritten.
            holder.animationView.setVisibility(View.GONE);
            String formattedNumber = PhoneNumberUtils.formatNumber("+"+ contact.getPhoneNumber(), countryCode);
            // Unnamed contacts show their formatted number as the title as well as in the phone
            // line.
            holder.nameView.setText(TextUtils.isEmpty(contact.getFirstName()) ? formattedNumber : contact.getFirstName());
            String formattedPhoneNumber = PhoneNumberUtils.formatNumber("+"+ contact.getPhoneNumber(), countryCode);
            holder.phoneView.setText(formattedPhoneNumber);
            holder.brandBadge.setVisibility(View.GONE);
            Glide.with(holder.itemView.getContext())
                    .load(drawable.placeholder_contact)
                    .into(holder.pictureView);
        }
        // Every bind sets the tick from the model flag, so recycled holders never keep a stale
        // tick.
        if(contact.isSelected()) {
            holder.blueTickView.setVisibility(View.VISIBLE);
        } else {
            holder.blueTickView.setVisibility(View.GONE);
        }

        // Example: with five contacts and separatorPosition 2, row 2 shows the separator; with
        // separatorPosition 4, the last row, it stays hidden.
        if (position == separatorPosition && position != contacts.size() - 1) {
            holder.separatorView.setVisibility(View.VISIBLE);
        } else {
            holder.separatorView.setVisibility(View.GONE);
        }

        if(position == highlightPosition) {
            holder.lineView.setVisibility(View.VISIBLE);
            // The community label appears only on the highlighted row and only when the flag is
            // set.
            if (communityMemberLabel) {
                holder.communityMembersView.setVisibility(View.VISIBLE);
            } else {
                holder.communityMembersView.setVisibility(View.GONE);
            }
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.communityMembersView.setVisibility(View.GONE);
        }

        // Blocked is checked first; an already-added contact also has its phone line replaced by a
        // localized label, and both cases grey out the row and disable its click.
        if(contact.isBlocked()) {
            holder.disablePrivateView.setVisibility(View.VISIBLE);
            holder.mainLayout.setEnabled(false);
        } else if(contact.isAlreadyAdded()) {
            holder.phoneView.setText(LanguageManager.getStringFromKeyResourceId(activity.getResources(),string.alr_ad));
            holder.disablePrivateView.setVisibility(View.VISIBLE);
            holder.mainLayout.setEnabled(false);
        } else {
            holder.disablePrivateView.setVisibility(View.GONE);
            holder.mainLayout.setEnabled(true);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contacts == null ? 0 : contacts.size();
    }
    public void setCommunityMemberLabel(boolean seen) {
        this.communityMemberLabel = seen;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterList(ArrayList<ContactsModel> filter, int highlightIndex, int separatorIndex) {
        highlightPosition = highlightIndex;
        separatorPosition = separatorIndex;
        contacts = filter;
        notifyDataSetChanged();
    }

    /** A contact unselected in the search list leaves the selection here too. */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyRemovedContacts(ContactsModel contact) {
        if (contact == null) return;
        contact.setSelected(false);
        // Only the local state changes; the listener is not called.
        selectedContacts.remove(contact);
        notifyDataSetChanged();
    }
}
