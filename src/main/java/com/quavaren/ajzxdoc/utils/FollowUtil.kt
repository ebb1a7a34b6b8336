/*
 * Turns a follow-up plan into an ordered list of display rows, each a TempMultiBean whose type
 * number tells which kind of row it is. dataToUiData builds one row per section and adds most of
 * them only when that section has content. The list therefore holds at most nine rows, in a fixed
 * order: date, recurrence, advice, medicines, thyroid items, chemistry items, imaging, therapy and
 * the flag group.
 */
package com.quavaren.ajzxdoc.utils

import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.ktbean.TempMultiBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean

object FollowUtil {

    fun dataToUiData(planIn: CommitConfirmBean.ExamPlanOptionInfo?): java.util.ArrayList<TempMultiBean> {
        val list= arrayListOf<TempMultiBean>()
        // A null plan gives an empty list. Example: a plan with only nextPlanDate set and
        // colorDopplerFlag true yields two rows, a type 1 date row and then a type 4 imaging row.
        if(planIn!=null){
            //下次计划访视日期
            val tempInfo1= TempMultiBean()
            tempInfo1.content=planIn.nextPlanDate
            tempInfo1.type=1
            // The date row is added unconditionally, even when nextPlanDate is null.
            list.add(tempInfo1)
            val tempInfo6= TempMultiBean()
            tempInfo6.type=6
            tempInfo6.content=planIn.recurrenceDesc
            tempInfo6.level=planIn.recurrenceLevel
            // This row depends on the level alone, so an empty description with a non-null level
            // still makes a row.
            if(tempInfo6.level!=null){
                list.add(tempInfo6)
            }
            // 健康建议
            val tempInfo2= TempMultiBean()
            tempInfo2.content=planIn.healthAdvice
            tempInfo2.type=2
            if(!planIn.healthAdvice.isNullOrEmpty()){
                list.add(tempInfo2)
            }
            val tempInfo3= TempMultiBean()
            val dlist=arrayListOf<TempBean>()
            // Each medicine becomes a name and dosage pair. A null list leaves dlist empty, and
            // the row is dropped.
            planIn.takeMedicineAdvice?.forEach {
                dlist.add(TempBean(it.medicineName,it.dosageDesc))
            }
            tempInfo3.type=3
            tempInfo3.mutiDatas=dlist
            if(dlist.isNotEmpty()){
                list.add(tempInfo3)
            }
            val tempInfo4= TempMultiBean()
            tempInfo4.name="甲状腺功能检查"
            val dlist2=arrayListOf<String>()
            planIn.thyroidOptions?.forEach {
                // Thyroid items are formatted with false and chemistry items below with true, so
                // the two groups share formatToName but pass different arguments.
                dlist2.add(it.formatToName(false))
            }
            tempInfo4.datas=dlist2
            tempInfo4.type=4
            if(dlist2.isNotEmpty()){
                list.add(tempInfo4)
            }
            val tempInfo5= TempMultiBean()
            tempInfo5.name="生化项目检查"
            val dlist3=arrayListOf<String>()
            planIn.chemistryOptions?.forEach {
                dlist3.add(it.formatToName(true))
            }
            tempInfo5.datas=dlist3
            tempInfo5.type=4
            if(dlist3.isNotEmpty()){
                list.add(tempInfo5)
            }
            val tempInfo5s= TempMultiBean()
            tempInfo5s.name="影像学检查"
            val dlist3s=arrayListOf<String>()
            // Flags are compared with true, so a null flag counts as unset.
            if(planIn.colorDopplerFlag==true){
                dlist3s.add("颈部彩超检查")
            }
            if(planIn.boneDensityFlag==true){
                dlist3s.add("骨密度检查")
            }
            tempInfo5s.datas=dlist3s
            tempInfo5s.type=4
            if(dlist3s.isNotEmpty()){
                list.add(tempInfo5s)
            }
            val tempInfo5x= TempMultiBean()
            tempInfo5x.name="治疗方式"
            val dlist3x=arrayListOf<String>()
            planIn.therapyMode?.forEach {
                // Null or empty therapy names are skipped so they never appear as blank entries.
                if(!it.isNullOrEmpty()){
                    dlist3x.add(it)
                }
            }
            tempInfo5x.datas=dlist3x
            tempInfo5x.type=4

            if(dlist3x.isNotEmpty()){
                list.add(tempInfo5x)
            }
            val tempInfo7= TempMultiBean()
            val dlist4=arrayListOf<String>()
            if(planIn.geneFlag==true){
                dlist4.add("基因检测")
            }
            if(planIn.tnmFlag==true){
                dlist4.add("TNM分期")
            }
            // Elvis binds tighter than ==, so this reads as (i131Flag ?: false) == true, and a
            // null flag counts as false.
            if(planIn.i131Flag?:false==true){
                dlist4.add("I131治疗")
            }
            tempInfo7.datas=dlist4
            // Type 5 carries the flag labels without a name, unlike the named type 4 groups.
            tempInfo7.type=5
            if(dlist4.isNotEmpty()){
                list.add(tempInfo7)
            }
        }
        return list
    }
}
