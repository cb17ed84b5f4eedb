/*
 * Shows a list of search tip strings and passes the tapped string to a listener. The list is
 * replaced wholesale or cleared, and each change redraws the whole list.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import im.zego.ktv.chorus.R;

import java.util.ArrayList;
import java.util.List;

public class SongListTipsAdapter extends RecyclerView.Adapter<SongListTipsAdapter.SearchTipsHolder> {
    /**
     * Own list that tips are copied into, so later changes to the caller's list do not affect the
     * rows.
     */
    private List<String> mSearchTips = new ArrayList<>();
    private OnTipsItemClickListener onTipsItemClickListener;

    public void clearData() {
        mSearchTips.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSearchTips != null ? mSearchTips.size() : 0;
    }

    public void initTipsList(List<String> tips) {
        mSearchTips.clear();
        // A null tips list leaves the adapter empty rather than failing.
        if (tips != null) {
            mSearchTips.addAll(tips);
        }
        notifyDataSetChanged();
    }

    public void setOnTipsItemClickListener(OnTipsItemClickListener onTipsItemClickListener) {
        this.onTipsItemClickListener = onTipsItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SongListTipsAdapter.SearchTipsHolder holder, int position) {
        String tips = mSearchTips.get(position);
        holder.mTvSearchName.setText(tips);
        // The listener is read at click time, so one set after binding still receives clicks; each
        // click is also reported to click tracking.
        holder.itemView.setOnClickListener(v -> {
            if (onTipsItemClickListener != null) {
                onTipsItemClickListener.onClick(tips);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public SongListTipsAdapter.SearchTipsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chorus_search_song_item, parent, false);
        return new SongListTipsAdapter.SearchTipsHolder(view);
    }

    public static class SearchTipsHolder extends RecyclerView.ViewHolder {
        private TextView mTvSearchName;

        public SearchTipsHolder(@NonNull View itemView) {
            super(itemView);
            mTvSearchName = itemView.findViewById(R.id.tv_search_name);
        }
    }

    public interface OnTipsItemClickListener {
        void onClick(String tipInfo);
    }
}
