/*
 * Holds four R.layout ids for the family room list, game-room matching and two new-user dialogs,
 * which inflation calls take directly.
 */
package resid;

import com.fennevik.R;

/** Layout ids the echo dialogs read (values from R). */
public final class LayoutResIds {
    /**
     * Blocks instantiation.
     */
    private LayoutResIds() {
    }

    public static final int dialogFamilyRoomList = R.layout.dialog_family_room_list;
    public static final int dialogMatchGameRoom = R.layout.dialog_match_game_room;
    public static final int dialogNewUserFirstWithdrawToAli = R.layout.dialog_new_user_first_withdraw_to_ali;
    public static final int dialogNewUserRedPacket = R.layout.dialog_new_user_red_packet;
}
