/*
 * Holds one user behavior event as a flat record of optional strings and integers, which Gson maps
 * to and from JSON through the snake_case key in each annotation. Several property names differ
 * from their keys, such as startTime for create_time and index for rank_index, so the annotation
 * string, not the property name, fixes the JSON shape.
 */
package com.daltavia.core.analysis.behavior

import com.google.gson.annotations.SerializedName as JsonField

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson finds by
 * reflection. The field: target puts each key on the backing field, where Gson reads it. Every
 * property defaults to null, so Kotlin also emits a no-argument constructor, and any key missing
 * from the JSON stays null.
 */
@Keep
data class BehaviorEventDto(
    @field:JsonField("create_time")
    var startTime: String? = null,
    @field:JsonField("ds")
    var ds: String? = null,
    @field:JsonField("member_id")
    var memberId: String? = null,
    @field:JsonField("member_sex")
    var memberSex: Int? = null,
    @field:JsonField("os_type")
    var osType: String? = null,
    @field:JsonField("code_tag")
    var apiAppVersion: String? = null,
    @field:JsonField("event")
    var event: String? = null,
    @field:JsonField("operation_type")
    var operationType: String? = null,
    @field:JsonField("click_type")
    var clickType: Int? = null,
    @field:JsonField("recom_id")
    var recomId: String? = null,
    @field:JsonField("page_name")
    var pageName: String? = null,
    @field:JsonField("scene")
    var scene: String? = null,
    @field:JsonField("name")
    var name: String? = null,
    @field:JsonField("title")
    var title: String? = null,
    @field:JsonField("target_id")
    var targetId: String? = null,
    @field:JsonField("target_sex")
    var targetSex: Int? = null,
    @field:JsonField("target_post_id")
    var targetPostId: String? = null,
    @field:JsonField("room_type")
    var roomType: String? = null,
    @field:JsonField("room_id")
    var roomId: String? = null,
    @field:JsonField("room_member_id")
    var roomMemberId: String? = null,
    @field:JsonField("room_id_sex")
    var roomIdSex: String? = null,
    @field:JsonField("status")
    var status: Int? = null,
    @field:JsonField("page")
    var page: Int? = null,
    @field:JsonField("rank_index")
    var index: Int? = null,
    @field:JsonField("unread_count")
    var unreadCount: Int? = null,
    @field:JsonField("relation")
    var relation: String? = null,
    @field:JsonField("target_relation")
    var targetRelation: String? = null,
    @field:JsonField("room_relation")
    var roomRelation: String? = null,
    @field:JsonField("is_mic_on")
    var isMicOn: Int? = null,
    @field:JsonField("message_source")
    var messageSource: String? = null
)
