/*
 * Shows a list of media files as rows of thumbnail and file name, and reports the tapped file's
 * absolute path to a subclass through onTouchItem. RecyclerView calls onCreateViewHolder to
 * inflate a row and cache its three views in the holder, then onBindViewHolder to fill that row
 * from file_obj at the given position. The file list is held by reference, so getItemCount and
 * each bind read its current contents.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

public abstract class AdapterVideoTumbnails extends RecyclerView.Adapter<AdapterVideoTumbnails.LanguagesViewHolder>
{
    private Context ctx;
    /**
     * Shared with the creating screen; the adapter reads it on every bind and count but never
     * changes it.
     */
    List<File> file_obj;

    AdapterVideoTumbnails(Context ctx, List<File> file_obj) {
        this.ctx = ctx;
        this.file_obj = file_obj;
    }

    @NonNull
    @Override
    public LanguagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.video_thumbnails, null);
        return  new LanguagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguagesViewHolder holder, final int position) {
        Bitmap bitmap;
        // The suffix test is case-sensitive: "a.mp3" gets the play icon, while "a.MP3" falls to
        // the video branch and is treated as a video.
        if(file_obj.get(position).getName().endsWith(".mp3") || file_obj.get(position).getName().endsWith(".wav"))
        {
            holder.video_tumbnail.setImageResource(R.drawable.play);
        }
        else
        {
            // Runs on the main thread during bind, decoding a small thumbnail for each row shown;
            // if no frame can be read the result is null and the image is cleared.
            bitmap = ThumbnailUtils.createVideoThumbnail(file_obj.get(position).getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
            holder.video_tumbnail.setImageBitmap(bitmap);
        }
        holder.video_name.setText(file_obj.get(position).getName());
        final ObjectAnimator fadeAnimation = FadeAnimatorBuilder.buildItemAnimator(holder.voice_item_container);

        // position is captured at bind time, so the click reads whatever file sits at that index
        // in file_obj when tapped.
        holder.voice_item_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onTouchItem(file_obj.get(position).getAbsolutePath());
                fadeAnimation.start();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return file_obj.size();
    }

    /**
     * Implemented by the creating screen to act on the tapped file's absolute path.
     */
    public abstract void onTouchItem(String path);

    class LanguagesViewHolder extends RecyclerView.ViewHolder
    {
        ImageView video_tumbnail;
        TextView video_name;
        ViewGroup voice_item_container;

        LanguagesViewHolder(View itemView)
        {
            super(itemView);
            video_tumbnail = itemView.findViewById(R.id.thumbnail);
            video_name =itemView.findViewById(R.id.video_name);
            voice_item_container = itemView.findViewById(R.id.voice_item_container);
        }
    }
}
