/*
 * Pages through a patient's online records: getData passes pid, page and rows to
 * PatientOnlineRecordModule unchanged, and setData relays results to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.PatientOnlineRecordView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientHistoryListBean
import com.quavaren.ajzxdoc.module.PatientOnlineRecordModule

class PatientOnlineRecordPresenter :BasePresenter<PatientOnlineRecordModule, PatientOnlineRecordView>(),PatientOnlineRecordView {

   fun getData(pid:String?,page:Int,rows:Int){
       module.getData(pid,page,rows)
   }

    /**
     * A null result is passed on to the view unchanged.
     */
    override fun setData(data: OnlinePatientHistoryListBean?) {
        view?.setData(data)
    }

    override fun createView(): PatientOnlineRecordView {
        return this
    }
}
