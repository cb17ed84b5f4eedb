/*
 * Hosts a MomentTopicsFragment in a container view and measures how long the screen stays in the
 * foreground. onCreate reuses a fragment the FragmentManager restored, or adds a new one. onResume
 * restarts the DurationEvent timer, and onPause records the elapsed time.
 */
package com.daltavia.business.moment.ui.activity

import app.resources3.LayoutIds
import app.resources3.ResourceIds
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavia.business.moment.ui.fragment.MomentTopicsFragment
import app.tracking3.DurationEvent

class MomentTopicsActivity : AppCompatActivity() {

    private lateinit var fragment: MomentTopicsFragment

    private val browseEvent = DurationEvent("screen_stay_duration", "duration")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_moment_topics)

        // After recreation the manager already holds the fragment, so it is reused rather than
        // added twice.
        fragment = (supportFragmentManager.findFragmentById(ResourceIds.fragment_container)
            as? MomentTopicsFragment) ?: MomentTopicsFragment()
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(ResourceIds.fragment_container, fragment)
                .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        browseEvent.recordDuration()
    }

    override fun onResume() {
        super.onResume()
        browseEvent.resetTimer()
    }

}
