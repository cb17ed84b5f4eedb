/*
 * Shows songs with cover, name, singer, an optional best-score line, a select or download-progress
 * control and an optional collect heart, and passes select taps to an OnSongItemClickListener.
 * mData is filled and trimmed by addData, clearAndAddData, clearData and removeSongById, none of
 * which notify the RecyclerView, so callers must. Download events arrive by song id through
 * updateDownloadState and updateDownloadProgress, which find the visible holder for that id and
 * change only its views. Each bind rebuilds those views from the bean's load state and
 * FileDownloadManager, and reads the collect state from KtvCollectRecordUtil's shared map.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import im.zego.enjoycommon.util.CheckDoubleClick;
import im.zego.enjoycommon.util.KtvCommonClickUtil;
import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.model.ktv.NewSongListInfo;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.utils.KtvCollectRecordUtil;
import im.zego.ktv.chorus.view.SongCoverImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.bumptech.glide.load.DecodeFormat;

/**
 * 自定义歌曲列表
 */
public class CustomSongListContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SongListContentAdapter";
    /**
     * Handed out as is by getmData, so callers share this list and can change it directly.
     */
    private List<NewSongListInfo.NewSongInfo> mData = new ArrayList<>();
    private OnSongItemClickListener onSongItemClickListener;//歌曲item点击事件
    /**
     * When true, rows whose best score is above zero show the score line.
     */
    private boolean isSingedList;
    private Context context;
    /**
     * When false, the collect heart is hidden on every row.
     */
    private boolean mShowCollect;  // 展示是否收藏按钮

    public CustomSongListContentAdapter(Context context) {
        this.context = context;
    }

    public void setShowCollect(boolean value){
        mShowCollect = value;
    }

    public void setSingedList(boolean singedList) {
        isSingedList = singedList;
    }

    // 查询制定 view tag 的 item
    private SongListViewHolder queryViewHolder(String songId, RecyclerView parentView) {
        // Gives null for ids not in mData and for rows that have no laid-out holder, such as rows
        // scrolled off screen. Such rows pick up their state from onBind the next time they are
        // bound.
        int viewIndex = queryViewIndexByTag(songId);
        if (viewIndex >= 0) {
            RecyclerView.ViewHolder holder = parentView.findViewHolderForLayoutPosition(viewIndex);
            if (holder instanceof SongListViewHolder) {
                return (SongListViewHolder) holder;
            }
        }
        return null;
    }

    // 查询指定 view tag 的 index
    private int queryViewIndexByTag(String songId) {
        // Linear scan that returns the first position whose id equals songId, or -1. songId must
        // not be null, since equals is called on it.
        List<NewSongListInfo.NewSongInfo> songInfoList = getmData();
        for (int i = 0; i < songInfoList.size(); i++) {
            if (songId.equals(songInfoList.get(i).getSongId())) {
                return i;
            }
        }
        return -1;
    }

    public void updateDownloadState(String songId, ZGKTVSongLoadState state, RecyclerView parentView) {
        SongListViewHolder holder = queryViewHolder(songId, parentView);
        if (holder != null) {
            // Only the visible row changes here; the bean's stored load state is not touched.
            holder.updateDownloadState(state);
        }
    }

    public void updateDownloadProgress(String songId, float progress, RecyclerView parentView) {
        SongListViewHolder holder = queryViewHolder(songId, parentView);
        if (holder != null) {
            holder.updateProgress(progress);
        }

    }

    public void addData(List<NewSongListInfo.NewSongInfo> data) {
        // Appends without notifying, so new rows appear only after the caller calls a notify
        // method.
        this.mData.addAll(data);
    }

    public void clearAndAddData(List<NewSongListInfo.NewSongInfo> data) {
        // Clears and refills the same list object, so references obtained from getmData stay
        // valid.
        this.mData.clear();
        this.mData.addAll(data);
    }

    public void clearData() {
        this.mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<NewSongListInfo.NewSongInfo> getmData() {
        return mData;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewSongListInfo.NewSongInfo bean = mData.get(position);

        ((SongListViewHolder) holder).onBind(bean, position);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chorus_item_song_custom_list, parent, false);
        return new SongListViewHolder(itemView);
    }


    /*
    * remove歌曲数据
    * */
    public void removeSongById(String songId) {
        // Null or empty ids are ignored, only the first matching song is removed, and the
        // RecyclerView is not notified here.
        if (songId == null || songId.isEmpty() || mData == null) return;

        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (songId.equals(mData.get(i).getSongId())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            mData.remove(index);
        }
    }


    public void setOnSongItemClickListener(OnSongItemClickListener onSongItemClickListener) {
        this.onSongItemClickListener = onSongItemClickListener;
    }


    public interface OnSongItemClickListener {
        void onClick(NewSongListInfo.NewSongInfo bean);
    }

    /**
     * Inner rather than static, so it can read the adapter's context, data, listener and display
     * flags.
     */
    public class SongListViewHolder extends RecyclerView.ViewHolder {
        private SongCoverImageView mIvSongImg;
        private TextView mTvSongName;
        private TextView mTvSinger;
        private TextView mSelectSong;
        private ImageView mIvCollect;
        private ProgressBar mPbSongDown;
        private TextView mTvProgressTip;
        private ImageView mIvYsdIcon;
        private TextView mTvMaxScore;  //  最高分

        private SongListViewHolder(View itemView) {
            super(itemView);
            mIvSongImg = itemView.findViewById(R.id.iv_song_img);
            mTvSongName = itemView.findViewById(R.id.tv_song_name);
            mTvSinger = itemView.findViewById(R.id.tv_singer);
            mSelectSong = itemView.findViewById(R.id.select_song);
            mIvCollect = itemView.findViewById(R.id.iv_collect_song);
            mPbSongDown = itemView.findViewById(R.id.pb_song_down);
            mTvProgressTip = itemView.findViewById(R.id.tv_progress_tip);
            mIvYsdIcon = itemView.findViewById(R.id.iv_ysd_icon);
            mTvMaxScore = itemView.findViewById(R.id.tv_max_score);
        }


        public void onBind(NewSongListInfo.NewSongInfo bean, int position) {
            // A null bean leaves the holder showing whatever it last displayed.
            if (bean == null) return;
            Glide.with(context)
                    .load(bean.getUrl())
                    .centerCrop()
                    .dontAnimate()
                    .format(DecodeFormat.DEFAULT)
                    .into(mIvSongImg);

            mTvSongName.setText(bean.getSongName());
            // Built from the localized singer label, a space and the singer name.
            mTvSinger.setText(mTvSinger.getResources().getString(R.string.chorus_singer) + " " + bean.getSingerName());
            if (isSingedList && bean.getMaxScore() > 0) {
                mTvMaxScore.setVisibility(View.VISIBLE);
                // The prefix is six characters long, so the span from index 6 to the end colors
                // only the score. For a score of 95 the text has 8 characters and the span covers
                // indexes 6 to 8.
                String maxScore = "最高分记录：" + bean.getMaxScore();
                SpannableString richText = new SpannableString(maxScore);
                richText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0088")), 6, maxScore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvMaxScore.setText(richText);
            } else {
                mTvMaxScore.setVisibility(View.GONE);
            }

            //下载状态
            if (bean.getLoadState() == ZGKTVSongLoadState.LOAD_COMPLETE.value()) {
                mSelectSong.setVisibility(View.VISIBLE);
                mPbSongDown.setVisibility(View.GONE);
                mTvProgressTip.setVisibility(View.GONE);
                mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
            } else if (FileDownloadManager.getInstance().isDownloading(bean.getSongId())) {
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

            //歌曲item点击事件
            mSelectSong.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A tap that CheckDoubleClick treats as too fast is still tracked but
                    // otherwise ignored.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    KtvCommonClickUtil.INSTANCE.startClickAnimation(v);
                    // A song that is not yet loaded has its row put back into the select state
                    // before the listener is told of the tap.
                    if (bean.getLoadState() == ZGKTVSongLoadState.NO_LOAD.value()) {
                        mSelectSong.setVisibility(View.VISIBLE);
                        mPbSongDown.setVisibility(View.GONE);
                        mTvProgressTip.setVisibility(View.GONE);
                        mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
                    }
                    if (onSongItemClickListener != null) {
                        onSongItemClickListener.onClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (mShowCollect) {
                mIvCollect.setVisibility(View.VISIBLE);
                // Only an id mapped to Boolean.TRUE shows the red heart; false, null or an absent
                // id shows the white one.
                mIvCollect.setImageResource(Boolean.TRUE.equals(KtvCollectRecordUtil.INSTANCE.getMSongCollectStateMap().get(bean.getSongId()))
                        ? R.drawable.ktv_ic_collect_heart_red : R.drawable.ktv_ic_collect_heart_white);
            } else {
                mIvCollect.setVisibility(View.GONE);
            }
            // 收藏事件
            mIvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    KtvCommonClickUtil.INSTANCE.startClickAnimation(v);
                    KtvCollectRecordUtil.INSTANCE.collectSong(bean.getSongId(),
                            new Function2<String, Boolean, Unit>() {
                                @Override
                                public Unit invoke(String s, Boolean aBoolean) {
                                    // The callback can run after this holder has been rebound to
                                    // another row. The heart is redrawn only if the holder's
                                    // current position still holds this same bean, compared by
                                    // reference.
                                    int pos = getAdapterPosition();
                                    if (pos == RecyclerView.NO_POSITION || pos >= mData.size() || mData.get(pos) != bean) {
                                        return null;
                                    }
                                    mIvCollect.setImageResource(Boolean.TRUE.equals(KtvCollectRecordUtil.INSTANCE.getMSongCollectStateMap().get(bean.getSongId()))
                                            ? R.drawable.ktv_ic_collect_heart_red : R.drawable.ktv_ic_collect_heart_white);
                                    return null;
                                }
                            });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void updateDownloadState(ZGKTVSongLoadState loadState) {
            // A null state would throw here, because switching on an enum dereferences it.
            switch (loadState) {
                case NO_LOAD:
                    break;
                case LOADING:
                    // Switches to the progress view only if the bar is hidden, so repeated LOADING
                    // events leave the views alone.
                    if (mPbSongDown.getVisibility() != View.VISIBLE) {
                        mSelectSong.setVisibility(View.GONE);
                        mPbSongDown.setVisibility(View.VISIBLE);
                        mTvProgressTip.setVisibility(View.VISIBLE);
                        mTvProgressTip.setText(mTvProgressTip.getResources().getString(R.string.chorus_installing));
                    }
                    break;
                case LOAD_COMPLETE://歌曲下载完成
                    mSelectSong.setVisibility(View.VISIBLE);
                    mPbSongDown.setVisibility(View.GONE);
                    mTvProgressTip.setVisibility(View.GONE);
                    mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
                    break;
                // A failed download shows the same select button as a finished one, so the row can
                // be tapped again.
                case LOAD_ERROR://歌曲下载失败
                    mSelectSong.setVisibility(View.VISIBLE);
                    mPbSongDown.setVisibility(View.GONE);
                    mTvProgressTip.setVisibility(View.GONE);
                    mSelectSong.setText(mSelectSong.getResources().getText(R.string.chorus_select_song));
                    break;
                default:
                    break;

            }
        }

        public void updateProgress(float progress) {
            // Takes a fraction and scales it by 100 with truncation, so 0.456 becomes 45.
            mPbSongDown.setProgress((int) (progress * 100));
        }

    }
}
