/*
 * Event object carrying the nullable id of a skill.
 */
package com.fennevik.skill.event

import com.daltavia.core.common.bean.BaseBean

class SkillUpgradeEvent(var skillId: Int?) : BaseBean()
