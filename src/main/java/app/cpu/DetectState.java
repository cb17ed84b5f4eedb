/*
 * Names the phases of CPU detection, from process and thread checks to idle.
 */
package app.cpu;

public enum DetectState {
    PROCESS_DETECT, PROCESS_DOUBLE_DETECT, THREAD_DETECT, COOL_DOWN, IDLE,

}
