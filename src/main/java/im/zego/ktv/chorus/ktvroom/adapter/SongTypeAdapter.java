/*
 * Shows song categories as chips, with one chip at index selectItem drawn in the highlighted
 * style. A click only reports the position and category to the listener; the highlight moves only
 * when setSelectItem is called, which redraws every row.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.model.SongCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class SongTypeAdapter extends RecyclerView.Adapter<SongTypeAdapter.SongTypeViewHolder> {

    /**
     * Replaced by the constructor with the caller's list object itself, so changes the caller
     * makes to that list show up here after a refresh; a null list gives zero rows.
     */
    private List<SongCategoryBean> mData = new ArrayList<>();

    private Context context;

    private OnItemListener onItemListener;

    /**
     * Index of the highlighted chip, starting at the first category; a value outside the list
     * highlights no chip.
     */
    private int selectItem = 0;

    public SongTypeAdapter(Context context, List<SongCategoryBean> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return this.mData == null ? 0 : this.mData.size();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // Full redraw so that the previously highlighted chip is also rebound and goes back to the
        // normal style.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SongTypeViewHolder holder, int position) {
        SongCategoryBean songTypeBean = this.mData.get(position);

        holder.tvSongType.setText(songTypeBean.getCategoryName());

        // Both branches set background and text colour, so a recycled chip never keeps the style
        // of the row it showed before.
        if (this.selectItem == position) {
            holder.tvSongType.setBackgroundResource(R.drawable.chorus_shape_ffffffff_14);
            holder.tvSongType.setTextColor(context.getResources().getColor(R.color.chorus_color_ffff3571));
        } else {
            holder.tvSongType.setBackgroundResource(R.drawable.chorus_shape_ff3e1b71_14);
            holder.tvSongType.setTextColor(context.getResources().getColor(R.color.chorus_color_ffdac1ff));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemListener != null) {
                    // Position is the one captured when this row was bound, not re-read at click
                    // time.
                    onItemListener.onClick(position, songTypeBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public SongTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chorus_item_song_type, parent, false);
        return new SongTypeViewHolder(itemView);
    }

    public interface OnItemListener {
        void onClick(int position, SongCategoryBean songTypeBean);
    }

    public class SongTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSongType;

        private SongTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSongType = itemView.findViewById(R.id.tv_song_type);
        }
    }

}
