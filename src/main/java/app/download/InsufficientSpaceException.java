/*
 * IOException reporting too little free space at a byte breakpoint. Both constructors build the
 * same message and then store the three counts through setValues into public fields. Only the
 * first constructor also attaches a cause.
 */
package app.download;

import android.annotation.TargetApi;


import java.io.IOException;

public class InsufficientSpaceException extends IOException {
    public long freeSpace;
    public long requiredSpace;
    public long breakpoint;

    /**
     * IOException gained its message-plus-cause constructor in API 9.
     */
    @TargetApi(9)
    public InsufficientSpaceException(long freeSpace, long requiredSpace, long breakpoint, Throwable cause) {
        // The message order is breakpoint, required, free, unlike the parameter order: free 100,
        // required 500, breakpoint 20 prints 20, 500, 100.
        super(String.format("The file is too large to store, breakpoint in bytes:  %d, required space in bytes: %d, but free space in bytes: %d", new Object[]{breakpoint, requiredSpace, freeSpace}), cause);
        this.setValues(freeSpace, requiredSpace, breakpoint);
    }

    /**
     * Being final, subclasses cannot override this call made from the constructors.
     */
    public final void setValues(long freeSpace, long requiredSpace, long breakpoint) {
        this.freeSpace = freeSpace;
        this.requiredSpace = requiredSpace;
        this.breakpoint = breakpoint;
    }

    public InsufficientSpaceException(long freeSpace, long requiredSpace, long breakpoint) {
        super(String.format("The file is too large to store, breakpoint in bytes:  %d, required space in bytes: %d, but free space in bytes: %d", new Object[]{breakpoint, requiredSpace, freeSpace}));
        this.setValues(freeSpace, requiredSpace, breakpoint);
    }
}
