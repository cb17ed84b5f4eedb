package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.ui.BoxAndCardFragment as YoungUserMatchMainFragment

class YoungUserMatchMainUI : AppCompatActivity() {
    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.echo_activity_young_user_match_main)

        // The match screen lives in a fragment added into the container on first create.
        if (saveInstanceState == null) supportFragmentManager.beginTransaction().run {
            // The activity only hosts this fragment, which holds the actual match screen.
            add(R.id.layout_container, YoungUserMatchMainFragment())
            commit()
        }

    }

}
