/*
 * A Handler tied to a Fragment or activity lifecycle. The with methods register it as a lifecycle
 * observer, and bind stores a target object and a listener in a Task held through a SoftReference.
 * handleMessage passes each message to that listener along with the object. On ON_DESTROY the
 * handler removes every pending message and callback, drops the task, refuses later sends and
 * unregisters itself. Because the task is only softly held, the garbage collector may clear it
 * under memory pressure, after which messages are ignored.
 */
package im.zego.enjoycommon.util;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class SafetyHandler<T> extends Handler implements LifecycleObserver {
  private Lifecycle lifecycle;
  
  private SoftReference<Task<T>> softReference;
  
  /**
   * Goes from false to true once and never back, so a destroyed handler cannot be reused.
   */
  private AtomicBoolean destroy = new AtomicBoolean(false);
  
  public static <T> SafetyHandler<T> with(Fragment fragment) {
    SafetyHandler<T> handler = new SafetyHandler();
    handler.lifecycle = fragment.getLifecycle();
    handler.lifecycle.addObserver(handler);
    return handler;
  }
  
  public static <T> SafetyHandler<T> with(FragmentActivity fragmentActivity) {
    SafetyHandler<T> handler = new SafetyHandler();
    handler.lifecycle = fragmentActivity.getLifecycle();
    handler.lifecycle.addObserver(handler);
    return handler;
  }
  
  /**
   * Replaces any earlier binding; bind before messages arrive or they are dropped.
   */
  public SafetyHandler<T> bind(T bindObject, HandlerListener<T> handlerListener) {
    this.softReference = new SoftReference(new Task(bindObject, handlerListener));
    return this;
  }
  
  public Task<T> getReference() {
    return (this.softReference != null) ? this.softReference.get() : null;
  }
  
  public void handleMessage(Message msg) {
    Task<T> reference = getReference();
    // A message is dropped when nothing is bound, the reference was cleared or the listener is
    // null.
    if (reference != null && Task.getListener(reference) != null)
      Task.getListener(reference).handMessage(Task.getBindObject(reference), msg); 
  }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    // Pending messages are removed before the reference is dropped and before sends are blocked.
    releaseTask();
    releaseReference();
    this.destroy.compareAndSet(false, true);
    if (this.lifecycle != null) {
      this.lifecycle.removeObserver(this);
      this.lifecycle = null;
    } 
  }
  
  private void releaseReference() {
    if (getReference() != null) {
      this.softReference.clear();
      this.softReference = null;
    } 
  }
  
  /**
   * A null token makes Handler remove every queued message and Runnable.
   */
  private void releaseTask() {
    removeCallbacksAndMessages(null);
  }
  
  // Messages are dropped once the owner has been destroyed
  public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
    if (this.destroy.get())
      return false; 
    // The sendMessage, delayed and post variants of Handler route through here, so they too are
    // refused after destroy.
    return super.sendMessageAtTime(msg, uptimeMillis);
  }
  
  public static interface HandlerListener<T> {
    void handMessage(T bindObject, Message message);
  }
  
  public static class Task<T> {
    private T bindObject;
    
    private SafetyHandler.HandlerListener<T> listener;
    
    public Task(T bindObject, SafetyHandler.HandlerListener<T> listener) {
      this.bindObject = bindObject;
      this.listener = listener;
    }
    
    /**
     * Raw static accessors let handleMessage reach the private fields without generic types.
     */
    public static SafetyHandler.HandlerListener getListener(Task task) {
      return task.listener;
    }
    
    public static Object getBindObject(Task task) {
      return task.bindObject;
    }
  }
}
