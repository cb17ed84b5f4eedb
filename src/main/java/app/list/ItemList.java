/*
 * Declares a list contract with whole-list and per-index access, index lookup, slicing, empty and
 * loaded checks, plus insertion and range replacement that return an int.
 */
package app.list;

import androidx.annotation.NonNull;

import java.util.List;

public interface ItemList {
    @NonNull
    List<?> getItems();

    @NonNull
    List<?> getItem(int i);

    int indexOf(Object obj);

    @NonNull
    List<?> subList(int start, int end);

    boolean isEmpty();

    boolean isLoaded();

    int insertAt(int i, Object obj);

    int replaceRange(int start, int end, Object obj);
}
