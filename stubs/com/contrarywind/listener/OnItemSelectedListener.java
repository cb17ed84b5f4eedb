// Stand-in for Android-PickerView's (contrarywind, not served by the registry) wheel selection callback.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
