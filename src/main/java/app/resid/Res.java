package app.resid;

/** The top background of the Cydanix tab (route /cydanix/top/bg); value from R. */
public final class Res {
    private Res() {
    }

    public static final int routeCode = com.fennevik.R.drawable.route_code;
}
