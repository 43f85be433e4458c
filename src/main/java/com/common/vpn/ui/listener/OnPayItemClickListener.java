/*
 * Callback for a tapped plan row; MainActivity implements it.
 */
package com.common.vpn.ui.listener;

import com.common.vpn.ui.enumeration.PayItemModel;

public interface OnPayItemClickListener {
    void onPayItemClick(PayItemModel item);
}
