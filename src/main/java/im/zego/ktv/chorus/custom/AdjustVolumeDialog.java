/*
 * Shows a bottom-sheet panel where the user sets music and microphone volume, picks one of nine
 * reverb presets and switches in-ear monitoring on or off with its own volume. initView reads
 * current values from the RTCSDKManager and ZGKTVPlayerManager singletons and fills two
 * RecyclerViews whose adapters call back into this class. Each callback pushes the new value to
 * the matching manager, then updates the local item list and re-feeds it to the adapter so the UI
 * matches. The monitor row is dimmed and its seek bar locked whenever monitoring is off.
 * setCustomDismissListener must be called before the dialog is dismissed, because onDismiss calls
 * the listener without a null check.
 */
package im.zego.ktv.chorus.custom;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.ktvroom.adapter.EffectsAdjustAdapter;
import im.zego.ktv.chorus.ktvroom.adapter.VolumeAdjustAdapter;
import im.zego.ktv.chorus.model.EffectsItemInfo;
import im.zego.ktv.chorus.model.VolumeAdjustInfo;
import im.zego.ktv.chorus.rtc.RTCSDKManager;
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager;
import im.zego.ktv.chorus.view.BaseBottomSheetDialogFragment;
import im.zego.ktv.chorus.view.DefaultSeekBar;
import im.zego.zegoexpress.constants.ZegoReverbPreset;

import java.util.ArrayList;

