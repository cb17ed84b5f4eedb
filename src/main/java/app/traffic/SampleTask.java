/*
 * Runnable that, when the target's createItemView flag is set, casts it to TrafficSampler and
 * records one traffic sample, ignoring any exception.
 */
package app.traffic;

public class SampleTask implements Runnable {

	public final ConfessionSendData target;

	public final boolean forceUpdate;

	public SampleTask(ConfessionSendData target, boolean forceUpdate) {
		this.target = target;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void run() {
		TrafficSampler as = (TrafficSampler) target; 

		if (as.createItemView) {
			try {
				as.recordSample();
			} catch (Exception e) {
				// a failed sample is skipped
			}
		}
	}

}
