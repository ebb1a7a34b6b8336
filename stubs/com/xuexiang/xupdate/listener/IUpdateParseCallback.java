/* Stand-in for XUpdate (com.xuexiang.xupdate.listener, not served by any registry): receives an async parser's result. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
