package com.daltavia.core.common.bean
open class BaseBean : java.io.Serializable
