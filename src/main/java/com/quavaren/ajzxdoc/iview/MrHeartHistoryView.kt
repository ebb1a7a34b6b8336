package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

import java.util.ArrayList

interface MrHeartHistoryView : BaseView {
    /**
     * Entries arrive as plain strings in a non-null list.
     */
    fun setDiseases(datas: ArrayList<String>)
}
