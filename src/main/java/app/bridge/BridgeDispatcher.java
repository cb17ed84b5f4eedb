/*
 * Routes bridge calls to one of two handlers by a numeric type: type 1 goes to the monitor
 * handler, type 5 goes to the JSB handler, and any other type is dropped. The constructor builds
 * both handlers once from the same context and config, and the dispatcher keeps them for its
 * lifetime. The void methods take the type as a parameter, but submitEvent reads it from the event
 * itself.
 */
package app.bridge;

import android.content.Context;

import config.AppConfig;
import events.EventInfo;
import jsb.JsbHandler;
import listener.BridgeListener;
import monitor.MonitorHandler;

/**
 * BridgeListener 分发器（根据 EventInfo.type）：1 交给 monitorHandler，5 交给 jsbHandler，其余忽略。
 */
public class BridgeDispatcher implements BridgeListener {

  public final MonitorHandler monitorHandler;

  public final JsbHandler jsbHandler;

  public BridgeDispatcher(Context context, AppConfig config) {
    this.monitorHandler = new MonitorHandler(context, config);
    this.jsbHandler = new JsbHandler(context, config);
  }

  @Override
  public void sendMessage(int type, String data, MessageCallback callback) {
    // For any type other than 1 or 5, nothing is called, so the dispatcher never invokes the
    // callback for it.
    if (1 == type) {
      monitorHandler.sendMessage(type, data, callback);
    } else if (5 == type) {
      jsbHandler.sendMessage(type, data, callback);
    }
  }

  @Override
  public void updateTime(int type, long time) {
    if (1 == type) {
      monitorHandler.updateTime(type, time);
    } else if (5 == type) {
      jsbHandler.updateTime(type, time);
    }
  }

  @Override
  public void reportEvent(
          int type,
          long time,
          String eventData,
          EventCallback callback
  ) {
    if (1 == type) {
      monitorHandler.reportEvent(type, time, eventData, callback);
    } else if (5 == type) {
      jsbHandler.reportEvent(type, time, eventData, callback);
    }
  }

  @Override
  public long submitEvent(
          EventInfo event,
          ResultCallback callback
  ) {
    // The event is dereferenced directly, so a null event throws NullPointerException; an unknown
    // type such as 3 returns 0L without calling either handler.
    switch (event.type) {
      case 1:
        return monitorHandler.submitEvent(event, callback);
      case 5:
        return jsbHandler.submitEvent(event, callback);
      default:
        return 0L;
    }
  }

}
