/*
 * Describes one selectable effect entry by display name, resource ID and a selected flag; only the
 * flag can change after construction, through setIsSelected.
 */
package im.zego.ktv.chorus.model;

public class EffectsItemInfo {

  private boolean mIsSelected;
  private String mItemName;
  private int mResId;

  public EffectsItemInfo(String itemName, boolean isSelected, int resId) {
    mIsSelected = isSelected;
    mItemName = itemName;
    mResId = resId;
  }

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public String getItemName() {
    return mItemName;
  }

  public int getResId() {
    return mResId;
  }

  public void setIsSelected(boolean isSelected) {
    mIsSelected = isSelected;
  }
}
