/*
 * Tracks open activities in its own stack so they can be finished from the top down: pushIn
 * records one, popOut drops one and may refresh the new top, and popUntil and popAll unwind
 * several. Methods that peek need a non-empty stack, since java.util.Stack throws when peek is
 * called on an empty stack.
 */
package com.quavaren.ajzx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.atys.HomeAty
import java.util.Stack

object ActivityStack {

    private val stack: Stack<Activity> = Stack()

    fun pushIn(aty: Activity) {
        stack.push(aty)
    }

    fun popOut(aty: Activity, isRefresh: Boolean? = false) {
        if (stack.contains(aty))
            stack.remove(aty)
        aty.finish()
        if (stack.isEmpty())
            return
        val ativity = stack.peek()
        if (isRefresh == true && ativity is BaseAty<*, *>)
            ativity.refreshState()
    }

    fun <T> popUntil(className: Class<T>, isRefresh: Boolean? = false, bundle: Bundle? = null, toClassName: Intent? = null) {
        val pop: Activity = stack.peek()
        // Recurses from the top: with Home, A, B, C stacked, popUntil(A) finishes C, then B, and
        // stops on A. If the class is absent, it stops at HomeAty, which then starts toClassName.
        if (pop::class.java != className && pop !is HomeAty) {
            stack.pop()
            pop.finish()
            popUntil(className, isRefresh, bundle, toClassName)
        } else {
            if (pop is BaseAty<*, *> && isRefresh == true)
                pop.refreshState(bundle)
            if (toClassName != null && pop is HomeAty)
                pop.startActivity(toClassName)
        }
    }

    fun <T> startTo(c: Context, className: Class<T>, bundle: Bundle? = null) {
        val intent = Intent(c, className)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("data", bundle)
        c.startActivity(intent)
    }

    fun <T, N> popUtilAndStart(c: Context, className1: Class<T>, className2: Class<N>) {
        popUntil(className1)
        startTo(c, className2)
    }

    fun popAll() {
        stack.peek().finish()
        stack.pop()
        if (stack.isEmpty())
            return
        popAll()
    }

}
