/*
 * Shows sound-effect items as an icon with a name, styles the selected one with bold colored text
 * and a visible background, and reports icon taps with the row position to an OnClickListener. The
 * adapter never changes selection itself. For the styling to move, the listener has to update the
 * items' selected flags and have the adapter notified.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.model.EffectsItemInfo;

import java.util.ArrayList;

/**
 * 音效 adapter
 */
public class EffectsAdjustAdapter extends RecyclerView.Adapter<EffectsAdjustAdapter.EffectsViewHolder> {
    private OnClickListener mListener;
    private ArrayList<EffectsItemInfo> mAdjustItems = new ArrayList<>();

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list
     * appear on the next bind. The whole list is then redrawn.
     */
    public void initEffectItems(ArrayList list) {
        mAdjustItems = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EffectsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chorus_effects_item, parent, false);
        return new EffectsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectsViewHolder holder, int position) {
        EffectsItemInfo item = mAdjustItems.get(position);

        // Text color and weight are set in both branches, so a recycled holder never keeps the
        // previous row's style.
        if (item.getIsSelected()) {
            holder.tvEffectName.setTextColor(Color.parseColor("#ffff3670"));
            holder.tvEffectName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tvEffectName.setTextColor(Color.parseColor("#CCFFFFFF"));
            holder.tvEffectName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.ivEffects.setImageResource(item.getResId());
        holder.tvEffectName.setText(item.getItemName());
        // The background is likewise shown or hidden on every bind for the same reason.
        if (item.getIsSelected()) {
            holder.effectsBg.setVisibility(View.VISIBLE);
        } else {
            holder.effectsBg.setVisibility(View.GONE);
        }
        holder.ivEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time and is RecyclerView.NO_POSITION, which is
                    // -1, if the item is gone, so the listener should check it before indexing.
                    mListener.onClick(v, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAdjustItems.size();
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

    public static class EffectsViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivEffects;
        private ImageView effectsBg;
        private TextView tvEffectName;

        public EffectsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivEffects = itemView.findViewById(R.id.iv_effects);
            effectsBg = itemView.findViewById(R.id.effects_bg);
            tvEffectName = itemView.findViewById(R.id.tv_effect_name);
        }

    }
}
