/*
 * Wraps the room's attendee list together with two int sequence counters read from serialized
 * data. The list is held by reference, so setAttendeeList and getAttendeeList share the caller's
 * list object.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoData {
    /**
     * Stays null when the key is absent from the input, so callers need a null check before
     * iterating.
     */
    @SerializedName("attendee_list") private List<UserInfo> attendeeList;
    @SerializedName("attendee_list_seq") private int attendeeListSeq;
    @SerializedName("gb_personal_state_seq") private int gbPersonalStateSeq;

    public UserInfoData() {
    }

    public List<UserInfo> getAttendeeList() {
        return attendeeList;
    }

    public int getAttendeeListSeq() {
        return attendeeListSeq;
    }

    public int getGbPersonalStateSeq() {
        return gbPersonalStateSeq;
    }

    public void setAttendeeList(List<UserInfo> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public void setAttendeeListSeq(int attendeeListSeq) {
        this.attendeeListSeq = attendeeListSeq;
    }

    public void setGbPersonalStateSeq(int gbPersonalStateSeq) {
        this.gbPersonalStateSeq = gbPersonalStateSeq;
    }
}
