package com.dalrivia.electronics.ui.school_oa.shop;

import android.content.DialogInterface;

/**
 * Dialog list listener: the tapped row index is passed straight through as the picker type.
 */
class ShopHomeActivity$3 implements DialogInterface.OnClickListener {
    ShopHomeActivity activity;
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which becomes the type that showQrCode later uses to index qrTypes, so the list must
        // have three rows or fewer in matching order.
        activity.showDiscountPicker(which);
    }
}
