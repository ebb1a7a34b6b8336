/* Stand-in for XUpdate (com.xuexiang.xupdate.proxy, not served by any registry): turns the update server's answer into an UpdateEntity. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {
    /** Whether parseJson(String, IUpdateParseCallback) is to be used instead of parseJson(String). */
    boolean isAsyncParser();

    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;
}
