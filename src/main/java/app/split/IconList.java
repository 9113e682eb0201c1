/*
 * Shows the four button icons as tappable squares and highlights the one whose index is stored
 * under "ICON_POSITION". A tap stores the new index and asks the running floating button to redraw
 * itself. It then rebinds every item so the highlight moves, and tells the callback. The stored
 * value is an index into ICONS, and the floating button service reads the same array.
 */
package app.split;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Settingun;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;

import prefs.PrefsHelper;

/**
 * The icons the floating button can wear. A tap stores the icon's position under "ICON_POSITION",
 * marks it as chosen and hands it to the running floating button.
 */
public final class IconList extends RecyclerView.Adapter<IconList.IconHolder> {

    /**
     * The order here is the stored contract, because ICON_POSITION keeps an index, not a resource
     * id. Reordering or removing entries changes which icon is shown for values already saved, and
     * the service indexes this array directly.
     */
    public static final int[] ICONS = {R.drawable.ic_split_one, R.drawable.ic_split_two,
            R.drawable.ic_split_three, R.drawable.ic_split_four};

    /**
     * Told of each pick after it is stored.
     */
    public interface Callback {
        /**
         * The default is empty, so a caller only overrides it if it needs to react after the pick
         * is stored.
         */
        default void onIconPicked(int position) {
        }
    }

    public final Context context;
    public final Callback callback;

    public IconList(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        // Converts 72 dp to pixels: at density 2.0 this is 144 px, with 144 / 6 = 24 px of padding
        // on every side.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setPadding(size / 6, size / 6, size / 6, size / 6);
        return new IconHolder(icon);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        ImageView icon = (ImageView) holder.itemView;
        icon.setImageResource(ICONS[position]);
        // With nothing stored yet, the default 0 marks the first icon as chosen.
        boolean chosen = PrefsHelper.getInt(context, "ICON_POSITION", 0) == position;
        icon.setBackgroundColor(chosen ? Color.parseColor("#FFC107") : Color.TRANSPARENT);
        icon.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so a recycled
            // holder stores the item it currently shows.
            int picked = holder.getAdapterPosition();
            PrefsHelper.putInt(context, "ICON_POSITION", picked);
            // This is null when the floating button is not running. In that case the stored index
            // only takes effect when the service's onCreate calls updateButton.
            if (Endless_Activity_Settingun.splitService != null) {
                Endless_Activity_Settingun.splitService.updateButton();
            }
            // A full rebind is needed because the old highlight lives on a different item than the
            // one tapped.
            notifyDataSetChanged();
            callback.onIconPicked(picked);
        });
    }

    @Override
    public int getItemCount() {
        return ICONS.length;
    }

    public static final class IconHolder extends RecyclerView.ViewHolder {
        IconHolder(ImageView icon) {
            super(icon);
        }
    }
}
