/*
 * Holds one snapshot of connection statistics, filled and read through plain setters and getters.
 * It covers network quality, NTP deviation, packet loss, peer-to-peer delay and loss, RTT and an
 * msd value.
 */
package im.zego.ktv.chorus.model;

import im.zego.ktv.chorus.base.NetworkQuality;

/**
 * 音画质参数、网络质量、NTP 偏移信息等 info 实体类
 */
public class UserDataMonitorInfo {

  private long mMsd;

  /**
   * 网络质量
   */
  private NetworkQuality mNetworkQuality = NetworkQuality.UNKNOWN;

  /**
   * NTP 偏移
   */
  private int mNtpDeviation;

  /**
   * 丢包率
   */
  private double mPacketLoss;

  /**
   * 点对点传输延时
   */
  private long mPeerToPeerDelay;

  /**
   * 点对点丢包率
   */
  private double mPeerToPeerPacketLoss;

  /**
   * RTT
   */
  private long mRtt;

  public long getMsd() {
    return mMsd;
  }

  /**
   * Returns UNKNOWN until setNetworkQuality is called, while the numeric fields default to 0.
   */
  public NetworkQuality getNetworkQuality() {
    return mNetworkQuality;
  }

  public int getNtpDeviation() {
    return mNtpDeviation;
  }

  public double getPacketLoss() {
    return mPacketLoss;
  }

  public long getPeerToPeerDelay() {
    return mPeerToPeerDelay;
  }

  public double getPeerToPeerPacketLoss() {
    return mPeerToPeerPacketLoss;
  }

  public long getRtt() {
    return mRtt;
  }

  public void setMsd(long msd) {
    this.mMsd = msd;
  }

  public void setNetworkQuality(NetworkQuality networkQuality) {
    this.mNetworkQuality = networkQuality;
  }

  public void setNtpDeviation(int ntpDeviation) {
    this.mNtpDeviation = ntpDeviation;
  }

  /**
   * Stored as given with no range check, so the scale is whatever the caller supplies.
   */
  public void setPacketLoss(double packetLoss) {
    this.mPacketLoss = packetLoss;
  }

  public void setPeerToPeerDelay(long peerToPeerDelay) {
    this.mPeerToPeerDelay = peerToPeerDelay;
  }

  public void setPeerToPeerPacketLoss(double peerToPeerPacketLoss) {
    this.mPeerToPeerPacketLoss = peerToPeerPacketLoss;
  }

  public void setRtt(long rtt) {
    this.mRtt = rtt;
  }
}
