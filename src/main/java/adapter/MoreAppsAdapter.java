package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;

import java.util.ArrayList;

import app.ads.AdSettings;

/**
 * The more-apps list: one row per ad placement, each showing the app logo and a label by position
 * ("App 1", "App 2", ...), since a placement carries no data of its own.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<AdSettings.AdPlacement> placements;

    public MoreAppsAdapter(Context context, ArrayList<AdSettings.AdPlacement> placements) {
        this.context = context;
        this.placements = placements;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText("App " + (position + 1));
    }

    @Override
    public int getItemCount() {
        return placements.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_more_app_name);
        }
    }
}
