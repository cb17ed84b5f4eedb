/*
 * Supplies the entries that an ItemCache builds, and holds the listener that ItemDispatcher
 * notifies. As the cache's factory, it makes one RoutedEntry for each key. When that entry is
 * bound to a FileDownloader, it keeps the parent's stamp and per-block offsets, and then adds a
 * fresh Ticket for the whole download plus one Ticket per block index. ItemDispatcher.dispatch
 * reaches the dispatcher field through its host slot and passes it the newly created entry through
 * onBind.
 */
package app.recycle;

import download.FileDownloader;
import result.RequestResult;
import model.ItemKey;
import model.Ticket;

import android.util.SparseArray;

/** @noinspection unused*/
public class DispatchRouter implements ItemDispatcher.DispatchHost, ItemCache.ItemFactory {
    public RouterListener dispatcher;

    public DispatchRouter() {
    }

    public void setDispatcher(RouterListener listener) {
        this.dispatcher = listener;
    }

    @Override
    public ItemCache.CachedItem create(int index) {
        return new RoutedEntry(index);
    }

    public interface RouterListener {
        void onStart(ItemKey filePlayTag, long value, Ticket monitorTag);

        void onBind(ItemKey filePlayTag, FileDownloader fileDownloader, boolean flag, RoutedEntry entry);

        void onError(ItemKey filePlayTag, RequestResult result, Exception exc,
                     Ticket monitorTag);
    }

    public static class RoutedEntry extends ItemDispatcher.Entry {
        public Ticket payload;
        public SparseArray<Ticket> payloads;

        public RoutedEntry(int i) {
            super(i);
        }

        @Override
        public void bind(FileDownloader fileDownloader) {
            super.bind(fileDownloader);
            this.payload = new Ticket();
            this.payloads = new SparseArray<>();
            // The block count is read once, so payloads key i lines up with the offset key i that
            // super.bind just recorded. A downloader with 3 blocks gets tickets at keys 0, 1 and
            // 2.
            int size = fileDownloader.blocks.size();
            for (int i = 0; i < size; i++) {
                this.payloads.put(i, new Ticket());
            }
        }
    }
}
