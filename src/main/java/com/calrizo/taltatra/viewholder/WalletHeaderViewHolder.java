/*
 * Header holder whose convert does nothing and whose constructor passes null for every superclass
 * argument.
 */
package com.calrizo.taltatra.viewholder;

public class WalletHeaderViewHolder extends RenmaiQuanViewHolder {
    @Override
    public void convert(RecyclerHolder holder, Object data, int pos) {

    }

    protected WalletHeaderViewHolder() {
        super(null, null, null, null);
    }
}
