/*
 * Turns each dispatch into a cached, bound entry and then reports it to the host's listener.
 * dispatch asks the ItemCache to create the entry, which binds it when a downloader is given. It
 * then forwards the entry to the RouterListener that the DispatchRouter in hostSlot holds.
 * Entry.bind snapshots the downloader, its comeFrom stamp and the current offset of every block,
 * keyed by block index.
 */
package app.recycle;

import download.FileDownloader;
import model.ItemKey;

import android.util.SparseArray;

/** @noinspection unused*/
public class ItemDispatcher<T extends ItemDispatcher.Entry> {
    public final ItemCache<T> itemCache;
    public DispatchHost hostSlot;
    public DispatchListener listenerSlot;

    public ItemDispatcher(ItemCache.ItemFactory<T> factory) {
        this.itemCache = new ItemCache<>(factory);
    }

    public void setListener(DispatchListener dispatchListener) {
        listenerSlot = dispatchListener;
    }

    public void dispatch(ItemKey filePlayTag, FileDownloader fileDownloader, boolean flag) {
        Entry createAndCache = itemCache.createAndCache(filePlayTag, fileDownloader);
        if (hostSlot != null) {
            // Whenever hostSlot is set, it must be a DispatchRouter, and the factory must produce
            // RoutedEntry instances; otherwise these casts throw ClassCastException. The listener
            // is skipped silently when either slot is null.
            DispatchRouter.RouterListener routerListener = ((DispatchRouter) hostSlot).dispatcher;
            if (routerListener != null) {
                routerListener.onBind(filePlayTag, fileDownloader, flag, (DispatchRouter.RoutedEntry) createAndCache);
            }
        }
    }

    public static class Entry implements ItemCache.CachedItem {
        public final int key;
        public FileDownloader item;
        public SparseArray<Long> ids;
        public long stamp;

        public Entry(int i) {
            this.key = i;
        }

        @Override
        public void bind(FileDownloader fileDownloader) {
            item = fileDownloader;
            this.stamp = fileDownloader.comeFrom();
            // A new array is filled before being assigned to ids, so ids only ever points at a
            // complete set of offsets. Offsets read here are values at bind time and do not follow
            // later changes.
            SparseArray<Long> sparseArray = new SparseArray<>();
            int size = fileDownloader.blocks.size();
            for (int i = 0; i < size; i++) {
                sparseArray.put(i, fileDownloader.getBlock(i).offset.get());
            }
            ids = sparseArray;
        }

        @Override
        public int getKey() {
            return key;
        }
    }

    public interface DispatchListener {
    }

    public interface DispatchHost {
    }
}
