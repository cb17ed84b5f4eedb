package com.cydanix.dranolor.dranolor_api.dialog

/** 空操作 */
internal val NoopAction: (() -> Unit) = {}
