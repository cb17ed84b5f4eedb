/*
 * Pairs an int type with a selected flag, both fixed at construction since there are no setters.
 */
package im.zego.ktv.chorus.model;

public class AdjustTypeBean {

  int mType;
  boolean mIsSelected;

  public AdjustTypeBean(boolean isSelected, int type) {
    mIsSelected = isSelected;
    mType = type;
  }

  public boolean getSelected() {
    return mIsSelected;
  }

  public int getType() {
    return mType;
  }
}
