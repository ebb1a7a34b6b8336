/* Stand-in for XUpdate (com.xuexiang.xupdate.listener, not served by any registry): told when a check or download fails. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
