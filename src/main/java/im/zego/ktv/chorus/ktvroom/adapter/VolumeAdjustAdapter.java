/*
 * Lists volume controls, each with a name and a seek bar whose range and starting value come from
 * its VolumeAdjustInfo. Only releasing a seek bar reports anything: the listener receives the bar
 * and that row's info object, and reads the new value from the bar itself.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.model.VolumeAdjustInfo;

import java.util.ArrayList;

public class VolumeAdjustAdapter extends RecyclerView.Adapter<VolumeAdjustAdapter.VolumViewHolder> {

    private ArrayList<VolumeAdjustInfo> mAdjustItems = new ArrayList<>();

    private onSeekBarChange mListener;

    @Override
    public int getItemCount() {
        return mAdjustItems.size();
    }

    /**
     * Keeps the passed list object itself rather than copying it. Its unchecked raw type means any
     * element that is not a VolumeAdjustInfo fails only when its row is bound.
     */
    public void initAdjustItems(ArrayList volumeAdjustList) {
        this.mAdjustItems = volumeAdjustList;
        notifyDataSetChanged();
    }

    public void setListener(onSeekBarChange onSeekBarChangeListener) {
        this.mListener = onSeekBarChangeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VolumViewHolder holder, int position) {

        VolumeAdjustInfo volumeAdjustInfo = this.mAdjustItems.get(position);
        holder.itemName.setText(volumeAdjustInfo.getItemName());

        // Max is set before progress because SeekBar clamps progress to the current max; with the
        // old order a recycled bar with a smaller max would cut the new value down.
        holder.itemSeek.setMax(volumeAdjustInfo.getMaxProgress());
        holder.itemSeek.setProgress(volumeAdjustInfo.getProgress());

        // Replacing the listener on every bind keeps a recycled bar reporting the info of the row
        // it now shows.
        holder.itemSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires only once the drag ends, so one adjustment gives a single callback instead
                // of one per step; the info object is not updated here.
                if (mListener != null) {
                    mListener.onSeekBarChange(seekBar, volumeAdjustInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    @NonNull
    @Override
    public VolumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chorus_volum_adjust_item, parent, false);
        return new VolumViewHolder(view);
    }


    public static class VolumViewHolder extends RecyclerView.ViewHolder {

        private TextView itemName;
        private SeekBar itemSeek;

        public VolumViewHolder(@NonNull View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemSeek = itemView.findViewById(R.id.item_seek);
        }
    }

    public interface onSeekBarChange {
        void onSeekBarChange(SeekBar seekBar, VolumeAdjustInfo volumeInfo);
    }
}
