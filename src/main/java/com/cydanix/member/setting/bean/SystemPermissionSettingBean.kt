/*
 * Describes one permission row; as a data class, equality and copy cover only these four
 * constructor properties.
 */
package com.cydanix.member.setting.bean

import com.daltavia.core.common.bean.BaseBean

data class SystemPermissionSettingBean (
    var permissionId: String? = null, // 权限id
    var permissionName: String? = null, // 权限名称
    var permissionDesc: String? = null, // 权限描述
    var permissionIsOpen: Boolean = false // 权限是否开启
): BaseBean()
