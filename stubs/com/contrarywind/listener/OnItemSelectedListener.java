/* Stand-in for the wheel view library's OnItemSelectedListener. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
