package app.core.main.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.activities.ImageDetails;
import com.vellavia.pritavel.models.Wallpaper;

import java.util.ArrayList;

/** Wallpaper thumbnails from the web service; a tap opens the wallpaper in ImageDetails. */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    private final ArrayList<Wallpaper> wallpapers;
    private final Context context;
    private final Picasso picasso;

    public WallpaperAdapter(ArrayList<Wallpaper> wallpapers, Context context) {
        this.wallpapers = wallpapers;
        this.context = context;
        picasso = new Picasso.Builder(context).build();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 3));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Wallpaper wallpaper = wallpapers.get(position);
        holder.itemView.setContentDescription(wallpaper.name);
        picasso.load(context.getString(R.string.api_base_url) + "stock/" + wallpaper.getThumbnailName())
                .into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, ImageDetails.class).putExtra("wallpaper", wallpaper)));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
