/*
 * Base fragment that inflates contentId and gives a topDv header the status bar height. It then
 * creates the presenter by reflection and runs it through setContext, createModule, bindView,
 * initView, setListener and logicStart before returning the view.
 */
package com.quavaren.ajzxdoc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.presenter.BasePresenter
import com.quavaren.ajzxdoc.utils.Utils
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<V:BaseView,P:BasePresenter<*,V>> : BaseFgm<V,P>() {
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so layout attributes on the root element are not applied;
        // doBeforInit must run after this because it searches rootView.
        rootView = inflater.inflate(contentId, null)!!
        doBeforInit()
        // A new presenter is created on every onCreateView, so recreating the view also reruns its
        // whole setup chain.
        presenter=createPresenter()
        presenter?.setContext(context)
        presenter?.createModule()
        presenter?.bindView(bindView())
        presenter?.initView()
        presenter?.setListener()
        presenter?.logicStart()
        return rootView
    }

    override fun doBeforInit() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)
            val headDv: View? = rootView.findViewById(R.id.topDv)
            if (headDv != null) {
                val headParent = headDv.parent
                if (headParent is LinearLayout) {
                    headDv.layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
                }else  if (headParent is RelativeLayout){
                    val linearParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
                    headDv.layoutParams=linearParams
                }

            }
        }
    }
    /**
     * Uses the second type argument of the direct superclass, built with its no-argument
     * constructor; for example, BaseFragment<XView, XPresenter> gives XPresenter.
     */
    override fun createPresenter(): P {
       val type = javaClass.genericSuperclass
       val pType = type as ParameterizedType
       val clz: Class<*> = Utils.getRawType(pType.actualTypeArguments[1])
       return clz.newInstance() as P
   }
}
