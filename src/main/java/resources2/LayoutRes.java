package resources2;

/** Layout ids of the friend apply list (values from R). */
public final class LayoutRes {
    public static final int item_new_friend_apply = com.fennevik.R.layout.item_new_friend_apply;
}
