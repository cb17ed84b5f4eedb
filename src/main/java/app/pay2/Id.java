package app.pay2;

public final class Id {

    /**
     * findViewById with this id returns null where a layout lacks it.
     */
    public static final int resId = R.id.tv_caller;
}
