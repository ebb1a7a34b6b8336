/*
 * Holds one patient's illness summary as mutable, nullable data: patient details and TNM values at
 * the top level, plus a nested data class for each kind of examination or log. Several sections
 * pair a Boolean flag on the outer bean with a detail object or list, and the flag and the detail
 * are independent fields, so nothing here keeps them consistent. Nested objects and lists start as
 * fresh empty instances rather than null, while scalar fields start as null.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

/**
 * Because every constructor parameter has a default, the JVM class also gets a no-argument
 * constructor. Defaults are evaluated on each construction, so two new beans never share a list or
 * nested object. The generated copy() is shallow, though: a copied bean shares its lists and
 * nested objects with the source, so mutating one changes both.
 */
data class SummaryUPBean(
    var doctorIdCode: String? = null,
    var planIdCode: String? = null,
    var chemistryExamVos: ArrayList<ChemistryExamVo>? = arrayListOf(),      //生化检查，记录条目
    var colorUltrasoundExamFlag: Boolean? = null,                          //是否有彩超记录(false-无，true-有)
    var colorUltrasoundExamVo: ColorUltrasoundExamVo? = ColorUltrasoundExamVo(),    //彩超记录
    var geneticDetectionExamFlag: Boolean? = null,                         //是否有基因检测记录(false-无，true-有)
    var geneticDetectionExamVo: GeneticDetectionExamVo? = GeneticDetectionExamVo(),    //基因检测记录
    var i131ExamVo: I131ExamVo? = I131ExamVo(),    //I131扫描检查
    var illnessSummaryId: String? = null,        //本次小结编号
    var isRewrite: Boolean? = null,           //是否重写（true，false）
    var thyroidFunctionExamFlag: Boolean? = null,                      //是否有甲状腺功能记录(false-无，true-有)
    var leaveHospitalLogVo: LeaveHospitalLogVo? = LeaveHospitalLogVo(),    //出院日志
    var operationLogVos: ArrayList<OperationLogVo>? = arrayListOf(),         //手术日志
    var pathologyReportLogVo: PathologyReportLogVo? = PathologyReportLogVo(),    //病理
    var patientAge: String? = null,                  //病人年龄
    var patientBirthday: String? = null,              //病人生日
    var patientGender: Int? = null,                  //病人性别
    var patientName: String? = null,                  //病人姓名
    var patientWeight: String? = null,                  //病人体重
    var takeMedicineFlag: Boolean? = null,                  //是否有服药记录(false-无，true-有)
    var takeMedicineInfo: String? = null,               //备注说明
    var takeMedicineLogVos: ArrayList<TakeMedicineLogVo>? = arrayListOf(),   //服药记录明细
    var thyroidFunctionExamVos: ArrayList<ThyroidFunctionExamVo>? = arrayListOf(),   //甲状腺功能记录条目
    var tnmM: String? = null,                        //TNMM
    var tnmN: String? = null,                  //TNMN
    var tnmT: String? = null,                   //TNMT
    var doubleRiskId: String? = null,
) {
    // Its ResultDisplayVo is a separate type from the one inside ThyroidFunctionExamVo, even
    // though both hold a code and a value, so entries cannot be moved between the two lists
    // without conversion.
    data class ChemistryExamVo(
        var examDate: String? = null,                   //记录时间
        var photo: ArrayList<String>? = ArrayList(),                    //照片指针
        var resultDisplayVos: ArrayList<ResultDisplayVo>? = arrayListOf(),
        var scoreT: String? = null,                 //T评分
        var scoreZ: String? = null,                 //Z评分
    ) {
        data class ResultDisplayVo(
            var code: String? = null,                 //检验码
            var value: String? = null,                 //检验值
        )
    }

    // This object exists by default even when colorUltrasoundExamFlag is false or null, so a
    // non-null instance does not mean an ultrasound record is present; the same holds for the
    // other flagged sections.
    data class ColorUltrasoundExamVo(
        var colorUltrasoundConclusion: String? = null,          //彩超结论
        var examDate: String? = null,                   //检查时间
        var photo: ArrayList<String>? = ArrayList(),                     //照片指针
    )

    data class GeneticDetectionExamVo(
        var alkMutation: String? = null,                 //ALK突变
        var brafMutation: String? = null,                 //BRAF突变
        var ntrkMutation: String? = null,                 //NTRK突变
        var photo: ArrayList<String>? = ArrayList(),                     //照片指针
        var ptenMutation: String? = null,                 //PTEN突变
        var rasMutation: String? = null,                 //RAS突变
        var retMutation: String? = null,                 //RET突变
        var tertMutation: String? = null,                 //TERT突变
        var tp53Mutation: String? = null,                 //TP53突变
    )

    // Unlike the other sections, its presence flag sits inside this object rather than on the
    // outer bean, and the scan count is kept as a String.
    data class I131ExamVo(
        var i131ExamFlag: Boolean? = null,               //是否有I131检查
        var i131ExamNum: String? = null,                //I131扫描数量
        var photo: ArrayList<String>? = ArrayList(),                    //照片指针
    )

    data class LeaveHospitalLogVo(
        var leaveHospitalContent: String? = null,       //叙述内容
        var photo: ArrayList<String>? = ArrayList(),                    //照片指针
    )

    // Held in a list on the outer bean, so one summary can carry several operation entries, each
    // with its own doctor, hospital and time.
    data class OperationLogVo(
        var doctorName: String? = null,                 //操作医生姓名
        var hospitalId: String? = null,                 //医院id
        var operationTime: String? = null,              //操作时间
    )

    // The capsule field is a String rather than a Boolean, so how yes or no is written is left to
    // whatever code fills it.
    data class PathologyReportLogVo(
        var histologicalType: String? = null,                 //病理类型
        var lymphNodeNum: String? = null,   //转移淋巴结数量
        var photo: ArrayList<String>? = ArrayList(),                    //照片指针
        var thyroidCapsuleFlag: String? = null,                 //是否侵犯包膜
    )

    // Amount and count are Strings, so any arithmetic on them needs parsing first, which can fail
    // on non-numeric text.
    data class TakeMedicineLogVo(
        var medicineAmount: String? = null,                 //每次服药剂量
        var medicineCount: String? = null,                 //服药次数
        var medicineName: String? = null,                 //每次服药名称
    )

    data class ThyroidFunctionExamVo(
        var examDate: String? = null,                   //检查时间
        var photo: ArrayList<String>? = ArrayList(),                    //照片指针
        var resultDisplayVos: ArrayList<ResultDisplayVo>? = arrayListOf(),
    ) {
        // Has the same shape as ChemistryExamVo.ResultDisplayVo but is a distinct class, so the
        // generated equals() never matches an instance of the other type.
        data class ResultDisplayVo(
            var code: String? = null,                 //	检验码
            var value: String? = null,                //	检验值
        )
    }

}
