/*
 * Wraps a pending upload of a task list as a Runnable; running it calls the owner's
 * uploadLocalData with the stored tasks and a null callback.
 */
package apm.upload;

import java.util.List;

public final class BoundRunnable implements Runnable {
   public final SlsUploader owner;
   public final List tasks;

   public BoundRunnable(SlsUploader owner, List tasks, LocalDataCallback callback) {
      this.owner = owner;
      this.tasks = tasks;
   }

   @Override
   public final void run() {
      this.owner.uploadLocalData(this.tasks, (LocalDataCallback)null);
   }
}
