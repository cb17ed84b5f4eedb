/*
 * Polls cumulative receive and transmit byte counters from a shared stats source and turns each
 * poll into two delta records sent to a shared sink. accumulate folds such records into the
 * sample's received or transmitted total by direction.
 */
package app.traffic;

public class TrafficSampler extends ConfessionSendData {

	public netstats.AppConfigProvider statsSource = netstats.AppConfigProvider.getInstance();

	public long lastRxBytes = -1;

	public long lastTxBytes = -1;

	public volatile boolean initialized = false;

	public TrafficSampler() {
		super("traffic");
	}

	public final void recordSample() {
		if (!initialized) {
			initialized = true;
		}
		long rx = statsSource.stats.rxBytes();
		long tx = statsSource.stats.txBytes();
		// The -1 sentinels make the first call only store the baselines; later calls report
		// deltas, so a read of 1500 followed by 2000 reports 500.
		if (lastTxBytes > -1 && lastRxBytes > -1) {
			metrics.FileUtils rxSample = new metrics.FileUtils(true, System.currentTimeMillis(), name, rx - lastRxBytes);
			onAvatarClick.ConstructorAccessTag.ConfessionSendData.INSTANCE.createItemView(rxSample);

			metrics.FileUtils txSample = new metrics.FileUtils(false, System.currentTimeMillis(), name, tx - lastTxBytes);
			onAvatarClick.ConstructorAccessTag.ConfessionSendData.INSTANCE.createItemView(txSample);
		}
		lastRxBytes = rx;
		lastTxBytes = tx;
	}

	@Override
	public void accumulate(onAvatarClick.FileUtils sample, metrics.FileUtils ts) {
		if (ts.received) {
			sample.totalRxBytes += ts.amount;
		} else {
			sample.totalTxBytes += ts.amount;
		}
	}

}
