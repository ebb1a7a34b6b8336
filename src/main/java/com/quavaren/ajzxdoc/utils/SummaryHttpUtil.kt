/*
 * Maps summary records from the server onto FollowUpBean items and fills each item's child rows.
 * dealSettings rebuilds every item's rows from a SummaryInfoBean settings payload, picking the
 * settings list that matches the item's type. convertData copies one uploaded record into an
 * existing item, choosing the branch by the record's runtime class. Both change the beans they are
 * given in place rather than building new ones. convertData's lab-result branch looks up row names
 * and unit lists in the same settings, so without settings those names come out empty.
 */
package com.quavaren.ajzxdoc.utils

import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp.Companion.BoneB
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp.Companion.ELE
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp.Companion.Fat
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp.Companion.JG
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp.Companion.Sugar
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp.Companion.Tumer
import com.quavaren.ajzxdoc.appendTake
import com.quavaren.ajzxdoc.ktbean.FollowUpBean
import com.quavaren.ajzxdoc.ktbean.JgChildBean
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import com.quavaren.ajzxdoc.ktbean.SummarySurgeryUpBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.numToYY

/**
 * Holds no state of its own, so every effect of a call lands on the beans passed in.
 */
object SummaryHttpUtil {
    //根据返回值数据按照key筛选数据
    fun dealSettings(datas: ArrayList<FollowUpBean>, settings: SummaryInfoBean) {
        // Each item's rows are cleared first, so calling this again replaces the rows rather than
        // appending to them. When childDatas is null, every add is skipped through the safe call
        // and the item gets no rows. An item whose type matches none of the branches is left with
        // no rows.
        datas.forEach { bean ->
            bean.childDatas?.clear()
            when (bean.type) {
                JG -> {
                    // Only thyroid function entries whose checked equals true become rows, while
                    // the other types take every entry. A null checked counts as unchecked because
                    // the comparison is against true. For example, three entries with checked
                    // true, false and null give one row.
                    settings.data?.thyroidFunctionExamVos?.filter { it.checked == true }
                        ?.forEach {
                            bean.childDatas?.add(
                                JgChildBean(
                                    it.name ?: "",
                                    it.unit ?: "",
                                    1,
                                    "",
                                    it.code,
                                    null,
                                    true
                                )
                            )
                        }
                }

                ELE -> {
                    // Every electrolyte entry becomes a row. Its unit is the first element of
                    // units, or an empty string when that list is null or empty, so units [a, b]
                    // gives unit a.
                    settings.data?.electrolyte?.forEach {
                        bean.childDatas?.add(
                            JgChildBean(
                                it.name ?: "",
                                it.units?.firstOrNull() ?: "",
                                null,
                                "",
                                it.code
                            ).apply {
                                // The full unit list is attached after construction, so the row
                                // holds the first unit as its unit and also keeps every other
                                // entry of the list.
                                units = it.units
                            })
                    }
                }

                // Same row shape as the electrolyte branch, built from the boneMetabolism entries.
                BoneB -> {
                    settings.data?.boneMetabolism?.forEach {
                        bean.childDatas?.add(
                            JgChildBean(
                                it.name ?: "",
                                it.units?.firstOrNull() ?: "",
                                null,
                                "",
                                it.code
                            ).apply {
                                units = it.units
                            })
                    }
                }

                // Same row shape as the electrolyte branch, built from the bloodFat entries.
                Fat -> {
                    settings.data?.bloodFat?.forEach {
                        bean.childDatas?.add(
                            JgChildBean(
                                it.name ?: "",
                                it.units?.firstOrNull() ?: "",
                                null,
                                "",
                                it.code
                            ).apply {
                                units = it.units
                            })
                    }
                }

                // Same row shape as the electrolyte branch, built from the bloodSugar entries.
                Sugar -> {
                    settings.data?.bloodSugar?.forEach {
                        bean.childDatas?.add(
                            JgChildBean(
                                it.name ?: "",
                                it.units?.firstOrNull() ?: "",
                                null,
                                "",
                                it.code
                            ).apply {
                                units = it.units
                            })
                    }
                }

                // Same row shape as the electrolyte branch, built from the tumorMarker entries.
                Tumer -> {
                    settings.data?.tumorMarker?.forEach {
                        bean.childDatas?.add(
                            JgChildBean(
                                it.name ?: "",
                                it.units?.firstOrNull() ?: "",
                                null,
                                "",
                                it.code
                            ).apply {
                                units = it.units
                            })
                    }
                }
            }
        }
    }

