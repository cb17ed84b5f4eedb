/*
 * Holds one int, prelude_end_time; with no annotation, name-based mapping binds that snake_case
 * key directly.
 */
package im.zego.ktv.chorus.model.ktv;

public class SongPreludeInfo {
    private int  prelude_end_time;

    public int getPreludeEndTime() {
        return prelude_end_time;
    }

    public void setPreludeEndTime(int prelude_end_time) {
        this.prelude_end_time  = prelude_end_time;
    }
}
