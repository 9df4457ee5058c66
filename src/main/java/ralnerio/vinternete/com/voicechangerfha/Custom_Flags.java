/*
 * Binds a shared list of VoiceItem entries into grid tiles: RecyclerView inflates each tile once
 * in onCreateViewHolder, caching its icon, label and container in the holder, then refills them in
 * onBindViewHolder as tiles scroll into view. The list is held by reference, so the activity that
 * builds it also owns any change to it.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Grid adapter of voice effects. Tapping a tile passes the item's getVoiceName() value, which
 * the screens use as the effect name, to onTouchItem.
 */
public abstract class Custom_Flags extends RecyclerView.Adapter<Custom_Flags.LanguagesViewHolder>
{
    private Context ctx;
    /**
     * Shared with the creating activity; getItemCount reads its size on each call.
     */
    List<VoiceItem> voiceItems;

    Custom_Flags(Context ctx, List<VoiceItem> voiceItems) {
        this.ctx = ctx;
        this.voiceItems = voiceItems;
    }
    @NonNull
    @Override
    public LanguagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the tile is created detached and RecyclerView attaches it.
        View view = LayoutInflater.from(ctx).inflate(R.layout.voice_item, null);
        return  new LanguagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguagesViewHolder holder, final int position) {
        // Positions outside the list are skipped, leaving a recycled tile showing whatever it last
        // held.
        if(position>=0 && position<voiceItems.size()) {
            holder.voiceIcon.setImageResource(voiceItems.get(position).getItem_image());
            holder.voiceName.setText(voiceItems.get(position).getVoiceName());
            // One animator per bind, tied to this tile's container and replayed on each tap.
            final ObjectAnimator fadeAnimation = FadeAnimatorBuilder.buildItemAnimator(holder.voice_item_container);
            holder.voice_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time, so the lookup assumes voiceItems has not
                    // changed since this row was bound.
                    onTouchItem(voiceItems.get(position).getVoiceName());
                    fadeAnimation.start();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return voiceItems.size();
    }

    /**
     * Receives the tapped effect's name; each screen overrides it to start its own conversion.
     */
    public abstract void onTouchItem(String voiceSelected);

    class LanguagesViewHolder extends RecyclerView.ViewHolder
    {
        ImageView voiceIcon;
        TextView voiceName;
        ViewGroup voice_item_container;

        /**
         * The three ids must exist in the voice_item layout; otherwise findViewById returns null
         * and binding fails.
         */
        LanguagesViewHolder(View itemView)
        {
            super(itemView);
            voiceIcon = itemView.findViewById(R.id.voice_icon);
            voiceName =itemView.findViewById(R.id.voice_name);
            voice_item_container = itemView.findViewById(R.id.voice_item_container);
        }
    }
}
