package app.core.main.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellavia.pritavel.activities.GradientMaker;
import com.vellavia.pritavel.models.responses.GradientResponse;

import java.util.ArrayList;
import java.util.Arrays;

/** The user's saved gradients, drawn; a tap opens one in GradientMaker ("Gradient"). */
public class GradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<GradientResponse.Gradient> gradients;

    public GradientAdapter(Context context, ArrayList<GradientResponse.Gradient> gradients) {
        this.context = context;
        this.gradients = gradients;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 3));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientResponse.Gradient gradient = gradients.get(position);
        int[] slots = new Gson().fromJson(gradient.colors, int[].class);
        int used = 0;
        while (used < slots.length && slots[used] != -1) used++;
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.valueOf(gradient.orientation),
                Arrays.copyOf(slots, used));
        drawable.setGradientType(gradient.type);
        drawable.setGradientRadius(gradient.radius);
        holder.itemView.setBackground(drawable);
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, GradientMaker.class).putExtra("Gradient", gradient)));
    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }
}
