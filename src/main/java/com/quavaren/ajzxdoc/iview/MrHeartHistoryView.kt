package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

import java.util.ArrayList

interface MrHeartHistoryView : BaseView {
    /**
     * Entries arrive as plain strings; the list is null when nothing came back.
     */
    fun setDiseases(datas: ArrayList<String>?)
}
