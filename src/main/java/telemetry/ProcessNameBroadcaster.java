/*
 * Runnable that sends one broadcast naming the current process. The action is "apmplus." followed
 * by the application package name from MonitorGlobals.appContext. The PROCESS_NAME extra carries
 * the value returned by liilI1lI_2.Ilili().
 */
package telemetry;

import android.content.Intent;

import com.bytedance.apm.common.utility.liilI1lI_2;

import apm.tasks.MonitorGlobals;

public class ProcessNameBroadcaster implements Runnable {

    public ProcessNameBroadcaster(ApmCore core) {
    }

    @Override
    public void run() {
        try {
            //发送进程广播
            String action = "apmplus.";
            // When appContext is null, the action stays "apmplus." and the sendBroadcast call
            // below throws. The catch swallows that exception, so nothing is sent and run returns
            // normally.
            if (MonitorGlobals.appContext != null) {
                action += MonitorGlobals.appContext.getApplicationContext().getPackageName();
            }
            Intent intent = new Intent(action);
            intent.putExtra("PROCESS_NAME", liilI1lI_2.Ilili());
            MonitorGlobals.appContext.sendBroadcast(intent);
        } catch (Exception e2) {
            // 广播发送失败时忽略
        }
    }
}
