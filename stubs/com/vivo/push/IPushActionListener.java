/* Stand-in for the vivo push SDK's action callback (not served by the registry). */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
