/*
 * Binds each picked image path to a thumbnail cell and reorders that path list when a drag moves a
 * cell. ItemMoveCallback passes the dragged and target positions to onRowMoved, which swaps
 * entries in the list before it tells the grid about the move.
 */
package p6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ero.magicvideo.welvatix.R;

import java.util.ArrayList;
import java.util.Collections;

// The arrange grid: one cell per picked path. It works on the list it is given, not a copy, so a
// drag reorders the caller's list.
public class ArrangeAdapter extends RecyclerView.Adapter<ArrangeAdapter.ArrangeViewHolder> {
    public final Context context;
    public final ItemMoveListener listener;
    public final ArrayList<String> paths;

    public ArrangeAdapter(Context context, ItemMoveListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public ArrangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds the cell to the grid
        // itself.
        return new ArrangeViewHolder(LayoutInflater.from(context).inflate(R.layout.adepter_arrange, parent, false));
    }

    @Override
    public void onBindViewHolder(ArrangeViewHolder holder, int position) {
        // Glide loads the thumbnail from the file path in the background, so a slow file does not
        // block scrolling.
        Glide.with(context).load(paths.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    // Moves the item at fromPosition to toPosition, shifting the items between by one.
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            // For example, moving 1 to 4 swaps (1,2), (2,3) and (3,4), so the item ends at 4 and
            // the old items 2 to 4 shift to 1 to 3.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(paths, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(paths, i, i - 1);
            }
        }
        // The list is already reordered at this point, so the grid only animates the single move
        // and does not rebind every cell.
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class ArrangeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ArrangeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
