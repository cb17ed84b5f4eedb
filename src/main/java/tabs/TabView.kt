/*
 * Receives the presenter's full tab list, then single-tab replacements by position.
 */
package tabs

import ui.tab.TabConfig

interface TabView {
    fun addTabs(tabs: List<TabConfig>)
    fun updateTab(position: Int, tab: TabConfig)
}
