/*
 * Shows a screen of seven buttons, each of which opens a new TestDomainDialog tied to one domain
 * object so that domain's ping output can be read. onCreate inflates the layout and sets the frame
 * layout as the navigation root. It then wires every button the same way: the click builds a fresh
 * dialog, hands it the domain, and shows it through the inherited navigator.
 */
package com.cydanix.member.setting.test

import android.os.Bundle
import app.domain.ApiDomain
import app.domain.ImgResDomain
import app.domain.MembersResDomain
import app.domain.MessagesResDomain
import app.domain.SensorsDomain
import app.domain.WebviewDomain
import app.domain.WssDomain
import com.cydanix.member.setting.databinding.ActivityTestDomainBinding
import com.daltavia.core.navigation.container.NavHostActivity
import support.ViewIds

class TestDomainActivity : NavHostActivity() {

    private lateinit var binding: ActivityTestDomainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestDomainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Comes after setContentView so the frame layout id it names belongs to the inflated view
        // tree.
        setNavRoot(ViewIds.frame_layout)

        // Button names do not follow listener order: first is ApiDomain, second SensorsDomain,
        // third WebviewDomain, fourth WssDomain, fifth ImgResDomain, sixth MembersResDomain and
        // seventh MessagesResDomain.
        binding.firstButton.setOnClickListener {
            // A new dialog per click means each press starts its own ping. setDomainManager must
            // come before showDialog, because the dialog reads the domain when its view is first
            // built.
            TestDomainDialog().also {
                it.setDomainManager(ApiDomain)
                navigator.showDialog(it)
            }
        }

        binding.thirdButton.setOnClickListener {
            TestDomainDialog().also {
                it.setDomainManager(WebviewDomain)
                navigator.showDialog(it)
            }
        }

        binding.fourthButton.setOnClickListener {
            TestDomainDialog().also {
                it.setDomainManager(WssDomain)
                navigator.showDialog(it)
            }
        }

        binding.secondButton.setOnClickListener {
            TestDomainDialog().also {
                it.setDomainManager(SensorsDomain)
                navigator.showDialog(it)
            }
        }

        binding.fifthButton.setOnClickListener {
            TestDomainDialog().also {
                it.setDomainManager(ImgResDomain)
                navigator.showDialog(it)
            }
        }

        binding.sixthButton.setOnClickListener {
            TestDomainDialog().also {
                it.setDomainManager(MembersResDomain)
                navigator.showDialog(it)
            }
        }

        binding.seventhButton.setOnClickListener {
            TestDomainDialog().also {
                it.setDomainManager(MessagesResDomain)
                navigator.showDialog(it)
            }
        }
    }
}
