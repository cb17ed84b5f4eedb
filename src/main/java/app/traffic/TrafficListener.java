/*
 * Lifecycle callbacks plus folding one record into an accumulating sample.
 */
package app.traffic;

public interface TrafficListener {

	void start();

	void stop();

	void flush();

	void accumulate(onAvatarClick.FileUtils sample, metrics.FileUtils ts);

}
