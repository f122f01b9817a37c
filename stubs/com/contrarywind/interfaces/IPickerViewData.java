/* Stand-in for the wheel view library's IPickerViewData: an item that shows itself as a text. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
