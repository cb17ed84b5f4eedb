/*
 * Shows a list of songs where each row has cover art, title, singer, a select button or a download
 * progress bar, and a collect heart. The rows come from mData, which the add, replace and clear
 * methods fill. Each bind decides between the button and the progress bar from the song's load
 * state and from whether the download manager is downloading it. Download progress and state
 * updates arrive by song id: the adapter finds that song's index in mData, asks the RecyclerView
 * for the holder laid out there, and changes that row's views directly without rebinding it.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import im.zego.enjoycommon.util.CheckDoubleClick;
import im.zego.enjoycommon.util.KtvCommonClickUtil;
import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.model.ktv.TopSongInfo;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.utils.KtvCollectRecordUtil;
import im.zego.ktv.chorus.view.SongCoverImageView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.DecodeFormat;

public class SongListContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "SongListContentAdapter";
    /**
     * Backing list for the rows; a row's position is its index here, which is also what
     * queryViewIndexByTag returns.
     */
    private List<TopSongInfo.SongsDTO> mData = new ArrayList<>();
    private OnSongItemClickListener onSongItemClickListener;
    private Context context;

    public SongListContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * 查询目标viewHolder
     */
    private SongListViewHolder queryViewHolder(String targetSongId, RecyclerView recyclerView) {
        SongListViewHolder songListViewHolder = null;

        // Song id is mapped to a list index first, and that index is then used as the layout
        // position.
        int position = queryViewIndexByTag(targetSongId);
        if (position >= 0) {
            // RecyclerView returns null here when no holder is laid out at that position, for
            // example when the row is scrolled off screen, so the update is dropped and the row
            // picks up its state on its next bind.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
            if (viewHolder instanceof SongListViewHolder) {
                songListViewHolder = (SongListViewHolder) viewHolder;
            }
        }

        return songListViewHolder;
    }


    /**
     * 查询歌曲在列表中的索引
     * 如果找不到，返回 -1
     *
     * @return int
     */
    private int queryViewIndexByTag(String targetSongId) {
        // Linear scan that returns the first row whose id matches; a song listed twice only ever
        // resolves to its first row.
        List<TopSongInfo.SongsDTO> songListData = getmData();
        for (int i = 0; i < songListData.size(); i++) {
            String songId = songListData.get(i).getSongId();
            if (targetSongId.equals(songId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Only changes the backing list; the RecyclerView is not notified here, so the caller must
     * refresh it.
     */
    public void addData(List<TopSongInfo.SongsDTO> data) {
        this.mData.addAll(data);
    }

    /**
     * Replaces the whole list in place, keeping the same list object that getmData returns.
     */
    public void clearAndAddData(List<TopSongInfo.SongsDTO> data) {
        this.mData.clear();
        this.mData.addAll(data);
    }

    public void clearData() {
        this.mData.clear();
    }

    @Override
    public int getItemCount() {
        if (this.mData == null) return 0;
        return this.mData.size();
    }

    public List<TopSongInfo.SongsDTO> getmData() {
        return mData;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopSongInfo.SongsDTO itemData = this.mData.get(position);
        // Cast is safe only because onCreateViewHolder creates nothing but SongListViewHolder.
        SongListViewHolder viewHolder = (SongListViewHolder) holder;
        viewHolder.onBind(itemData, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chorus_item_song_list, parent, false);
        return new SongListViewHolder(itemView);
    }

    public void setOnSongItemClickListener(OnSongItemClickListener onSongItemClickListener) {
        this.onSongItemClickListener = onSongItemClickListener;
    }

    /**
     * Inner (non-static) class so it can read the adapter's context, click listener and mData.
     */
    public class SongListViewHolder extends RecyclerView.ViewHolder {
        private SongCoverImageView mIvSongImg;
        private TextView mTvSongName;
        private ImageView mIvYsdIcon;
        private TextView mTvSinger;
        private TextView mSelectSong;
        private ImageView mIvCollect;
        private ProgressBar mPbSongDown;
        private TextView mTvProgressTip;

        private SongListViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvSongImg = itemView.findViewById(R.id.iv_song_img);
            mTvSongName = itemView.findViewById(R.id.tv_song_name);
            mTvSinger = itemView.findViewById(R.id.tv_singer);
            mSelectSong = itemView.findViewById(R.id.select_song);
            mIvCollect = itemView.findViewById(R.id.iv_collect_song);
            mPbSongDown = itemView.findViewById(R.id.pb_song_down);
            mTvProgressTip = itemView.findViewById(R.id.tv_progress_tip);
            mIvYsdIcon = itemView.findViewById(R.id.iv_ysd_icon);
        }

        public void onBind(TopSongInfo.SongsDTO itemData, int position) {
            if (itemData == null) return;
            // Cover is loaded through Glide with the adapter's context; dontAnimate avoids a fade
            // when a recycled row gets a new image.
            Glide.with(context).load(itemData.getAlbumImgSmall())
                    .centerCrop()
                    .dontAnimate()
                    .format(DecodeFormat.DEFAULT)
                    .into(mIvSongImg);
            mTvSongName.setText(itemData.getSongName());
            // Singer line is the localized label, one space, then the singer name.
            mTvSinger.setText(mTvSinger.getResources().getString(R.string.chorus_singer) + " " + itemData.getSingerName());
            if (itemData.getCopyright() != null) {
                mIvYsdIcon.setVisibility(itemData.getCopyright().getChannel() == 0 ? View.VISIBLE : View.GONE);
            }
            // 默认选歌按钮可见状态
            if (itemData.getLoadState() == ZGKTVSongLoadState.LOAD_COMPLETE.value()) {
                // Loaded songs always show the select button. Songs not yet loaded show the
                // progress bar only while the download manager reports them as downloading,
                // otherwise they also show the button.
                mSelectSong.setVisibility(View.VISIBLE);
                mPbSongDown.setVisibility(View.GONE);
                mTvProgressTip.setVisibility(View.GONE);
                mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
            } else {
                if (FileDownloadManager.getInstance().isDownloading(itemData.getSongId())) {
                    mSelectSong.setVisibility(View.GONE);
                    mPbSongDown.setVisibility(View.VISIBLE);
                    mTvProgressTip.setVisibility(View.VISIBLE);
                    mTvProgressTip.setText(mTvProgressTip.getContext().getString(R.string.chorus_installing));

                } else {
                    mSelectSong.setVisibility(View.VISIBLE);
                    mPbSongDown.setVisibility(View.GONE);
                    mTvProgressTip.setVisibility(View.GONE);
                    mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
                }
            }

            // A new listener is set on every bind so it captures this bind's itemData; a recycled
            // holder never reports the song it showed before.
            mSelectSong.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Fast repeated taps are dropped but still reported to click tracking before
                    // returning.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    KtvCommonClickUtil.INSTANCE.startClickAnimation(view);
                    // A song that has not started loading is put back to the plain select button
                    // before the listener runs, which can then start a download that switches the
                    // row to the progress bar.
                    if (itemData.getLoadState() == ZGKTVSongLoadState.NO_LOAD.value()) {
                        mSelectSong.setVisibility(View.VISIBLE);
                        mPbSongDown.setVisibility(View.GONE);
                        mTvProgressTip.setVisibility(View.GONE);
                        mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
                    }
                    if (onSongItemClickListener != null) {
                        onSongItemClickListener.onClick(itemData);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //设置收藏样式
            mIvCollect.setImageResource(Boolean.TRUE.equals(KtvCollectRecordUtil.INSTANCE.getMSongCollectStateMap().get(itemData.getSongId())) ? R.drawable.ktv_ic_collect_heart_red : R.drawable.ktv_ic_collect_heart_white);
            // The heart image reflects the shared collect-state map: a TRUE entry gives the red
            // heart, while a missing or false entry gives the white one.
            mIvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    KtvCommonClickUtil.INSTANCE.startClickAnimation(view);
                    // The callback re-reads the collect map for the song id instead of trusting
                    // its own arguments, so the heart matches whatever the map now holds.
                    KtvCollectRecordUtil.INSTANCE.collectSong(itemData.getSongId(), new Function2<String, Boolean, Unit>() {
                        @Override
                        public Unit invoke(String s, Boolean aBoolean) {
                            int pos = getAdapterPosition();
                            // Skips the update when the holder has been recycled or detached
                            // before the callback runs: it must still sit at a valid position
                            // whose list entry is this same itemData object.
                            if (pos == RecyclerView.NO_POSITION || pos >= mData.size() || mData.get(pos) != itemData) {
                                return null;
                            }
                            mIvCollect.setImageResource(Boolean.TRUE.equals(KtvCollectRecordUtil.INSTANCE.getMSongCollectStateMap().get(itemData.getSongId())) ? R.drawable.ktv_ic_collect_heart_red : R.drawable.ktv_ic_collect_heart_white);
                            return null;
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }

        public void updateProgress(float progress) {

            // Progress is a fraction scaled to the bar's 0–100 range, for example 0.42 becomes 42;
            // the fractional part is cut off.
            this.mPbSongDown.setProgress((int) (progress * 100));
        }

        /**
         * LOAD_COMPLETE and LOAD_ERROR both return the row to the select button. LOADING shows the
         * bar and tip. Any other state leaves the row unchanged.
         */
        public void updateDownloadState(ZGKTVSongLoadState loadState) {
            switch (loadState) {
                case LOAD_COMPLETE:
                    mSelectSong.setVisibility(View.VISIBLE);
                    mPbSongDown.setVisibility(View.GONE);
                    mTvProgressTip.setVisibility(View.GONE);
                    mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
                    break;
                case LOAD_ERROR:
                    mSelectSong.setVisibility(View.VISIBLE);
                    mPbSongDown.setVisibility(View.GONE);
                    mTvProgressTip.setVisibility(View.GONE);
                    mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
                    break;
                case LOADING:
                    // The visibility check means repeated LOADING updates only switch the views
                    // and set the tip text once.
                    if (mPbSongDown.getVisibility() != View.VISIBLE) {
                        mSelectSong.setVisibility(View.GONE);
                        mPbSongDown.setVisibility(View.VISIBLE);
                        mTvProgressTip.setVisibility(View.VISIBLE);
                        mTvProgressTip.setText(mTvProgressTip.getResources().getString(R.string.chorus_installing));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnSongItemClickListener {
        public void onClick(TopSongInfo.SongsDTO itemData);
    }

    /// ==========Download==========

    /****
     * 更新歌曲下载进度
     */
    public void updateDownloadProgress(String songId, float progress, RecyclerView recyclerView) {
        // Nothing happens when the song is not in the list or its row is not laid out.
        SongListViewHolder songListViewHolder = queryViewHolder(songId, recyclerView);
        if (songListViewHolder != null)
            songListViewHolder.updateProgress(progress);
    }

    /****
     * 歌曲下载状态更新
     */
    public void updateDownloadState(String songId, ZGKTVSongLoadState loadState, RecyclerView recyclerView) {
        // Same lookup as updateDownloadProgress; a null holder means the row gets its state from
        // onBind later.
        SongListViewHolder songListViewHolder = queryViewHolder(songId, recyclerView);
        if (songListViewHolder != null) {
            songListViewHolder.updateDownloadState(loadState);
        }

    }
}
