package app.kit.business.moment.publish.camera.beauty.utils;

import com.daltavia.business.moment.publish.ui.camera.bean.AudioInfo;
import com.daltavia.business.moment.publish.ui.camera.bean.BubbleContentsBody;
import com.daltavia.business.moment.publish.ui.camera.bean.RecordClip;
import com.daltavia.feature.moment.common.bean.Song;

import java.util.ArrayList;

/**
 * What the camera screens hand on to the editing screen: the recorded clips and their ratio, the
 * song picked with its song list, the prompt-bubble texts. The shot screen and the album fill it,
 * the editing screen reads it; reset() empties it on each new shot screen.
 */
public class PhotographyEditParams {
    private static final PhotographyEditParams INSTANCE = new PhotographyEditParams();

    private ArrayList<RecordClip> clipList;
    private int ratio;
    private float ratioValue;
    private Song musicSong;
    private boolean hasMusic;
    private boolean fromAlbum;
    private boolean originalAudioMuted;
    private BubbleContentsBody bubbleContents;
    private AudioInfo musicClip;
    private final ArrayList<Song> songList = new ArrayList<>();

    public static PhotographyEditParams getInstance() {
        return INSTANCE;
    }

    public ArrayList<RecordClip> getClipList() {
        return clipList;
    }

    public void setClipList(ArrayList<RecordClip> clipList) {
        this.clipList = clipList;
    }

    /** The recorded clips, under the name the editing screen reads them by. */
    public ArrayList<RecordClip> getRecordClips() {
        return clipList;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public float getRatioValue() {
        return ratioValue;
    }

    public void setRatioValue(float ratioValue) {
        this.ratioValue = ratioValue;
    }

    public Song getMusicSong() {
        return musicSong;
    }

    public void setMusicSong(Song musicSong) {
        this.musicSong = musicSong;
    }

    /** The song picked, under the names the editing screen and the album use. */
    public Song getSelectedSong() {
        return musicSong;
    }

    public void setSelectedSong(Song song) {
        setMusicSong(song);
    }

    public void setSong(Song song) {
        setMusicSong(song);
    }

    public boolean hasMusic() {
        return hasMusic;
    }

    public void setHasMusic(boolean hasMusic) {
        this.hasMusic = hasMusic;
    }

    /** Whether the song came from a music album (the album screen). */
    public boolean isFromAlbum() {
        return fromAlbum;
    }

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }

    /** Whether the clips' own sound is off under the song (it stays on unless a screen turns it off). */
    public boolean isOriginalAudioMuted() {
        return originalAudioMuted;
    }

    public BubbleContentsBody getBubbleContents() {
        return bubbleContents;
    }

    public void setBubbleContents(BubbleContentsBody bubbleContents) {
        this.bubbleContents = bubbleContents;
    }

    /** The bubble texts, under the name the editing screen reads them by. */
    public BubbleContentsBody getBubbleContentsBody() {
        return bubbleContents;
    }

    public AudioInfo getMusicClip() {
        return musicClip;
    }

    public void setMusicClip(AudioInfo musicClip) {
        this.musicClip = musicClip;
    }

    /** The songs offered with the clips (the album's recommended songs). */
    public ArrayList<Song> getSongList() {
        return songList;
    }

    public void setSongs(ArrayList<Song> songs) {
        songList.clear();
        if (songs != null) {
            songList.addAll(songs);
        }
    }

    public void reset() {
        clipList = null;
        ratio = 0;
        ratioValue = 0f;
        musicSong = null;
        hasMusic = false;
        fromAlbum = false;
        originalAudioMuted = false;
        bubbleContents = null;
        musicClip = null;
        songList.clear();
    }
}
