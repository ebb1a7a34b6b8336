/*
 * Answers the end-consultation confirmation dialog. Declining only runs the interface's default
 * handling. Confirming asks the activity's presenter to finish the job for this consult id.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum

class OperationFinishCallBack(val click: OperationFinishClick) : CommonDialog.YesCallBack {
    override fun no() {
        super.no()

    }

    override fun yes() {
        click.aty.presenter?.finishJob(click.aty, click.aty.consultId,
                if (click.aty.diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    click.aty.diagnosisType
                } else {
                    ChatConstant.diagnosis
                })
    }

}
