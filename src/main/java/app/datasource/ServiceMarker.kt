/*
 * Member-less marker interface that only tags the types implementing it.
 */
package app.datasource

interface ServiceMarker
