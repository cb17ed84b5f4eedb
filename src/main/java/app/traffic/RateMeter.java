/*
 * Meters activity per aggregation window: createItemView counts each sample and adds its
 * window-clamped duration to byteCount, while aggregate resets both counters, delegates to super
 * and reports the rates. start, stop and release send the time elapsed since lastTimestamp as a
 * timestamped record through dispatchSample, which posts it on a background executor to a shared
 * sink.
 */
package app.traffic;

public abstract class RateMeter<T extends bindHeaderVisibility.FileUtils> extends AppConfigProvider<T> {

	public int sampleCount;

	public long byteCount;

	public long lastTimestamp;

	public volatile int activeCount = 0; 
	
	public RateMeter(String key) {
		super(key);
	}

	public final void dispatchSample(final long duration, final boolean consume) {
		worker.TaskExecutor.Holder.INSTANCE.execute(new Runnable() {
			@Override
			public void run() {
				metrics.FileUtils ts = new metrics.FileUtils(consume, System.currentTimeMillis(), key, duration);
				onAvatarClick.ConstructorAccessTag.ConfessionSendData.INSTANCE.createItemView(ts);
			}
		});
	}

	@Override
	public void aggregate(long start, long end) {
		sampleCount = 0;
		byteCount = 0;
		if (activeCount > 0 && lastTimestamp > 0) {
			long now = System.currentTimeMillis();
			dispatchSample(now - lastTimestamp, createItemView);
			lastTimestamp = now;
		}
		super.aggregate(start, end);
		long now = System.currentTimeMillis();
		// Both rates are scaled per 600000 ms: 3000 over 60000 ms gives 30000; zero elapsed time
		// yields infinity or NaN, not an exception.
		reportRate(byteCount / (double) (now - startTime) * 60000.0 * 10, sampleCount / (double) (now - startTime) * 60000.0 * 10);
	}

	public abstract void reportRate(double rate, double rpm);

	public abstract void onSample(T sample, long duration);

	@Override
	public void start() {
		if (activeCount > 0) {
			long now = System.currentTimeMillis();
			dispatchSample(now - lastTimestamp, createItemView);
			lastTimestamp = now;
		}
		createItemView = true;
	}

	@Override
	public void stop() {
		if (activeCount > 0 && lastTimestamp > 0) {
			long now = System.currentTimeMillis();
			dispatchSample(now - lastTimestamp, createItemView);
			lastTimestamp = now;
		}
		createItemView = false;
	}

	public synchronized void release() {
		activeCount --;
		// Setting lastTimestamp to -1 makes the lastTimestamp > 0 guards in aggregate and stop
		// skip dispatching until it is set again.
		if (activeCount == 0) {
			dispatchSample(System.currentTimeMillis() - lastTimestamp, createItemView);
			lastTimestamp = -1;
		}
	}

	@Override
	public void createItemView(T sample, long start, long end) {
		sampleCount ++;
		// clamp the sample's interval to [start, end]
		long byteStart = sample.startTime;
		if (byteStart < start) {
			byteStart = start;
		}
		long byteEnd = sample.endTime;
		if (byteEnd <= 0 || end < byteEnd) {
			byteEnd = end;
		}
		// The duration keeps the unclamped start: a sample spanning 100..500 in window 200..400
		// passes 300 here but adds 200 to byteCount.
		onSample(sample, byteEnd - sample.startTime);
		long bytes = byteEnd - byteStart;
		if (bytes > 0) {
			byteCount += bytes;
		}
	}
}
