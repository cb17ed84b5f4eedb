/*
 * Reports the active network to native code as an integer type plus the NetworkInfo text, tagged
 * with the handle stored by setThis. init registers for connectivity broadcasts and reports the
 * current state right away. Each later broadcast or checkCurrentNetType call repeats the report
 * until uninit unregisters and clears mContext; after that, onReceive returns without reporting.
 * setThis has to come before init, or the first report carries a handle of 0. The class also
 * answers polls for Wi-Fi signal, cached cellular signal and DNS servers.
 */
package im.zego.connection;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.util.List;

public class NetworkStateChangeReceiver37141 extends BroadcastReceiver {
	private Context mContext;
	private long mThis;
	private int mCellSignalDbm = 0;
	private int mCellSignalLevel = 0;
	private TelephonyManager mTelephonyManager;

	/**
	 * Returns -1 and registers nothing when context is null. Otherwise it returns 0 after
	 * registering and reporting the current state without waiting for a broadcast.
	 */
	public synchronized int init(Context context) {
		mContext = context;

		if (null == mContext) { return -1; }

		mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		IntentFilter filter = new IntentFilter();

		// Get this action when connection changed
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(this, filter);
		onReceive(null, null);
		return 0;
	}

	public synchronized int uninit() {
		// Returns -1 if init never succeeded or uninit already ran, so a second uninit does not
		// unregister again.
		if (null == mContext) { return -1; }

		mContext.unregisterReceiver(this);
		mContext = null;
		return 0;
	}

	public void checkCurrentNetType() {
		onReceive(null, null);
	}

	public void setThis(long thiz) {
		mThis = thiz;
	}

	/**
	 * The cell fields start at 0 and only getCachedCellSignalInfo writes them.
	 */
	public int getCellSignalDbm() {
		return mCellSignalDbm;
	}

	public int getCellSignalLevel() {
		return mCellSignalLevel;
	}

	public int getWifiSignalDbm() {
		// Reads mContext, so it depends on a prior successful init. It returns 0 when Wi-Fi is off
		// or no connection info is available, and otherwise the RSSI in dBm.
		WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		if (manager != null) {
			if (manager.isWifiEnabled()) {
				WifiInfo wifiinfo = manager.getConnectionInfo();
				if (wifiinfo != null) {
					return wifiinfo.getRssi();
				}
			}
		}
		return 0;
	}

