/*
 * Shows the ordered song queue as RecyclerView rows, each with song name, vocalist label and album
 * cover, plus controls whose visibility depends on row position, the current song from
 * KtvOrderManager and the GlobalState enabled flag. setData swaps in the list that getItemCount
 * and onBindViewHolder read. onCreateViewHolder inflates a row, and MyViewHolder caches its child
 * views for onBindViewHolder to reach through static accessors. Click handlers on two row icons
 * call KtvOrderManager with the bound song's song id and unique id.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.model.OrderedSongInfo;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.DecodeFormat;

import app.ktv.order.KtvOrderManager;

import state.GlobalState;

public class WaitListAdapter extends RecyclerView.Adapter<WaitListAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<OrderedSongInfo.OrderedSongItemInfo> data = new ArrayList<>();
    private Context context;

    public WaitListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear on the next bind; no change
     * notification is issued here. A null list throws in the logging loop, which logs each item's
     * song id and order at error level.
     */
    public void setData(List<OrderedSongInfo.OrderedSongItemInfo> data) {
        this.data = data;

        for(OrderedSongInfo.OrderedSongItemInfo info:data){
            ZegoAppLog.e("APIBase","info:getSongId:"+info.getSongId()+":order:"+info.getOrder());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Skips positions past the current list, for example after setData shrank it; the recycled
        // holder then keeps its earlier content.
        if (this.data.size() <= position) {
            return;
        }

        OrderedSongInfo.OrderedSongItemInfo orderedSongItemInfo = this.data.get(position);

        MyViewHolder.getSongName(holder).setText(orderedSongItemInfo.getSongName());

        // Prefixes the creator nickname with the localized vocalist string and one space.
        MyViewHolder.getCreateName(holder).setText(MyViewHolder.getCreateName(holder).getResources().getString(R.string.chorus_vocalist) + " " +orderedSongItemInfo.getCreatorNickName());

        // Center-crops the album image into the cover view with no fade-in animation.
        Glide.with(context).load(orderedSongItemInfo.getAlbumImageUri()).centerCrop().dontAnimate().format(DecodeFormat.DEFAULT).into(MyViewHolder.getSongCover(holder));
 
        String currentSongId = null;
        OrderedSongInfo.OrderedSongItemInfo currentSong = KtvOrderManager.getCurrentSong();

        if (currentSong != null) {
            currentSongId = currentSong.getSongId();
        }

        // Only row 0 can show the playing indicator, and only when its id matches the current
        // song. With no current song, currentSongId stays null, equals returns false, and row 0
        // falls through.
        if (position == 0 && orderedSongItemInfo.getSongId().equals(currentSongId)) {
            MyViewHolder.getCancelSong(holder).setVisibility(View.GONE);
            MyViewHolder.getTopSong(holder).setVisibility(View.GONE);
            MyViewHolder.getPlayingSong(holder).setVisibility(View.VISIBLE);
        } else if (GlobalState.INSTANCE.getEnabled()) {
            MyViewHolder.getCancelSong(holder).setVisibility(View.VISIBLE);

            if (position == 1) {
                MyViewHolder.getTopSong(holder).setVisibility(View.GONE);
            } else {
                MyViewHolder.getTopSong(holder).setVisibility(View.VISIBLE);
            }

            MyViewHolder.getPlayingSong(holder).setVisibility(View.GONE);

        }else{
            // Hides all three controls explicitly because a recycled holder may still carry
            // visibility from an earlier bind.
            MyViewHolder.getCancelSong(holder).setVisibility(View.GONE);
            MyViewHolder.getTopSong(holder).setVisibility(View.GONE);
            MyViewHolder.getPlayingSong(holder).setVisibility(View.GONE);
        }

        /**
         * 置顶
         */
        MyViewHolder.getCancelSong(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicking cancel_song calls pinSong. Listeners are reset on every bind, so a
                // recycled holder acts on the item it now shows.
                KtvOrderManager.INSTANCE.pinSong(orderedSongItemInfo.getSongId(), orderedSongItemInfo.getUniqueId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        /**
         * 删除歌曲
         */
        MyViewHolder.getTopSong(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicking top_song calls deleteSong with the row's song id and unique id.
                KtvOrderManager.INSTANCE.deleteSong(orderedSongItemInfo.getSongId(), orderedSongItemInfo.getUniqueId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chorus_item_choose_song, parent, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mSongName;
        private TextView mCreateName;
        private ImageView mCancelSong;
        private ImageView mTopSong;
        private View mPlayingSong;
        private ImageView mSongCover;
        private View view;

        /**
         * Looks up the child views once per holder, so binds avoid repeated findViewById calls.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            mSongName = itemView.findViewById(R.id.song_name);
            mCreateName = itemView.findViewById(R.id.create_name);
            mSongCover = itemView.findViewById(R.id.song_cover);
            mTopSong = itemView.findViewById(R.id.top_song);
            mCancelSong = itemView.findViewById(R.id.cancel_song);
            mPlayingSong = itemView.findViewById(R.id.playing_song);
        }

        public static TextView getSongName(MyViewHolder holder) {
            return holder.mSongName;
        }

        public static TextView getCreateName(MyViewHolder holder){
            return holder.mCreateName;
        }


        public static ImageView getCancelSong(MyViewHolder holder) {
            return holder.mCancelSong;
        }

        public static ImageView getTopSong(MyViewHolder holder) {
            return holder.mTopSong;
        }

        public static View getPlayingSong(MyViewHolder holder) {
            return holder.mPlayingSong;
        }

        public static ImageView getSongCover(MyViewHolder holder) {
            return holder.mSongCover;
        }
    }
}
