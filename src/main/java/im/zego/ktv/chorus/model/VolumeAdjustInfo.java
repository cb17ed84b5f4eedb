/*
 * Carries one adjustable item's label with its current and maximum progress values. Only the name
 * and current progress can change after construction, since no setter exists for the maximum.
 */
package im.zego.ktv.chorus.model;

public class VolumeAdjustInfo {

    private String mItemName;
    private int mProgress;
    private int mMaxProgress;

    public VolumeAdjustInfo(String mItemName, int mProgress, int mMaxProgress) {
        this.mItemName = mItemName;
        this.mProgress = mProgress;
        this.mMaxProgress = mMaxProgress;
    }

    public String getItemName() {
        return mItemName;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setItemName(String mItemName) {
        this.mItemName = mItemName;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }
}
