package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongCopyrightInfo {
    @SerializedName("copyright") private List<CopyrightDTO> copyright;

    public List<CopyrightDTO> getCopyright() {
        return copyright;
    }

    public void setCopyright(List<CopyrightDTO> copyright) {
        this.copyright = copyright;
    }

    public static class CopyrightDTO {
        @SerializedName("song_id") private String songId;
        @SerializedName("right") private int right;
        /**
         * Left null when an entry has no subright key, so check it before reading its fields.
         */
        @SerializedName("subright") private SubrightDTO subright;

        /**
         * A raw int as read, with no mapping to named states here.
         */
        public int getRight() {
            return right;
        }

        public String getSongId() {
            return songId;
        }

        public SubrightDTO getSubright() {
            return subright;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public void setSubright(SubrightDTO subright) {
            this.subright = subright;
        }

        public static class SubrightDTO {
            @SerializedName("recording") private int recording;
            @SerializedName("song_lyric") private int songLyric;
            @SerializedName("channel") private int channel;

            public int getChannel() {
                return channel;
            }

            public int getRecording() {
                return recording;
            }

            public int getSongLyric() {
                return songLyric;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setRecording(int recording) {
                this.recording = recording;
            }

            public void setSongLyric(int songLyric) {
                this.songLyric = songLyric;
            }
        }
    }
}
