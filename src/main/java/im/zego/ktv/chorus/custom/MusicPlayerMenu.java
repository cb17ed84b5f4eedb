/*
 * A draggable KTV control panel that shows one of four screens: off stage, pick a song, song
 * coming soon, or lyrics playing. The public state calls (offState, orderSong, comingSoon,
 * startPlaying) first store the state and song fields. Then updateData fills in texts and
 * switchState sets visibility, and both read those shared fields, so the fields must be assigned
 * first. Button taps pass a fast-double-click guard and are then sent to KTVActionClickListener
 * with a CLICK_ACTION code. The role methods and updateOwnerView separately toggle which control
 * buttons are shown.
 */
package im.zego.ktv.chorus.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.enjoycommon.util.CheckDoubleClick;
import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.view.SongSwitchView;
import im.zego.lyricview.ZegoLyricView;
import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.pitchview.ZegoPitchView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MusicPlayerMenu extends ConstraintLayout {

    /**
     * State codes read by switchState and updateData. Any other int matches no branch and leaves
     * every view as it was.
     */
    public static final int OFF_STAGE = 1;
    public static final int ORDER_SONG = 2;
    public static final int COMING_SOON = 3;
    public static final int START_PLAYING = 4;


    private TextView mPlayTime;
    private SongSwitchView mSongSwitch;
    private ConstraintLayout mLyricArea;
    private TextView mSongName;
    private ZegoLyricView mZegoLyricView;
    private ConstraintLayout mNoSongArea;
    private ConstraintLayout mComingSong;
    private TextView mSongTips;
    private TextView mSongNameTips;
    private TextView mSelectWhenNoSong;
    private ZegoPitchView mPitchView;
    private TextView mKtvTvScore;

    private ConstraintLayout mKtvClScore;

    private LinearLayout llCloseKtv;
    private LinearLayout llOrderSong;
    private ImageView adJust;
    private ImageView nextSong;
    private ConstraintLayout ktvSingAlong;
    private ImageView ivApplaud;

    /**
     * Starts as OFF_STAGE, and the constructor renders that screen right away.
     */
    private int state = OFF_STAGE;

    private String songName;
    private boolean hasAccompany;
    private boolean hasOriginal;
    /**
     * Only read in the START_PLAYING branch of switchState. clearData does not reset it, so the
     * last value passed to startPlaying stays.
     */
    private boolean showPitch;

    /**
     * Boxed so that null can mean "no time known". setTime shows "00:00 / 00:00" when either value
     * is null.
     */
    private Long playTime;
    private Long totalTime;

    OnClickListener mOrderListener;
    OnClickListener mOffStageListener;

    private KTVActionClickListener mActionClickListener;
    /**
     * Raw screen coordinates from the previous touch event, used as the base for the next drag
     * step.
     */
    private int mLastX;
    private int mLastY;

    private int mScore = 0; //评分

    public static final int CLICK_ACTION_CLOSE_KTV = 0;
    public static final int CLICK_ACTION_ADJUST = 1;
    public static final int CLICK_ACTION_NEXT_SONG = 2;
    public static final int CLICK_ACTION_SELECT_SONG = 3;
    public static final int CLICK_ACTION_SING_ALONE = 4;
    public static final int CLICK_ACTION_JOIN_MIC = 5;

    /**
     * Id of the song whose lyric was last loaded into mZegoLyricView. setLrc uses it to skip
     * reloading the same song, and the COMING_SOON branch of updateData clears it.
     */
    private String songId;

    public void setActionClickListener(KTVActionClickListener listener) {
        this.mActionClickListener = listener;
    }

    public interface KTVActionClickListener {
        /**
         * actionType 0 关闭KTV， 1 调整 ，2 切歌 3点歌 4一起唱 5上麦
         */
        void onClick(int actionType, View v);
    }

    public MusicPlayerMenu(@NonNull Context context) {
        this(context, null);
    }

    public MusicPlayerMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. The layout must be inflated before initView can find its children, and
     * initListener attaches to the views found by initView. updateData then sets texts before
     * switchState sets visibility.
     */
    public MusicPlayerMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.chorus_music_player_menu, this);
        initView();
        initListener();
        ZegoAppLog.e("APIBase", "init");
        updateData(state);
        switchState(state);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because setTranslation moves the view itself, so
        // view-local coordinates would shift during the drag.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        int action = event.getAction();
        // Only a move drags the panel. A down event just records its starting point through the
        // assignments below. Example: last point (100,200), move to (110,195), so the panel shifts
        // by +10 px in x and -5 px in y.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int deltX = x - mLastX;
                int deltY = y - mLastY;
                float translationX = getTranslationX() + deltX;
                float translationY = getTranslationY() + deltY;
                setTranslationX(translationX);
                setTranslationY(translationY);
                break;
        }
        mLastX = x;
        mLastY = y;
        // Returning true for every event consumes ACTION_DOWN, which the view needs in order to
        // keep receiving the following ACTION_MOVE events.
        return true;
    }

    private void initListener() {
        // This button's meaning depends on state. In OFF_STAGE it calls the off-stage listener and
        // then sends JOIN_MIC. In ORDER_SONG it calls the order listener and then sends
        // SELECT_SONG. In the other two states it only records the click.
        mSelectWhenNoSong.setOnClickListener(v -> {
            // A fast repeat tap is still tracked but does not reach any listener. Every handler
            // below uses the same guard.
            if (CheckDoubleClick.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (state == OFF_STAGE) {
                if (mOffStageListener != null) {
                    mOffStageListener.onClick(mSelectWhenNoSong);
                }
                if (mActionClickListener != null) {
                    mActionClickListener.onClick(CLICK_ACTION_JOIN_MIC, v);
                }

            } else if (state == ORDER_SONG) {
                if (mOrderListener != null) {
                    mOrderListener.onClick(mSelectWhenNoSong);
                }
                if (mActionClickListener != null) {
                    mActionClickListener.onClick(CLICK_ACTION_SELECT_SONG, v);
                }

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The remaining buttons each send one fixed action code, whatever the current state is.
        // Nothing is sent while no action listener is set.
        llCloseKtv.setOnClickListener(v -> {
            if (CheckDoubleClick.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mActionClickListener != null) {
                mActionClickListener.onClick(CLICK_ACTION_CLOSE_KTV, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        adJust.setOnClickListener(v -> {
            if (CheckDoubleClick.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mActionClickListener != null) {
                mActionClickListener.onClick(CLICK_ACTION_ADJUST, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        nextSong.setOnClickListener(v -> {
            if (CheckDoubleClick.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mActionClickListener != null) {
                mActionClickListener.onClick(CLICK_ACTION_NEXT_SONG, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Sends the same SELECT_SONG code as the main button in ORDER_SONG, so the receiver cannot
        // tell the two buttons apart by code, only by the view passed in.
        llOrderSong.setOnClickListener(v -> {
            if (CheckDoubleClick.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mActionClickListener != null) {
                mActionClickListener.onClick(CLICK_ACTION_SELECT_SONG, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ktvSingAlong.setOnClickListener(v -> {
            if (CheckDoubleClick.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mActionClickListener != null) {
                mActionClickListener.onClick(CLICK_ACTION_SING_ALONE, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initView() {
        mLyricArea = findViewById(R.id.lyric_area);
        mZegoLyricView = findViewById(R.id.lyric_view);
        mSongName = findViewById(R.id.song_name);
        mPlayTime = findViewById(R.id.play_time);
        mSongSwitch = findViewById(R.id.song_switch);
        mNoSongArea = findViewById(R.id.no_song_area);
        mKtvClScore = findViewById(R.id.ktv_cl_score);
        mKtvTvScore = findViewById(R.id.ktv_tv_score);
        mSongTips = findViewById(R.id.song_tips);
        mSelectWhenNoSong = findViewById(R.id.select_when_no_song);
        mComingSong = findViewById(R.id.coming_song);
        mSongNameTips = findViewById(R.id.song_name_tips);
        mPitchView = findViewById(R.id.ktv_pitch);

        llCloseKtv = findViewById(R.id.ll_close_ktv);
        adJust = findViewById(R.id.adjust);
        nextSong = findViewById(R.id.next_song);
        llOrderSong = findViewById(R.id.ll_order_song);

        ktvSingAlong = findViewById(R.id.ktv_sing_along);

        ivApplaud = findViewById(R.id.iv_applaud);
    }

    /**
     * Formats the milliseconds as a date in GMT so that no local time zone offset is added.
     * Negative input is clamped to 0. Example: 125000 gives "02:05". Because mm is minute-of-hour,
     * 3900000 (65 minutes) gives "05:00".
     */
    private static String millisToString(long millis) {
        long sec = millis < 0 ? 0 : millis;

        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(sec);
    }

    /**
     * Skips setText when the text already equals the new content, which avoids needless relayouts
     * on frequent calls such as time and score updates. A different CharSequence type with the
     * same characters may not count as equal, and then the text is simply set again.
     */
    private static void setText(TextView textView, CharSequence content) {
        if (textView == null) {
            return;
        }
        CharSequence lastContent = textView.getText();
        if (lastContent.equals(content)) {
            return;
        }
        textView.setText(content);

    }

    /**
     * Both values are needed. If either is null, the placeholder is shown instead.
     */
    private static void setTime(TextView textView, Long playTime, Long totalTime) {
        if (playTime == null || totalTime == null) {
            setText(textView, "00:00 / 00:00");
            return;
        }
        String playTimeStr = millisToString(playTime);
        String totalTimeStr = millisToString(totalTime);
        setText(textView, String.format("%s / %s", playTimeStr, totalTimeStr));
    }

    /**
     * OFF_STAGE and ORDER_SONG share the same layout and differ only in the texts set by
     * updateData. The pitch view and score are changed only in the two song states.
     */
    private void switchState(int state) {
        if (state == OFF_STAGE) {
            mLyricArea.setVisibility(View.GONE);
            mZegoLyricView.setVisibility(View.GONE);
            mNoSongArea.setVisibility(View.VISIBLE);
            mComingSong.setVisibility(View.GONE);
        } else if (state == ORDER_SONG) {
            mLyricArea.setVisibility(View.GONE);
            mZegoLyricView.setVisibility(View.GONE);
            mNoSongArea.setVisibility(View.VISIBLE);
            mComingSong.setVisibility(View.GONE);
        } else if (state == COMING_SOON) {
            mLyricArea.setVisibility(View.VISIBLE);
            mZegoLyricView.setVisibility(View.GONE);
            mNoSongArea.setVisibility(View.GONE);
            mComingSong.setVisibility(View.VISIBLE);
            mPitchView.setVisibility(GONE);
            mKtvClScore.setVisibility(GONE);
        } else if (state == START_PLAYING) {
            mLyricArea.setVisibility(View.VISIBLE);
            mZegoLyricView.setVisibility(View.VISIBLE);
            mNoSongArea.setVisibility(View.GONE);
            mComingSong.setVisibility(View.GONE);
            // Pitch and score are shown together, following the flag stored by startPlaying.
            if (showPitch) {
                mPitchView.setVisibility(VISIBLE);
                mKtvClScore.setVisibility(VISIBLE);
            } else {
                mPitchView.setVisibility(GONE);
                mKtvClScore.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills in the content for the given state using the fields set by the caller. It must run
     * after those fields are assigned.
     */
    private void updateData(int state) {
        if (state == OFF_STAGE) {
            mSongTips.setText(mSongTips.getContext().getString(R.string.chorus_welcome_room_tip));
            Drawable drawable = getResources().getDrawable(R.mipmap.chorus_onstage_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSelectWhenNoSong.setCompoundDrawables(drawable, null, null, null);
            mSelectWhenNoSong.setText(mSelectWhenNoSong.getContext().getString(R.string.chorus_going_mic));

        } else if (state == ORDER_SONG) {
            mSongTips.setText(getResources().getText(R.string.chorus_enjoy_chorus));
            Drawable drawable = getResources().getDrawable(R.mipmap.chorus_karaoka);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSelectWhenNoSong.setCompoundDrawables(drawable, null, null, null);
            mSelectWhenNoSong.setText(getResources().getText(R.string.chorus_pick_song));

        } else if (state == COMING_SOON) {
            mZegoLyricView.reset("");
            songId = null;
            // playTime and totalTime are whatever updateTime last stored. After offState or
            // orderSong they are null, so the placeholder is shown.
            setTime(mPlayTime, playTime, totalTime);
            mSongName.setText(songName);
            mSongNameTips.setText(songName);
            mSongSwitch.setSongType(hasAccompany, hasOriginal);
        } else if (state == START_PLAYING) {
            mSongName.setText(songName);
            setTime(mPlayTime, playTime, totalTime);
            mSongSwitch.setSongType(hasAccompany, hasOriginal);
        }
    }

    /**
     * clearData runs after rendering. This is fine here because neither the OFF_STAGE nor the
     * ORDER_SONG branch reads the song fields.
     */
    public void offState() {
        ZegoAppLog.e("APIBase","offState");
        state = OFF_STAGE;
        updateData(state);
        switchState(state);
        clearData();
    }

    public void orderSong() {
        ZegoAppLog.e("APIBase","orderSong");
        state = ORDER_SONG;
        updateData(state);
        switchState(state);
        clearData();
    }

    /**
     * Does not clear playTime or totalTime, so times stored earlier still appear until updateTime
     * is called.
     */
    public void comingSoon(String songName, boolean hasAccompany, boolean hasOriginal) {
        //展示歌曲即将开始的页面，歌词区域隐藏
        ZegoAppLog.e("APIBase","comingSoon");
        state = COMING_SOON;
        this.songName = songName;
        this.hasAccompany = hasAccompany;
        this.hasOriginal = hasOriginal;
        updateData(state);
        switchState(state);
    }


    /**
     * showPitch is stored before switchState reads it.
     */
    public void startPlaying(String songName, boolean hasAccompany, boolean hasOriginal, boolean showPitch) {
        //展示歌词播放页面
        ZegoAppLog.e("APIBase","startPlaying, songName="+songName+",hasAccompany="+hasAccompany+",hasOriginal="+hasOriginal+",showPitch="+showPitch);
        state = START_PLAYING;
        this.songName = songName;
        this.hasAccompany = hasAccompany;
        this.hasOriginal = hasOriginal;
        this.showPitch = showPitch;
        updateData(state);
        switchState(state);
    }

    /**
     * Resets song info to defaults, with both song types set to available and no times, so the
     * next state starts from a blank song.
     */
    public void clearData() {
        this.songName = null;
        this.hasAccompany = true;
        this.hasOriginal = true;
        this.playTime = null;
        this.totalTime = null;
    }

    public int getState() {
        return state;
    }

    public SongSwitchView getSongSwitch() {
        return mSongSwitch;
    }

    /**
     * The times are stored as well as shown so that a later comingSoon or startPlaying shows them
     * again.
     */
    public void updateTime(Long playTime, Long totalTime) {
        //更新时间UI
        this.playTime = playTime;
        this.totalTime = totalTime;
        setTime(mPlayTime, playTime, totalTime);

    }

    /**
     * For a non-owner only the close button is hidden. llOrderSong and nextSong keep whatever the
     * last role method or owner call set, so results depend on call order with the show…View
     * methods.
     */
    public void updateOwnerView(boolean isOwner, boolean enableNext) {
        if (isOwner) {
            llCloseKtv.setVisibility(VISIBLE);
            llOrderSong.setVisibility(VISIBLE);
            if (enableNext) {
                nextSong.setVisibility(VISIBLE);
            } else {
                nextSong.setVisibility(GONE);
            }
        } else {
            llCloseKtv.setVisibility(GONE);
        }
    }

    public void setListener(OnClickListener orderListener, OnClickListener offStageListener) {
        this.mOrderListener = orderListener;
        this.mOffStageListener = offStageListener;
    }

    /**
     * The reload is skipped only for a repeated non-null id. A null id always loads the given
     * lyric.
     */
    public void setLrc(String songId, ZGKTVLyric lyric) {
        if (songId != null && songId.equals(this.songId)) {
            return;
        }
        this.songId = songId;
        mZegoLyricView.setupLyric(lyric);
    }

    public ZegoLyricView getLyricView() {
        return mZegoLyricView;
    }

    public ZegoPitchView getPitchView() {
        return mPitchView;
    }

    /**
     * The score is stored for getScore and shown through setText, which skips the update when the
     * digits are unchanged.
     */
    public void setScore(int score) {
        this.mScore = score;
        setText(mKtvTvScore, String.valueOf(score));
    }

    /**
     * Updates both the playing label and the coming-soon label, whatever the current state is.
     */
    public void setSongName(String songName) {
        this.songName = songName;
        mSongName.setText(songName);
        mSongNameTips.setText(songName);
    }

    /**
     * Each role method sets the same five controls, and llOrderSong is visible in all four. This
     * one hides nextSong, and a later updateOwnerView call can show it again.
     */
    public void showChorusView() {
        mSongSwitch.setVisibility(View.VISIBLE);
        ktvSingAlong.setVisibility(View.GONE);

        adJust.setVisibility(View.VISIBLE);
        nextSong.setVisibility(View.GONE);
        llOrderSong.setVisibility(View.VISIBLE);
    }

    public void showAudienceView() {
        //观众模式下的桌面显示
        mSongSwitch.setVisibility(View.GONE);
        ktvSingAlong.setVisibility(View.VISIBLE);
        adJust.setVisibility(View.GONE);
        nextSong.setVisibility(View.GONE);
        llOrderSong.setVisibility(View.VISIBLE);
    }

    public void showSongCreateView() {
        //点歌者模式下的桌面显示
        mSongSwitch.setVisibility(View.VISIBLE);
        ktvSingAlong.setVisibility(View.GONE);
        adJust.setVisibility(View.VISIBLE);
        nextSong.setVisibility(View.VISIBLE);
        llOrderSong.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the role is not known: it hides every role control except the order-song button.
     */
    public void showUnknownRoleView() {
        mSongSwitch.setVisibility(View.GONE);
        ktvSingAlong.setVisibility(View.GONE);
        adJust.setVisibility(View.GONE);
        nextSong.setVisibility(View.GONE);
        llOrderSong.setVisibility(View.VISIBLE);
    }

    public ImageView getNextSongView() {
        return nextSong;
    }

    public ImageView getAdjustView() {
        return adJust;
    }

    public ImageView getApplaudView() {
        return ivApplaud;
    }

    public int getScore() {
        return mScore;
    }

}