	public int getWifiSignalLevel() {
		WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		if (manager != null) {
			if (manager.isWifiEnabled()) {
				WifiInfo wifiinfo = manager.getConnectionInfo();
				if (wifiinfo != null) {
					// Buckets the RSSI into levels 0 to 4. Because 0 is also returned when there
					// is no reading, a weak signal cannot be told apart from no signal.
					return WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 5);
				}
			}
		}
		return 0;
	}

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		// Ignores its arguments and queries ConnectivityManager directly, which is why init and
		// checkCurrentNetType can call it with nulls.
		if (null == mContext) { return; }

		String detailInfo = "";
		int type = 0;

		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = null;
		if (cm != null) {
			info = cm.getActiveNetworkInfo();
		}
		if (info == null) {
			type = 0;
		} else {
			detailInfo = info.toString();
			type = getNetTypeDetail(info);
		}

		onNetTypeChanged(mThis, type, detailInfo);

	}

	/**
	 * Ethernet gives 1 and Wi-Fi gives 2. Mobile networks map by subtype to 3, 4, 5 or 6, while
	 * unknown subtypes and other transports give 32. For example, subtype HSPA gives 4 and LTE
	 * gives 5.
	 */
	private int getNetTypeDetail(NetworkInfo info) {
		int netType = 0;
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			switch (info.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
				case 16: // NETWORK_TYPE_GSM:
					netType = 3;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case 17: // NETWORK_TYPE_TD_SCDMA:
					netType = 4;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
				case 18: // NETWORK_TYPE_IWLAN:
					netType = 5;
					break;
				case 20: // NETWORK_TYPE_NR:
					netType = 6;
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				default:
					netType = 32;
			}
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = 2;
		} else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
			netType = 1;
		} else {
			netType = 32;
		}
		return netType;
	}

	@TargetApi(Build.VERSION_CODES.O)
	private synchronized String GetDnsSevers() {
		StringBuilder sb = new StringBuilder();
		if (null == mContext) {
			return sb.toString();
		}

		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo active = cm.getActiveNetworkInfo();
			Network currentNetwork = cm.getActiveNetwork();
			if (active != null && currentNetwork != null) {
				LinkProperties linkProperties = cm.getLinkProperties(currentNetwork);
				if (active.isConnected() && linkProperties != null) {
					// Each address is followed by ';', so two servers give "A;B;", with a trailing
					// separator. The result is empty when the network is not connected or has no
					// link properties.
					for (InetAddress dnsAddress : linkProperties.getDnsServers()) {
						sb.append(dnsAddress.getHostAddress() + ";");
					}
				}
			}
		}

		return sb.toString();
	}

	public String getDnsSeverInfo() {
		// SDK_INT above N_MR1 means API 26 or later, which matches the TargetApi on GetDnsSevers.
		// Older devices get a fixed marker string instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			return GetDnsSevers();
		} else {
			return "getdnsC";
		}
	}

	private void registerPhoneStateListener() {}

	private void unregisterPhoneStateListener() {}

	private void getCachedCellSignalInfo() {
		// Runs only on API 28 or later with a TelephonyManager; otherwise the cached fields keep
		// their earlier values.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mTelephonyManager != null) {
			SignalStrength signalStrength = mTelephonyManager.getSignalStrength();
			if (signalStrength != null) {
				int[] cellSignalInfo = getCellSignalDetail(signalStrength);
				mCellSignalDbm = cellSignalInfo[0];
				mCellSignalLevel = cellSignalInfo[1];
			}
		}
	}

	private int[] getCellSignalDetail(SignalStrength signalStrength) {
		if (signalStrength == null) {
			return new int[]{0, 0};
		}

		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q) {
			// From API 29, the first reported cell's dBm and level are used; an empty list yields
			// 0 and 0.
			List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();
			int cellSignalDbm = 0;
			int cellSignalLevel = 0;
			if (cellSignalStrengths.size() > 0) {
				cellSignalDbm = cellSignalStrengths.get(0).getDbm();
				cellSignalLevel = cellSignalStrengths.get(0).getLevel();
			}
			return new int[]{cellSignalDbm, cellSignalLevel};
		} else {
			int cellSignalDbm = 0;
			int cellSignalLevel = 0;

			if (signalStrength.isGsm()) {
				int asu = signalStrength.getGsmSignalStrength();
				// Only asu 0 to 31 is converted, at 2 dBm per step up from -113. For example, asu
				// 10 gives -93 dBm and level 3, while 99 leaves both values at 0.
				if (asu >= 0 && asu <= 31) {
					cellSignalDbm = -113 + 2 * asu;
					cellSignalLevel = calculateGsmSignalLevel(asu);
				}
			} else {
				cellSignalDbm = signalStrength.getCdmaDbm();
				cellSignalLevel = calculateCdmaSignalLevel(cellSignalDbm);
			}

			// From API 23 the platform level replaces the computed one, while dBm stays computed.
			// On API 28, getCachedCellSignalInfo always reaches this path.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				cellSignalLevel = signalStrength.getLevel();
			}

			return new int[]{cellSignalDbm, cellSignalLevel};
		}
	}

	private int calculateGsmSignalLevel(int asu) {
		// The 99 check must come before the >= 12 test, or asu 99 would map to level 4. The ranges
		// are: 0-2 give 0, 3-4 give 1, 5-7 give 2, 8-11 give 3, and 12 or more give 4.
		if (asu <= 2 || asu == 99) {
			return 0;
		} else if (asu >= 12) {
			return 4;
		} else if (asu >= 8) {
			return 3;
		} else if (asu >= 5) {
			return 2;
		} else {
			return 1;
		}
	}

	private int calculateCdmaSignalLevel(int cdmaDbm) {
		// The thresholds step every 8 dBm. For example, -100 dBm fails -97 but meets -105, giving
		// 2; anything below -113 gives 0.
		if (cdmaDbm >= -89) {
			return 4;
		} else if (cdmaDbm >= -97) {
			return 3;
		} else if (cdmaDbm >= -105) {
			return 2;
		} else if (cdmaDbm >= -113) {
			return 1;
		} else {
			return 0;
		}
	}

	// Native functions
	public static native void onNetTypeChanged(long thiz, int netType, String detailInfo);
	private PhoneStateListener mPhoneStateListener;
}
