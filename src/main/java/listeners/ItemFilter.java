/*
 * Decides for each playback event whether it is accepted, returning true to keep it.
 */
package listeners;

public interface ItemFilter {
    public boolean accept(app.push.message.PlaybackEvent item);
}
