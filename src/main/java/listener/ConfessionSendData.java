package listener;

/**
 * WaveTextView's listener: told once the wave text has played and hidden again.
 */
public interface ConfessionSendData {
  void onWaveAnimationEnd();
}
