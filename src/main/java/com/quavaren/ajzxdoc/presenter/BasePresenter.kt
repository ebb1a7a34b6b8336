package com.quavaren.ajzxdoc.presenter

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.module.BaseModule
import com.quavaren.ajzxdoc.utils.Utils
import java.lang.reflect.ParameterizedType

/**
 * The app's presenter base: createModule builds the module named by the first type argument of
 * the subclass and hands it createView() as its view and the presenter's context.
 */
abstract class BasePresenter<M : com.example.mymvp.mvp.BaseModule, V : BaseView?> : com.example.mymvp.mvp.BasePresenter<M, V>() {
    abstract fun createView(): V?

    @Suppress("UNCHECKED_CAST")
    override fun createModule() {
        val type = javaClass.genericSuperclass as ParameterizedType
        val created = Utils.getRawType(type.actualTypeArguments[0]).newInstance() as BaseModule<BaseView>
        created.view = createView()
        created.mContext = context
        module = created as M
    }
}
