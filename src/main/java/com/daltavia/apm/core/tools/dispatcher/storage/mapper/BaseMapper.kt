package com.daltavia.apm.core.tools.dispatcher.storage.mapper

/**
 * Converts between a monitor's data object and its stored row.
 */
abstract class BaseMapper<D, E> {
    abstract fun mapToData(entity: E): D

    abstract fun mapToEntity(data: D): E
}
