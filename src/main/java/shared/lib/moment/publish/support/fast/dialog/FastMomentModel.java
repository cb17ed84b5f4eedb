/*
 * Holds the fast-moment dialog's state as plain fields that FastMomentPresenter reads and writes.
 * The offered config and album come from the dialog's intent, the song list from the server, and
 * the song chosen and its index decide which song is offered next.
 */
package shared.lib.moment.publish.support.fast.dialog;

import com.daltavia.business.moment.publish.ui.camera.bean.AlbumEntity;
import com.daltavia.feature.moment.common.bean.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The fast moment being written: what it offers (config, album), the songs to choose from, the
 * song to offer next, the song chosen and how many were chosen, and the text.
 */
public class FastMomentModel {
    private FastMomentConfig config;
    private AlbumEntity albumEntity;
    /**
     * Never null: it starts as an empty list and setSongs turns null into an empty list, so
     * callers can use isEmpty and firstOrNull with no null check.
     */
    private List<Song> songs = new ArrayList<>();
    private Song song;
    private Song checkedSong;
    /**
     * Starts at -1 so that the presenter's (index + 1) % size picks songs[0] first; with 3 songs,
     * index 2 wraps back to 0.
     */
    private int index = -1;
    private String content;

    public FastMomentConfig getConfig() {
        return config;
    }

    public void setConfig(FastMomentConfig config) {
        this.config = config;
    }

    public AlbumEntity getAlbumEntity() {
        return albumEntity;
    }

    public void setAlbumEntity(AlbumEntity albumEntity) {
        this.albumEntity = albumEntity;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs == null ? new ArrayList<>() : songs;
    }

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public Song getCheckedSong() {
        return checkedSong;
    }

    public void setCheckedSong(Song checkedSong) {
        this.checkedSong = checkedSong;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
