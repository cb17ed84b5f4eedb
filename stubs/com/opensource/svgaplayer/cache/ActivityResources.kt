// Stand-in for the SVGA loader's cache of resources in use: weakly held, and a resource that is
// collected without being released goes back to the listener with its entity.
package com.opensource.svgaplayer.cache

import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class ActivityResources(private val listener: Resource.ResourceListener) {
    private val active = HashMap<Key, ResourceWeakReference>()
    private val queue = ReferenceQueue<Resource>()

    private class ResourceWeakReference(
        val key: Key,
        resource: Resource,
        queue: ReferenceQueue<Resource>
    ) : WeakReference<Resource>(resource, queue) {
        var data: SVGAVideoEntity? = resource.data
    }

    @Synchronized
    fun activate(key: Key, resource: Resource) {
        cleanup()
        active.put(key, ResourceWeakReference(key, resource, queue))?.apply {
            data = null
            clear()
        }
    }

    @Synchronized
    fun deactivate(key: Key) {
        active.remove(key)?.apply {
            data = null
            clear()
        }
    }

    @Synchronized
    fun get(key: Key): Resource? {
        cleanup()
        val ref = active[key] ?: return null
        val resource = ref.get()
        if (resource == null) {
            active.remove(key)
            release(ref)
        }
        return resource
    }

    /** Hands entities whose holder was collected back to the listener (the memory cache). */
    private fun cleanup() {
        while (true) {
            val ref = queue.poll() as? ResourceWeakReference ?: return
            if (active[ref.key] === ref) active.remove(ref.key)
            release(ref)
        }
    }

    private fun release(ref: ResourceWeakReference) {
        val data = ref.data ?: return
        ref.data = null
        val resource = Resource(data)
        resource.setResourceListener(ref.key, listener)
        listener.onResourceReleased(ref.key, resource)
    }

    @Synchronized
    fun shutdown() {
        active.values.forEach { it.data = null; it.clear() }
        active.clear()
    }

    @Synchronized
    override fun toString(): String = "ActivityResources{size=${active.size}}"
}
