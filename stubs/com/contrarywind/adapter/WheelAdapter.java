// Stand-in for Android-PickerView's (contrarywind, not served by the registry) wheel adapter: the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
