/*
 * Receives the permission request's granted flag and ignores it.
 */
package com.quavaren.ajzxdoc.atys

import rx.functions.Action1

object PermissionResultAction : Action1<Boolean> {
    override fun call(t: Boolean?) {
    }

}