    /**
     * Returns the same bean it was given, filled from remoteBean. If remoteBean's class matches no
     * branch, the bean comes back unchanged. Only the SummaryJgUpBean branch reads settings.
     */
    fun convertData(
        bean: FollowUpBean,
        remoteBean: Any,
        settings: SummaryInfoBean? = null
    ): FollowUpBean =
        bean.apply {
            when (remoteBean) {
                is SummarySurgeryUpBean -> {
                    this.createTime = remoteBean.createTime
                    this.upId = remoteBean.id
                    this.docName = remoteBean.surgeonDoctor
                    this.hosName = remoteBean.surgeryHospitalName
                    this.hosId = remoteBean.surgeryHospitalId
                    this.sDay = remoteBean.surgeryDate
                    this.sWay = remoteBean.operationDesc
                    // Each image is inserted at index 0, so the remote order is reversed and
                    // placed ahead of photos already present. Remote [a, b] added onto existing
                    // [x] gives [b, a, x].
                    remoteBean.dischargeRecordImages?.forEach {
                        photos?.add(0, PhotoAdpBean(it))
                    }
                    // value holds the pathological type here, but other branches reuse the same
                    // field for a verdict or for dose text.
                    this.value = remoteBean.pathologicalType
                    // Codes "1", "2" and "3" map to yes, no and unclear. Any other code, or null,
                    // gives an empty string.
                    this.isJinRan = when (remoteBean.encroachThyroidMembrane) {
                        "1" -> "是"
                        "2" -> "否"
                        "3" -> "不明确"
                        else -> ""
                    }
                    this.linBNum = remoteBean.lymphMetastasesTotal
                    remoteBean.pathologyReportImage?.forEach {
                        // Pathology report images go to the separate photos2 list, again reversed
                        // by inserting each one at index 0.
                        photos2?.add(0, PhotoAdpBean(it))
                    }
                }

                is SummaryGeneUpBean -> {
                    this.createTime = remoteBean.createTime
                    this.sDay = remoteBean.examDate
                    this.upId = remoteBean.id
                    // Each gene field adds a row only when it is neither null nor empty, so
                    // between zero and eight rows are added, always in the order BRAF, RAS, TERT,
                    // RET, PTEN, NTRK, ALK, TP53. The same check ensures the value is non-null
                    // before the !! on it. These rows are appended without clearing childDatas, so
                    // any rows already present stay ahead of them.
                    if (remoteBean.braf.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "BRAF突变",
                                numToYY(remoteBean.braf!!),
                                null,
                                null,
                                "brafMutation"
                            )
                        )
                    }
                    if (remoteBean.ras.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "RAS",
                                numToYY(remoteBean.ras!!),
                                null,
                                null,
                                "rasMutation"
                            )
                        )
                    }
                    if (remoteBean.tert.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "Tert突变",
                                numToYY(remoteBean.tert!!),
                                null,
                                null,
                                "tertMutation"
                            )
                        )
                    }
                    if (remoteBean.ret.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "RET突变",
                                numToYY(remoteBean.ret!!),
                                null,
                                null,
                                "retMutation"
                            )
                        )
                    }
                    if (remoteBean.pten.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "PTEN突变",
                                numToYY(remoteBean.pten!!),
                                null,
                                null,
                                "ptenMutation"
                            )
                        )
                    }
                    if (remoteBean.ntrk.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "NTRK融合突变",
                                numToYY(remoteBean.ntrk!!),
                                null,
                                null,
                                "ntrkMutation"
                            )
                        )
                    }
                    if (remoteBean.alk.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "ALK融合突变",
                                numToYY(remoteBean.alk!!),
                                null,
                                null,
                                "alkMutation"
                            )
                        )
                    }
                    if (remoteBean.tp53.isNullOrEmpty().not()) {
                        this.childDatas?.add(
                            JgChildBean(
                                "TP53突变",
                                numToYY(remoteBean.tp53!!),
                                null,
                                null,
                                "tp53Mutation"
                            )
                        )
                    }
                    // Exam photos are prepended one by one, so they end up in reverse of the
                    // remote order.
                    remoteBean.photos?.forEach {
                        this.photos?.add(0, PhotoAdpBean(it))
                    }
                }

                is SummaryTnmUpBean -> {
                    this.createTime = remoteBean.createTime
                    this.upId = remoteBean.id
                    // The T, N and M values are copied as they arrive, with no mapping or check.
                    this.T = remoteBean.t
                    this.N = remoteBean.n
                    this.M = remoteBean.m
                }

                is SummaryUpBoneBean -> {
                    this.createTime = remoteBean.createTime
                    this.upId = remoteBean.id
                    // tSource feeds boneT and zSource feeds boneZ.
                    this.boneT = remoteBean.tSource
                    this.boneZ = remoteBean.zSource
                    this.sDay = remoteBean.examDate
                    remoteBean.photos?.forEach {
                        photos?.add(0, PhotoAdpBean(it))
                    }
                }

                is SummaryColorUpBean -> {
                    this.createTime = remoteBean.createTime
                    this.upId = remoteBean.id
                    this.sDay = remoteBean.examDate
                    // The color exam's verdict goes into value, the same field the surgery branch
                    // uses for its pathological type.
                    this.value = remoteBean.verdict
                    remoteBean.photos?.forEach {
                        photos?.add(0, PhotoAdpBean(it))
                    }
                }

                is SummaryJgUpBean -> {
                    // createTime is set for every type before the branch split, while the other
                    // fields are set inside each side.
                    this.createTime = remoteBean.createTime
                    // For the thyroid function type, the existing rows are cleared and rebuilt
                    // from optionValues. For the other types, new rows are appended after whatever
                    // rows are already there.
                    if (this.type == JG) {
                        this.upId = remoteBean.id
                        this.sDay = remoteBean.examDate
                        remoteBean.photos?.forEach {
                            photos?.add(0, PhotoAdpBean(it))
                        }
                        this.childDatas?.clear()
                        remoteBean.optionValues?.forEach {
                            // The first settings entry whose code equals the option supplies the
                            // name and units, so a duplicate code resolves to its earliest entry.
                            // If nothing matches or settings is null, the name becomes an empty
                            // string and units stays null. The row still carries the uploaded
                            // unit, values and option.
                            val dt =
                                settings?.data?.thyroidFunctionExamVos?.filter { t -> it.option == t.code }
                                    ?.firstOrNull()
                            val name = dt?.name
                            val units = dt?.units
                            this.childDatas?.add(
                                JgChildBean(
                                    name ?: "",
                                    it.unit ?: "",
                                    null,
                                    it.values,
                                    it.option,
                                    null,
                                    null,
                                    units
                                )
                            )
                        }
                    } else {
                        this.upId = remoteBean.id
                        this.sDay = remoteBean.examDate
                        remoteBean.photos?.forEach {
                            photos?.add(0, PhotoAdpBean(it))
                        }
                        remoteBean.optionValues?.forEach {
                            // The item's type selects which settings list to search. Any type
                            // other than the five listed gives null, which leads to an empty name
                            // and null units.
                            var dt = when (this.type) {
                                Sugar -> {
                                    settings?.data?.bloodSugar?.filter { t -> it.option == t.code }
                                        ?.firstOrNull()
                                }

                                Fat -> {
                                    settings?.data?.bloodFat?.filter { t -> it.option == t.code }
                                        ?.firstOrNull()
                                }

                                ELE -> {
                                    settings?.data?.electrolyte?.filter { t -> it.option == t.code }
                                        ?.firstOrNull()
                                }

                                BoneB -> {
                                    settings?.data?.boneMetabolism?.filter { t -> it.option == t.code }
                                        ?.firstOrNull()
                                }

                                Tumer -> {
                                    settings?.data?.tumorMarker?.filter { t -> it.option == t.code }
                                        ?.firstOrNull()
                                }

                                else -> null
                            }
                            // The unit on the row comes from the upload rather than from settings,
                            // while settings supplies only the display name and the unit list.
                            val name = dt?.name
                            val units = dt?.units
                            this.childDatas?.add(
                                JgChildBean(
                                    name ?: "",
                                    it.unit ?: "",
                                    null,
                                    it.values,
                                    it.option,
                                    null,
                                    null,
                                    units
                                )
                            )
                        }
                    }

                }

                is SummaryI131UpBean -> {
                    this.createTime = remoteBean.createTime
                    this.upId = remoteBean.id
                    // A nullable flag maps three ways: true gives yes, false gives no, and null
                    // gives an empty string.
                    this.isI131 = when (remoteBean.useI131) {
                        true -> "是"
                        false -> "否"
                        else -> ""
                    }
                    this.i131Num = remoteBean.treatCount
                    remoteBean.photos?.forEach {
                        photos?.add(0, PhotoAdpBean(it))
                    }
                }

                is SummaryTakeUpBean -> {
                    this.upId = remoteBean.id
                    this.createTime = remoteBean.createTime
                    // Uses the same three-way mapping as the I131 flag, here for whether
                    // levothyroxine sodium tablets are taken.
                    this.isLeft = when (remoteBean.takeLevothyroxineSodiumTablets) {
                        true -> "是"
                        false -> "否"
                        else -> ""
                    }
                    this.sDay = remoteBean.beginTakeDate
                    this.medName = remoteBean.levothyroxineSodiumTabletsName

                    // isSame follows the same mapping, so a null dailyDoseTheSame gives an empty
                    // string.
                    this.isSame = when (remoteBean.dailyDoseTheSame) {
                        true -> "是"
                        false -> "否"
                        else -> ""
                    }
                    // When dailyDoseTheSame is true, value is doseDesc. False or null both take
                    // doseDifferentDesc passed through appendTake, which gives null when
                    // doseDifferentDesc is null. So a null flag yields an empty isSame, but value
                    // still comes from the different-dose text.
                    this.value = when (remoteBean.dailyDoseTheSame) {
                        true -> remoteBean.doseDesc
                        else -> remoteBean.doseDifferentDesc?.appendTake()
                    }
                    // A present calcium record fills cName and cDose and adds a marker row titled
                    // with the calcium preparation label, with every other argument null. The dose
                    // lives only on the bean fields, not on the row.
                    if (remoteBean.calcium != null) {
                        this.cName = remoteBean.calcium?.medicineName
                        this.cDose = remoteBean.calcium?.medicineDosage
                        this.childDatas?.add(JgChildBean("钙剂", null, null, null, null, null, null, null))
                    }
                    // Works the same as the calcium block, filling vtName and vtDose and adding a
                    // marker row titled with the vitamin D preparation label. When both records
                    // are present, the calcium row comes first.
                    if (remoteBean.vitaminD != null) {
                        this.vtName = remoteBean.vitaminD?.medicineName
                        this.vtDose = remoteBean.vitaminD?.medicineDosage
                        this.childDatas?.add(JgChildBean("维生素D制剂", null, null, null, null, null, null, null))
                    }

                }
            }
        }
}
