/*
 * Extends BaseView with nine abstract members: eight each take a non-null ArrayList of a different
 * bean type, and noData takes none, so every implementer must override all nine.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import com.quavaren.ajzxdoc.ktbean.SummarySurgeryUpBean

import java.util.ArrayList

interface CheckSummaryView:BaseView {
    fun setBone(datas:ArrayList<SummaryUpBoneBean>)
    fun setColors(datas:ArrayList<SummaryColorUpBean>)
    fun setGeneList(datas:ArrayList<SummaryGeneUpBean>)
    fun setI131s(datas:ArrayList<SummaryI131UpBean>)
    fun setJgShList(datas:ArrayList<SummaryJgUpBean>)
    fun setSurgeryList(datas:ArrayList<SummarySurgeryUpBean>)
    fun setTakes(datas:ArrayList<SummaryTakeUpBean>)
    fun setTnmList(datas:ArrayList<SummaryTnmUpBean>)
    /**
     * Takes no list, so it is the only member here that carries no data.
     */
    fun noData()
}
