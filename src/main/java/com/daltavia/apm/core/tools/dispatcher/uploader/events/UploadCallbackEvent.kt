package com.daltavia.apm.core.tools.dispatcher.uploader.events

/**
 * 上传回调事件
 */
class UploadCallbackEvent(var type: String, var isSuccess: Boolean, var msg: String?)
