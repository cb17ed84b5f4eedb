/*
 * Carries a single integer score that starts at zero rather than null.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

class KtvSongScoreBean : BaseBean() {
    var scores=0
}
