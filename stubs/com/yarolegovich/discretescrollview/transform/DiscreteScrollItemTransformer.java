/* Stand-in for DiscreteScrollView's item transformer: changes an item by its distance from the centre. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
