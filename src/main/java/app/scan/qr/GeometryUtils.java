package app.scan.qr;

/**
 * <p>Utility class with small geometry helpers for image points.
 */
public final class GeometryUtils {

    /**
     * Compute the distance between two points
     */
    public static float distance(int x1, int y1, int x2, int y2) {
        int x = x1 - x2;
        int y = y1 - y2;
        // x * x overflows int once a difference exceeds 46340.
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }


    // Rounds half away from zero
    public static int round(float d) {
        // The cast truncates toward zero, so 2.5 gives 3 and -2.5 gives -3.
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }

    public static int sum(int[] list) {
        int s = 0;
        for (int i : list) {
            s += i;
        }
        return s;
    }
}
