/*
 * Keeps one created item per key. The first item ever created sits in lastItem, and every later
 * item goes into the SparseArray under its key, so a lookup tests lastItem first and then falls
 * back to the array. The factory runs outside the lock, while storing and binding happen under the
 * instance monitor that getCached also takes. As a result, a reader never sees an item placed but
 * not yet bound.
 */
package app.recycle;

import download.FileDownloader;
import model.ItemKey;

import android.util.SparseArray;

public class ItemCache<T extends ItemCache.CachedItem> {
    public final ItemFactory<T> factory;
    public final SparseArray<T> itemsByPosition = new SparseArray<>();
    public volatile T lastItem;

    public ItemCache(ItemFactory<T> factory) {
        this.factory = factory;
    }

    /**
     * Checks lastItem, then the array, both under the lock; null when neither matches.
     */
    public T getCached(ItemKey filePlayTag, FileDownloader fileDownloader) {
        T t;
        synchronized (this) {
            t = (lastItem != null && lastItem.getKey() == filePlayTag.id)
                    ? lastItem
                    : itemsByPosition.get(filePlayTag.id);
        }
        return t;
    }

    public T createAndCache(ItemKey filePlayTag, FileDownloader fileDownloader) {
        T create = factory.create(filePlayTag.id);
        synchronized (this) {
            // Once lastItem is set, this code never replaces it. For keys 5 then 7, key 5 fills
            // lastItem and key 7 goes into the array. A second create for key 7 overwrites the
            // array slot, and a second create for key 5 also lands in the array.
            if (lastItem == null) {
                lastItem = create;
            } else {
                itemsByPosition.put(filePlayTag.id, create);
            }
            // With a null downloader, the item is still cached, but it stays unbound.
            if (fileDownloader != null) {
                create.bind(fileDownloader);
            }
        }
        return create;
    }

    public interface CachedItem {
        void bind(FileDownloader fileDownloader);

        int getKey();
    }

    public interface ItemFactory<T extends CachedItem> {
        T create(int index);
    }
}
