package im.zego.ktv.chorus.model;

import II1Iiii.llII1illiI_2;

import java.util.List;

/**
 * Member list with two sequence counters. Unset counters stay 0 and the list stays null.
 */
public class UserInfoData {
    @llII1illiI_2("attendee_list") private List<UserInfo> attendeeList;
    /**
     * The list and this counter are set separately; nothing here ties them together.
     */
    @llII1illiI_2("attendee_list_seq") private int attendeeListSeq;
    @llII1illiI_2("gb_personal_state_seq") private int gbPersonalStateSeq;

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