public class AdjustVolumeDialog extends BaseBottomSheetDialogFragment implements EffectsAdjustAdapter.OnClickListener
        , VolumeAdjustAdapter.onSeekBarChange, CompoundButton.OnCheckedChangeListener {

    private EffectsAdjustAdapter mEffectsAdjustAdapter;
    /**
     * Nine reverb entries in a fixed order; an entry's index is the pos passed to
     * setVerbPresetMode and read back through getVerbPresetPos, and at most one entry is flagged
     * selected.
     */
    ArrayList<EffectsItemInfo> mEffectsItemInfos = new ArrayList<>();
    private VolumeAdjustAdapter mVolumeAdjustAdapter;
    private RecyclerView mEffectsList;
    private RecyclerView mVolumeList;
    private TextView reset;
    /**
     * Index 0 is the MV volume row and index 1 the capture volume row; onSeekBarChange writes by
     * these indexes, so initVolumeData and the reset handler must add them in this order.
     */
    private ArrayList<VolumeAdjustInfo> mVolumeAdjustInfos = new ArrayList<>();
    private CustomDismissListener mCustomDismissListener;
    private TextView mLoopBack;
    private TextView mLoopbackDesc;
    private TextView mTvAuricularGyrus;
    private DefaultSeekBar mSbLoopbackVolume;
    private Switch mLoopbackSwitch;
    private View mViewAuricularGyrus;

    @Override
    public int getLayoutResId() {
        return R.layout.chorus_dialog_adjust_volume;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeight(327);
        setShowHeight(true);
        mEffectsList = rootView.findViewById(R.id.effects_list);
        mVolumeList = rootView.findViewById(R.id.volume_list);
        reset = rootView.findViewById(R.id.reset);
        mLoopBack = rootView.findViewById(R.id.loop_back);
        mLoopbackDesc = rootView.findViewById(R.id.loopback_desc);
        mTvAuricularGyrus = rootView.findViewById(R.id.tv_auricular_gyrus);
        mSbLoopbackVolume = rootView.findViewById(R.id.sb_auricular_gyrus);
        mLoopbackSwitch = rootView.findViewById(R.id.loopback_switch);
        mViewAuricularGyrus = rootView.findViewById(R.id.view_auricular_gyrus);

        mSbLoopbackVolume.setProgress(RTCSDKManager.getInstance().getHeadphoneMonitorVolumeNum());
        initVolumeData();
        initEffectData();
        initListener();
        // The monitor slider starts locked; only openHeadphoneMonitor, reached through the switch
        // callback, unlocks it.
        mSbLoopbackVolume.setTouch(false);

        // Runs after initListener has attached the callback, and setChecked fires onCheckedChanged
        // only when the state changes, so a stored value of true goes through
        // enableHeadphoneMonitor and unlocks the slider, while false leaves the locked state from
        // above.
        mLoopbackSwitch.setChecked(RTCSDKManager.getInstance().isLoopbackSwitch());

    }

    private void initListener() {
        // Resets in this order: audio processing parameters, then default volumes, then the
        // switch, then rebuilds the volume rows by reading the values back from the managers so
        // the sliders show what the managers now hold.
        reset.setOnClickListener(v -> {
            RTCSDKManager.getInstance().initAudioProcessParams();
            resetVolume();
            mLoopbackSwitch.setChecked(false);
            mVolumeAdjustInfos.clear();
            mVolumeAdjustInfos.add(new VolumeAdjustInfo(getContext().getString(R.string.chorus_mv_volume)
                    , ZGKTVPlayerManager.getInstance().getVolumeNum(), 100));
            mVolumeAdjustInfos.add(new VolumeAdjustInfo(getContext().getString(R.string.chorus_cap_volume)
                    , RTCSDKManager.getInstance().getCaptureVolumeNum(), 100));
            mVolumeAdjustAdapter.initAdjustItems(mVolumeAdjustInfos);
            // Called directly because setChecked(false) does not fire the callback when the switch
            // was already off, and the dimmed look must still be applied.
            closeHeadphoneMonitor();
            mSbLoopbackVolume.setProgress(RTCSDKManager.getInstance().getHeadphoneMonitorVolumeNum());

            // Only the highlight moves back to index 0, the original-sound entry; this block sends
            // no preset to the manager.
            if (mEffectsAdjustAdapter != null) {
                for (EffectsItemInfo effectsItemInfo : mEffectsItemInfos) {
                    if (effectsItemInfo.getIsSelected()) {
                        effectsItemInfo.setIsSelected(false);
                        break;
                    }
                }
                selectItem(0);
                mEffectsAdjustAdapter.initEffectItems(mEffectsItemInfos);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mSbLoopbackVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The monitor volume is sent once, when the drag ends, not on every progress step.
            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                RTCSDKManager.getInstance().setHeadphoneMonitorVolume(seekBar.getProgress());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        // Turning off state saving stops Android from restoring an old checked state during view
        // restore, which would fire the callback and override the value read from the manager in
        // initView.
        mLoopbackSwitch.setSaveEnabled(false);
        mLoopbackSwitch.setOnCheckedChangeListener(this);
    }

    private void initVolumeData() {
        mVolumeAdjustInfos.clear();
        mVolumeAdjustInfos.add(new VolumeAdjustInfo(getContext().getString(R.string.chorus_mv_volume), ZGKTVPlayerManager.getInstance().getVolumeNum(), 100));
        mVolumeAdjustInfos.add(new VolumeAdjustInfo(getContext().getString(R.string.chorus_cap_volume), RTCSDKManager.getInstance().getCaptureVolumeNum(), 100));

        mVolumeAdjustAdapter = new VolumeAdjustAdapter();
        mVolumeAdjustAdapter.setListener(this);
        mVolumeAdjustAdapter.initAdjustItems(mVolumeAdjustInfos);
        mVolumeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mVolumeList.setAdapter(mVolumeAdjustAdapter);
    }

    private void initEffectData() {
        mEffectsItemInfos.clear();
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_origin_effect), false, R.mipmap.chorus_origin_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_pop_effect), false, R.mipmap.chorus_pop_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_rock_effect), false, R.mipmap.chorus_rock_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_record_effect), false, R.mipmap.chorus_record_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_concert_effect), false, R.mipmap.chorus_concert_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_ktv_effect), false, R.mipmap.chorus_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_room_effct), false, R.mipmap.chorus_room_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_church_effect), false, R.mipmap.chorus_church_effect));
        mEffectsItemInfos.add(new EffectsItemInfo(getContext().getString(R.string.chorus_music_hall_effect), false, R.mipmap.chorus_music_hall_effect));
        // The saved position must be between 0 and 8, or the get inside selectItem throws
        // IndexOutOfBoundsException.
        int pos = RTCSDKManager.getInstance().getVerbPresetPos();
        selectItem(pos);
        mEffectsAdjustAdapter = new EffectsAdjustAdapter();
        mEffectsAdjustAdapter.setListener(this);
        mEffectsAdjustAdapter.initEffectItems(mEffectsItemInfos);
        mEffectsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mEffectsList.setAdapter(mEffectsAdjustAdapter);
    }

    /**
     * Clears the first selected entry, then flags pos, which keeps a single selection. Example:
     * entry 2 selected and pos 5 gives entry 2 cleared and entry 5 set; if pos is already selected
     * it is cleared and set again.
     */
    private void selectItem(int pos) {
        for (int i = 0; i < mEffectsItemInfos.size(); i++) {
            if (mEffectsItemInfos.get(i).getIsSelected()) {
                mEffectsItemInfos.get(i).setIsSelected(false);
                break;
            }
        }
        mEffectsItemInfos.get(pos).setIsSelected(true);
    }


    /**
     * Chooses the preset by comparing the tapped entry's name with the same localized strings used
     * to build the list, so the match works in any language as long as the names differ. Example:
     * tapping index 7, the church entry, sends LARGE_ROOM with pos 7.
     */
    @Override
    public void onClick(View itemView, int pos) {
        selectItem(pos);
        if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_church_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.LARGE_ROOM, pos);

        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_origin_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.NONE, pos);
        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_pop_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.POPULAR, pos);
        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_rock_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.ROCK, pos);
        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_record_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.RECORDING_STUDIO, pos);
        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_concert_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.VOCAL_CONCERT, pos);
        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_ktv_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.KTV, pos);
        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_room_effct))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.SOFT_ROOM, pos);
        } else if (mEffectsItemInfos.get(pos).getItemName().equals(getString(R.string.chorus_music_hall_effect))) {
            RTCSDKManager.getInstance().setVerbPresetMode(ZegoReverbPreset.CONCERT_HALL, pos);
        }
        // The whole list is re-fed so the adapter redraws the old and new highlight.
        if (mEffectsAdjustAdapter != null) {
            mEffectsAdjustAdapter.initEffectItems(mEffectsItemInfos);
        }
    }


    /**
     * Fires for user taps and also for setChecked calls from initView and the reset handler, so
     * the manager state and the dimmed or active look always follow the switch.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RTCSDKManager.getInstance().enableHeadphoneMonitor(isChecked);
        if (isChecked) {
            openHeadphoneMonitor();
        } else {
            closeHeadphoneMonitor();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mCustomDismissListener.onDismiss();
    }


    public interface CustomDismissListener {
        void onDismiss();
    }

    public void setCustomDismissListener(CustomDismissListener mCustomDismissListener) {
        this.mCustomDismissListener = mCustomDismissListener;
    }

    @Override
    public void onSeekBarChange(SeekBar seekBar, VolumeAdjustInfo volumeAdjustInfo) {
        if (volumeAdjustInfo.getItemName().equals(getContext().getString(R.string.chorus_mv_volume))) {
            //第一条数据是 MV 音量, 设置播放音量
            mVolumeAdjustInfos.get(0).setProgress(seekBar.getProgress());
            ZGKTVPlayerManager.getInstance().setVolume(seekBar.getProgress());
        } else if (volumeAdjustInfo.getItemName().equals(getContext().getString(R.string.chorus_cap_volume))) {
            //第二条数据是采集音量, 设置采集音量
            mVolumeAdjustInfos.get(1).setProgress(seekBar.getProgress());
            RTCSDKManager.getInstance().setCaptureVolume(seekBar.getProgress());
        }
    }

    /**
     * Sets the defaults: monitor volume 100, MV volume 60, capture volume 100. It changes only the
     * managers; callers must refresh the sliders themselves, as the reset handler does.
     */
    public void resetVolume() {
        RTCSDKManager.getInstance().setHeadphoneMonitorVolume(100);
        ZGKTVPlayerManager.getInstance().setVolume(60);
        RTCSDKManager.getInstance().setCaptureVolume(100);
    }

    /**
     * The 0x80 alpha prefix draws the texts at about half opacity, the overlay view is shown, and
     * the slider stops taking touch.
     */
    private void closeHeadphoneMonitor() {
        mViewAuricularGyrus.setVisibility(View.VISIBLE);
        mLoopBack.setTextColor(Color.parseColor("#80ffffff"));
        mLoopbackDesc.setTextColor(Color.parseColor("#80736588"));
        mTvAuricularGyrus.setTextColor(Color.parseColor("#80ffffff"));
        mSbLoopbackVolume.setTouch(false);
    }

    /**
     * Reverses closeHeadphoneMonitor: the overlay is hidden, the texts are fully opaque and the
     * slider takes touch again.
     */
    private void openHeadphoneMonitor() {
        mViewAuricularGyrus.setVisibility(View.GONE);
        mLoopBack.setTextColor(Color.parseColor("#ffffff"));
        mLoopbackDesc.setTextColor(Color.parseColor("#736588"));
        mTvAuricularGyrus.setTextColor(Color.parseColor("#ffffff"));
        mSbLoopbackVolume.setTouch(true);
    }
}
