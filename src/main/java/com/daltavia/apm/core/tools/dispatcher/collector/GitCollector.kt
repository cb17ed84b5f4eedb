/*
 * Adds a nested "git_data" object to collectData, holding the commit id, commit message, code tag
 * and branch read from ApmBuildConfig.INSTANCE.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context

import lib.apm.build.config.ApmBuildConfig

import org.json.JSONException
import org.json.JSONObject

class GitCollector : ICollector {
    @Throws(JSONException::class)
    override fun collect(context: Context, collectData: JSONObject) {
        val gitInfo = ApmBuildConfig.INSTANCE
        // JSONObject.put replaces any "git_data" value already on collectData.
        collectData.put("git_data",
            JSONObject().apply {
                put("commit_id", gitInfo.getCommitId())
                put("commit_msg", gitInfo.getCommitMessage())
                put("code_tag", gitInfo.getCodeTag())
                put("git_branch",gitInfo.getGitBranch())
            })
    }

}
