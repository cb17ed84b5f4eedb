/*
 * Stages a pop view passes through: not started, rising, and finished.
 */
package com.daltavia.business.moment.view.comment

enum class PlayStatus {
    IDLE,
    PLAYING,
    COMPLETE
}
