/* Stand-in for ByteDance's service-manager proxy interface (not served by the registry): a generated proxy that makes one service instance. */
package com.bytedance.news.common.service.manager;

public interface IServiceProxy<T> {
    T newInstance();
}
