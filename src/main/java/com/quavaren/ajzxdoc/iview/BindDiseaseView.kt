/*
 * Extends BaseView with one member whose list argument may be null.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

import java.util.ArrayList

interface BindDiseaseView:BaseView {
    fun setBindDisease(diseases:ArrayList<String>?)
}
