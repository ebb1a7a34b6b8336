/*
 * Holds the fixed option data for a medical-record form and the view helpers that move values
 * between that data and Android radio groups, check boxes and photo lists. Integer constants 1 to
 * 27 tag the record sections, the get builders return lab-test rows as JgChildBean lists with
 * their selectable units, and the plain ArrayList fields supply the choices shown in radio groups
 * and check boxes. The extension functions check the button or box whose text equals a stored
 * string, read checked texts back, and keep a list in step with check changes, so the stored
 * values are the visible labels themselves. All lists live in this single object and are shared by
 * every caller.
 */
package com.quavaren.ajzxdoc

import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.view.ViewGroup
import com.quavaren.ajzxdoc.ktbean.JgChildBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean

/**
 * Because this is an object, every list below is one process-wide instance; a caller that edits a
 * returned list or an option field changes what every other screen sees.
 */
object MedicalRecordConstant {

    //TNM分期，1
    const val TNM = 1
    //扫描（放射性碘药），2
    const val I131 = 2

    //服药，3
    const val TAKE = 3

    /**
     * Section codes run from 1 to 27 without gaps or repeats, so each value tags exactly one
     * record section.
     */
    const val CC = 4

    const val HS = 5

    const val CT = 6

    const val PET = 7
    //甲状腺近期检查
    const val JG = 8

    //肿瘤标志物
    const val TUMERTAG = 9

    //电解
    const val ELE = 10

    //骨代谢
    const val BONE = 11

    //脂代谢
    const val FAT = 12

    //糖代谢
    const val SUGAR = 13

    //细针穿刺
    const val PUNCTURE = 14
    //林巴结穿刺
    const val LBPUNC = 15
    //基因
    const val GENE = 16

    const val BONEB = 17

    //心电图
    const val HEART = 18

    //活力动态心电
    const val DYNAMICHEART = 19

    //震颤
    const val VIBE = 20

    const val GMCT = 21

    const val GMZY = 22

    const val BLOOD = 23

    const val BODY = 24

    //手术记录
    const val SURGERY = 25

    const val HC = 26

    //其他
    const val OTHER = 27


    /**
     * Clearing first makes the emptiness check always pass, so each call rebuilds the three
     * tumour-marker beans from scratch. The same tumerTag list object is returned every time, so a
     * list kept from an earlier call has its contents replaced. Each bean starts with isRight
     * false and ng/ml as its unit, with μg/L as the only other choice.
     */
    fun getTumerTag(): ArrayList<JgChildBean> {
        tumerTag.clear()
        if (tumerTag.isEmpty()) {
            tumerTag.add(
                JgChildBean(
                    "癌胚抗原(CEA)",
                    unit = "ng/ml",
                    type = 1,
                    name = "CEA",
                    isRight = false,
                    listUnit = arrayListOf("ng/ml", "μg/L")
                )
            )
            tumerTag.add(
                JgChildBean(
                    "甲胎蛋白(AFP)",
                    unit = "ng/ml",
                    type = 1,
                    name = "AFP",
                    isRight = false,
                    listUnit = arrayListOf("ng/ml", "μg/L")
                )
            )
            tumerTag.add(
                JgChildBean(
                    "降钙素(Ct)",
                    unit = "ng/ml",
                    type = 1,
                    name = "CT",
                    isRight = false,
                    listUnit = arrayListOf("ng/ml", "μg/L")
                )
            )
        }
        return tumerTag
    }

    private val tumerTag = ArrayList<JgChildBean>()

    /**
     * Rebuilds twelve thyroid test rows on each call, in display order from TSH to PTH, into the
     * single jg list. The rows for FT4, Tg, TT3, TT4 and PTH pass a null default unit, so their
     * unit list is the only unit they carry.
     */
    fun getJg(): ArrayList<JgChildBean> {
        jg.clear()
        if (jg.isEmpty()) {

            jg.add(
                JgChildBean(
                    "血清促甲状腺激素(TSH)",
                    unit = "mU/L", type = 1,
                    name = "TSH", isRight = false, listUnit = getTshUnits()
                )
            )
            // Unit lists from the cached getters are the same instances on every rebuild, while
            // the arrayListOf lists are new per call; adding to the FT3 list therefore changes
            // every later FT3 row as well.
            jg.add(
                JgChildBean(
                    "游离T3(FT3)",
                    unit = "pmol/L", type = 1,
                    name = "FT3", isRight = false, listUnit = getFt3Units()
                )
            )
            jg.add(
                JgChildBean(
                    "血清游离甲状腺素(FT4)",
                    unit = null, type = 1,
                    name = "FT4", isRight = false, listUnit = getFt4Units()
                )
            )
            jg.add(
                JgChildBean(
                    "甲状腺球蛋白(Tg)",
                    unit = null, type = 1,
                    name = "Tg", isRight = false, listUnit = getJgtgUnits()
                )
            )
            jg.add(
                JgChildBean(
                    "抗甲状腺球蛋白抗体(Tg-Ab)",
                    unit = "IU/ml", type = 1,
                    name = "Tg-Ab", isRight = false, listUnit = arrayListOf("IU/ml")
                )
            )
            jg.add(
                JgChildBean(
                    "血清总三碘甲状腺原氨酸(TT3)",
                    unit = null, type = 1,
                    name = "TT3", isRight = false, listUnit = getTt3Units()
                )
            )
            jg.add(
                JgChildBean(
                    "总甲状腺素(TT4)",
                    unit = null, type = 1,
                    name = "TT4", isRight = false, listUnit = getTt4Units()
                )
            )
            jg.add(
                JgChildBean(
                    "抗甲状腺过氧化物酶抗体(Tpo-Ab)",
                    unit = "IU/ml", type = 1,
                    name = "Tpo-Ab", isRight = false, listUnit = arrayListOf("IU/ml")
                )
            )
            jg.add(
                JgChildBean(
                    "抗甲状腺微粒体抗体(TM-Ab)",
                    unit = "IU/ml", type = 1,
                    name = "TM-Ab", isRight = false, listUnit = arrayListOf("IU/ml")
                )
            )
            jg.add(
                JgChildBean(
                    "反T3(Rt3)",
                    unit = "nmol/L", type = 1,
                    name = "Rt3", isRight = false, listUnit = arrayListOf("nmol/L")
                )
            )
            jg.add(
                JgChildBean(
                    "促甲状腺激素受体康图(TRAb)", unit = "U/L", type = 1,
                    name = "TRAb", isRight = false, listUnit = arrayListOf("U/L")
                )
            )
            jg.add(
                JgChildBean("甲状旁腺激素(PTH)",
                    unit = null, type = 1, name = "PTH",
                    isRight = false, listUnit = getPthUnits())
            )
        }
        return jg
    }

    private val jg = ArrayList<JgChildBean>()

    //TSH 单位
    private fun getTshUnits(): ArrayList<String> {
        // Filled only on the first call and never cleared, so later calls return the same three
        // units with mU/L first, matching the TSH row's default unit.
        if (tshUnits.isEmpty()) {
            tshUnits.add("mU/L")
            tshUnits.add("mIU/L")
            tshUnits.add("μIU/ml")
        }
        return tshUnits
    }

    private val tshUnits = ArrayList<String>()

    //FT3 参考单位
    private fun getFt3Units(): ArrayList<String> {
        // Same lazy fill as the TSH units: two entries are added once, and pmol/L leads to match
        // the FT3 row's default.
        if (ft3Units.isEmpty()) {
            ft3Units.add("pmol/L")
            ft3Units.add("pg/ml")
        }
        return ft3Units
    }

    private val ft3Units = ArrayList<String>()

    //FT4 参考单位
    private fun getFt4Units(): ArrayList<String> {
        // The FT4 row passes no default unit, so this cached list is its only unit source.
        if (ft4Units.isEmpty()) {
            ft4Units.add("pmol/L")
            ft4Units.add("ng/dl")
            ft4Units.add("pg/ml")
        }
        return ft4Units
    }

    private val ft4Units = ArrayList<String>()
    private fun getJgtgUnits(): ArrayList<String> {
        // Units for the Tg row, cached so that repeated getJg calls hand every Tg row one shared
        // list.
        if (jgtgUnits.isEmpty()) {
            jgtgUnits.add("ng/ml")
            jgtgUnits.add("μg/L")
        }
        return jgtgUnits
    }

    private val jgtgUnits = ArrayList<String>()
    private fun getTt3Units(): ArrayList<String> {
        // Cached TT3 units; the TT3 row has a null default unit, so only this list describes its
        // choices.
        if (tt3Units.isEmpty()) {
            tt3Units.add("nmol/L")
            tt3Units.add("ng/ml")
        }
        return tt3Units
    }

    //TT3 单位
    private val tt3Units = ArrayList<String>()
    private fun getTt4Units(): ArrayList<String> {
        // Cached TT4 units with three choices, filled once on first use.
        if (tt4Units.isEmpty()) {
            tt4Units.add("nmol/L")
            tt4Units.add("μg/dl")
            tt4Units.add("ng/ml")
        }
        return tt4Units
    }

    private val tt4Units = ArrayList<String>()

    //获取PTH单位
    fun getPthUnits(): ArrayList<String> {
        // Public, unlike the other thyroid unit getters, so other code reaches the same cached
        // list the PTH row holds; adding to it there also changes that row's choices.
        if (pthUnits.isEmpty()) {
            pthUnits.add("pmol/L")
            pthUnits.add("ng/dl")
            pthUnits.add("pg/ml")
        }
        return pthUnits
    }

    private val pthUnits = ArrayList<String>()


    /**
     * Rebuilds four electrolyte rows on each call; these pass label and unit positionally, then
     * type 1, and each offers mmol/L as its only unit.
     */
    fun getEle(): ArrayList<JgChildBean> {
        ele.clear()
        if (ele.isEmpty()) {
            ele.add(
                JgChildBean(
                    "钙(Ca)",
                    "mmol/L",
                    1,
                    name = "CA",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
            ele.add(
                JgChildBean(
                    "镁(Mg)",
                    "mmol/L",
                    1,
                    name = "MG",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
            ele.add(
                JgChildBean(
                    "磷(P)",
                    "mmol/L",
                    1,
                    name = "P",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
            ele.add(
                JgChildBean(
                    "钾(K)",
                    "mmol/L",
                    1,
                    name = "K",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
        }
        return ele
    }

    private val ele = ArrayList<JgChildBean>()

    /**
     * Rebuilds three bone-metabolism rows. The PINP row keeps ng/ml as its unit but passes a null
     * unit list, so listUnit is null for that row alone.
     */
    fun getBone(): ArrayList<JgChildBean> {
        bone.clear()
        if (bone.isEmpty()) {
            bone.add(
                JgChildBean(
                    "25-羟基维生素D",
                    "ng/mL",
                    1,
                    name = "25",
                    isRight = false,
                    listUnit = arrayListOf("ng/mL")
                )
            )
            bone.add(
                JgChildBean(
                    "I型胶原C端肽(CTX)",
                    "ng/mL",
                    1,
                    name = "ctx",
                    isRight = false,
                    listUnit = arrayListOf("ng/mL")
                )
            )
            bone.add(
                JgChildBean(
                    "I型前胶原氨基端肽(PINP)",
                    "ng/ml",
                    1,
                    name = "pinp",
                    isRight = false,
                    listUnit = null
                )
            )
        }
        return bone
    }

    private val bone = ArrayList<JgChildBean>()
    /**
     * The TG and TC rows draw on the cached mmol/L and mg/dl lists, while LDL and HDL get a fresh
     * single-unit list on each rebuild.
     */
    fun getFat(): ArrayList<JgChildBean> {
        fat.clear()
        if (fat.isEmpty()) {
            fat.add(
                JgChildBean(
                    "甘油三酯(TG)",
                    "mmol/L",
                    1,
                    name = "TG",
                    isRight = false,
                    listUnit = getTgUnits()
                )
            )
            fat.add(
                JgChildBean(
                    "总胆固醇(TC)",
                    "mmol/L",
                    1,
                    name = "TC",
                    isRight = false,
                    listUnit = getTcUnits()
                )
            )
            fat.add(
                JgChildBean(
                    "低密度脂蛋白(LDL)",
                    "mmol/L",
                    1,
                    name = "LDL",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
            fat.add(
                JgChildBean(
                    "高密度脂蛋白 (HDL)",
                    "mmol/L",
                    1,
                    name = "HDL",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
        }
        return fat
    }

    private val fat = ArrayList<JgChildBean>()

    /**
     * Public cached unit list shared by every TG row that getFat builds.
     */
    fun getTgUnits(): ArrayList<String> {
        if (tgUnits.isEmpty()) {
            tgUnits.add("mmol/L")
            tgUnits.add("mg/dl")
        }
        return tgUnits
    }

    private val tgUnits = ArrayList<String>()

    /**
     * Public cached unit list shared by every TC row that getFat builds.
     */
    fun getTcUnits(): ArrayList<String> {
        if (tcUnits.isEmpty()) {
            tcUnits.add("mmol/L")
            tcUnits.add("mg/dl")
        }
        return tcUnits
    }

    private val tcUnits = ArrayList<String>()

    /**
     * Rebuilds three glucose rows; the glycated-haemoglobin row uses the percent sign as both its
     * unit and its sole choice.
     */
    fun getSugar(): ArrayList<JgChildBean> {
        sugar.clear()
        if (sugar.isEmpty()) {
            sugar.add(
                JgChildBean(
                    "空腹血糖 (FBG)",
                    "mmol/L",
                    1,
                    name = "FBG",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
            sugar.add(
                JgChildBean(
                    "餐后2小时血糖",
                    "mmol/L",
                    1,
                    name = "after",
                    isRight = false,
                    listUnit = arrayListOf("mmol/L")
                )
            )
            sugar.add(
                JgChildBean(
                    "糖化血红蛋白",
                    "%",
                    1,
                    name = "bloodProtain",
                    isRight = false,
                    listUnit = arrayListOf("%")
                )
            )
        }
        return sugar
    }

    private val sugar = ArrayList<JgChildBean>()

    fun getDiseases(): ArrayList<String> {
        // Built once and then cached, unlike the test rows, so the fourteen labels are added only
        // on the first call and the same list is returned afterwards.
        if (diseases.isEmpty()) {
            diseases.add("无")
            diseases.add("未确诊")
            diseases.add("甲状腺乳头状癌")
            diseases.add("甲状腺滤泡状癌")
            diseases.add("甲状腺髓样癌")
            diseases.add("甲状腺未/低分化癌")
            diseases.add("甲状腺结节")
            diseases.add("结节性甲状腺肿")
            diseases.add("甲状舌管囊肿")
            diseases.add("甲状腺腺瘤")
            diseases.add("桥本氏甲状腺炎")
            diseases.add("亚急性甲状腺炎")
            diseases.add("甲亢")
            diseases.add("甲减")

        }
        return diseases
    }

    private val diseases = ArrayList<String>()


    /**
     * Option lists used as button and box labels; the checking helpers below compare against this
     * exact text, so renaming an entry stops previously stored values from matching their button.
     */
    val menstruation = arrayListOf("未绝经", "围绝经期", "已绝经")
    /**
     * Grades are strings so that sub-grades such as 4A sit beside plain digits in one list.
     */
    val TIRads = arrayListOf("0", "1", "2", "3", "4", "4A", "4B", "4C", "5", "6")
    val jblbjs = arrayListOf("正常", "可疑", "转移", "无法自行判定")
    val cyjzx = arrayListOf("有异常", "无异常", "无残缺", "无法自行判定")
    val geneOptions = arrayListOf("未选择", "阴", "阳")
    val boneOptions = arrayListOf("骨质正常", "骨量减少", "骨质疏松", "严重骨质疏松")
    val otherResults = arrayListOf("正常", "不正常", "无法自行判定")
    val fatLevel = arrayListOf("正常范围", "偏高", "高", "很高")
    val hsxxResults = arrayListOf(
        "未见残余甲状腺或转移灶", "仅有残余甲状腺", "转移淋巴结", "肺转移",
        "骨转移", "其他转移(脑、肝转移)", "本人无法判定"
    )
    /**
     * The last entry covers five or more operations, so the choice stays within five labels.
     */
    val surgeryTimes = arrayListOf("1", "2", "3", "4", "5次及以上")
    val surgeryType = arrayListOf("开放手术", "腔镜手术", "机器人手术")
    val surgeryArea = arrayListOf(
        "左叶+峡部",
        "右叶+峡部",
        "全切",
        "甲状腺肿块切除术",
        "甲状腺峡部切除术",
        "单侧甲状腺叶全切除术",
        "单侧甲状腺叶部分切除术",
        "单侧甲状腺腺叶全切除术+峡部切除术",
        "双侧甲状腺近切除术",
        "双侧甲状腺全切除术",
        "姑息切除",
        "甲癌再次根除术", "结节性甲状腺肿"
    )
    /**
     * Nine labels pair three Roman-numeral classes with three grades, ordered by class first.
     */
    val surgeryHeals = arrayListOf ("Ⅰ/甲","Ⅰ/乙","Ⅰ/丙",
        "Ⅱ/甲","Ⅱ/乙","Ⅱ/丙","Ⅲ/甲","Ⅲ/乙","Ⅲ/丙")
    val yhList = arrayListOf("否", "疑似", "是")
    //术后用药
    val afterMedi = arrayListOf(
        "左旋甲状腺素", "VitaminD", "钙片", "甲钴胺", "糖皮质激素", "其他"
    )
    val pxState = arrayListOf("暂时性甲旁减", "永久性甲旁减")
    val hfState = arrayListOf("暂时性声嘶", "永久性声嘶", "气管切开")
    val neckState = arrayListOf("正常", "受限")
    val soundState = arrayListOf("正常", "嘶哑")
    val cutState = arrayListOf("感染", "血肿")
    val rmlState = arrayListOf("轻", "中", "重")
    val waterState = arrayListOf("轻", "中", "重")
    val isRap = arrayListOf("不明确", "不是", "是")
    val azAreas = arrayListOf("左叶", "右叶", "峡部", "左叶近峡部", "右叶近峡部", "左叶及峡部", "右叶及峡部")
    val azLocation = arrayListOf("上部", "中上部", "中部", "中下部", "下部")
    val azDeep = arrayListOf("浅表", "中等深度", "深部")

    //淋巴结区
    val lbjLoction = arrayListOf("淋巴结(中央区)", "淋巴结颈侧区(左颈)", "淋巴结颈侧区(右颈)")
    //中央区细分
    val lbj1Detail = arrayListOf("气管前(VIc)", "喉前(VId)", "VIa", "VIe", "VII", "左侧中央组", "右侧中央组", "双侧中央组")
    //分区2
    val lbj2Detail = arrayListOf("IIa", "IIb", "III", "IV", "Va", "Vb", "左颈侧")
    val lbj3Detail = arrayListOf("IIa", "IIb", "III", "IV", "Va", "Vb", "右颈侧")
    //病理问诊
    val biolist = arrayListOf("其他", "弥漫硬化性", "高细胞型", "实性-梁状亚型", "鞋钉样", "广泛侵润型")
    val lbccLocation = arrayListOf("中央区", "颈侧区")
    val lbccReseluts = arrayListOf("可疑", "恶性", "良性", "无法诊断")
    //CT
    val ctResults = arrayListOf(
        "未见特异性改变/无明显异常", "察见结节/定期随诊", "考虑复发/转移灶",
        "无法自行判定"
    )

    val petResults = arrayListOf("未见明显异常", "考虑肿瘤复发/转移灶",
        "无法自行判定")

    val hcResults = arrayListOf("未见特异性改变/无明显异常", "察见结节/定期随诊", "考虑复发/转移灶",
        "无法自行判定")
    val jgPuncResult = arrayListOf(
        "甲状腺乳头状癌", "可疑甲状腺乳头状癌", "考虑甲状腺乳头状癌", "良性"
        , "非典型性病变", "滤泡性肿瘤", "可疑滤泡性肿瘤", "无法诊断", "其他"
    )

    /**
     * Maps a label from getDiseases to its stored code. Codes follow list position except for two
     * entries: 甲状腺腺瘤 sits at index 9 in the list but maps to 8, and 甲状舌管囊肿 sits at index 8 but
     * maps to 9. Any unknown string yields 0, the same code as 无.
     */
    fun String.diseaseToType(): Int {
        return when (this) {
            "无" -> 0
            "未确诊" -> 1
            "甲状腺乳头状癌" -> 2
            "甲状腺滤泡状癌" -> 3
            "甲状腺髓样癌" -> 4
            "甲状腺未/低分化癌" -> 5
            "甲状腺结节" -> 6
            "结节性甲状腺肿" -> 7
            "甲状腺腺瘤" -> 8
            "甲状舌管囊肿" -> 9
            "桥本氏甲状腺炎" -> 10
            "亚急性甲状腺炎" -> 11
            "甲亢" -> 12
            "甲减" -> 13
            else -> 0
        }
    }

    //选中单选按钮
    fun RadioGroup.checkChild(name: String) {
        // An empty name returns at once, leaving the group's current selection as it is.
        if (name.isEmpty()) return
        for (i in 0 until childCount) {
            // Every direct child must be a RadioButton; any other view at this level makes the
            // cast throw ClassCastException.
            val radioButton = getChildAt(i) as RadioButton
            if (radioButton.text.toString() == name) {
                // Only checks, never unchecks; within a RadioGroup, checking one button clears the
                // others, so with duplicate labels the last match ends up checked.
                radioButton.isChecked = true
            }
        }
    }

    //选择是 否
    fun RadioGroup.checkChild(name: Boolean?) {
        // Null means no answer, so nothing is checked; true selects the button labelled 是 and
        // false the one labelled 否.
        if (name == null) return
        val showText = if (name == true) "是" else if (name == false) "否" else ""
        for (i in 0 until childCount) {
            val radioButton = getChildAt(i) as RadioButton
            if (radioButton.text.toString() == showText) {
                radioButton.isChecked = true
            }
        }
    }

    //判断选中的若为是 否
    fun RadioGroup.isSelectYes(): Boolean? {
        // checkedRadioButtonId is -1 when nothing is chosen, and the lookup then returns null,
        // which falls through to the final null. A checked button with any other label also gives
        // null, so callers get a three-state answer.
        val selectButton = findViewById<RadioButton>(checkedRadioButtonId)
        if (selectButton != null) {
            when {
                selectButton.isChecked && selectButton.text.toString() == "是" -> {
                    return true
                }
                selectButton.isChecked && selectButton.text.toString() == "否" -> {
                    return false
                }
                else -> return null
            }
        }
        return null
    }

    //选中过的复选框按钮
    fun ViewGroup.checkChildren(items: ArrayList<String>?) {
        // Null or empty items return at once; existing checks are kept in every case, since this
        // only ever sets boxes to checked.
        if (items == null || items.isEmpty()) {
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is CheckBox) {
                //选中的cb
                if (items.contains(child.text.toString())) {
                    child.isChecked = true
                }
            }
            if (child is ViewGroup) {
                // Recursion reaches boxes inside nested layouts at any depth; a CheckBox is not a
                // ViewGroup, so no box is visited twice.
                child.checkChildren(items)
            }
        }
    }

    //复选框选中的值
    fun ViewGroup.boxValues(list: ArrayList<String>) {
        // Appends checked texts in depth-first child order without clearing the list, so a reused
        // list keeps its earlier entries.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is CheckBox) {
                if (child.isChecked) {
                    list.add(child.text.toString())
                }
            }
            if (child is ViewGroup) {
                child.boxValues(list)
            }
        }
    }

    //设置复选框监听(同步保存选中的值)
    fun ViewGroup.setCheckBoxListener(list: ArrayList<String>?) {
        // With a null list no listener is installed, so check changes in this group go unrecorded.
        if(list==null){
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is CheckBox) {
                // Each box gets a new listener that replaces any it had and edits the caller's
                // list directly, so that list object follows the boxes as the user checks and
                // unchecks them.
                child.setOnCheckedChangeListener { buttonView, isCheck ->
                    if (isCheck) {
                        // Guarding the add keeps one entry per label; boxes sharing a label share
                        // that entry, so unchecking either one removes it while the other may
                        // still be checked.
                        if (!list.contains(child.text.toString())) {
                            list.add(child.text.toString())
                        }
                    } else {
                        list.remove(child.text.toString())
                    }
                }
            }
            if (child is ViewGroup) {
                child.setCheckBoxListener(list)
            }
        }
    }

    //获取所有checkbox名称
    fun ViewGroup.getAllBoxNameList(list: ArrayList<String>) {
        // Collects every box label, checked or not, appended depth-first to the caller's list.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is CheckBox) {
                list.add(child.text.toString())
            }
            if (child is ViewGroup) {
                child.getAllBoxNameList(list)
            }
        }
    }

    //过滤掉type为3的图片，转化成路径集合
    fun ArrayList<PhotoAdpBean>.toArrayOfString(): ArrayList<String> {
        val photoList = ArrayList<String>()
        // Keeps photos whose type is null or anything other than 3; for types 1, 3 and null, the
        // result holds two paths.
        val photos = this.filter {
            if (it.type != null) {
                it.type != 3
            } else true

        }
        photos.forEach {
            // A missing imgPath becomes an empty string, so the output keeps one slot per kept
            // photo.
            photoList.add(it.imgPath ?: "")
        }
        return photoList
    }

    fun ArrayList<String>.toPhotos(): ArrayList<PhotoAdpBean> {
        val photos = ArrayList<PhotoAdpBean>()
        this.forEach {
            // Each path becomes a type-1 photo, which toArrayOfString keeps, so converting paths
            // to photos and back returns the same paths in the same order.
            photos.add(PhotoAdpBean(it, 1))
        }
        return photos
    }

    //转变Yes Or No
    fun Boolean.toYesOrNo(): String {
        // true gives 是 and false gives 否, the same labels that checkChild with a Boolean and
        // isSelectYes match, so the answer round-trips through a yes/no group.
        return if (this) "是" else if (!this) "否" else ""
    }

    // The member extensions above in the static form the ajzx screens call, the receiver first
    // (JVM names kept apart from the extensions').
    @JvmName("checkChildOf") fun checkChild(rg: RadioGroup, name: String) = rg.checkChild(name)
    /**
     * The two checkChild wrappers share the JVM name checkChildOf and stay distinct through their
     * String and Boolean parameter types.
     */
    @JvmName("checkChildOf") fun checkChild(rg: RadioGroup, name: Boolean?) = rg.checkChild(name)
    @JvmName("checkChildrenOf") fun checkChildren(vg: ViewGroup, items: ArrayList<String>?) = vg.checkChildren(items)
    @JvmName("getAllBoxNameListOf") fun getAllBoxNameList(vg: ViewGroup, list: ArrayList<String>) = vg.getAllBoxNameList(list)
    @JvmName("toPhotosOf") fun toPhotos(list: ArrayList<String>) = list.toPhotos()
    /**
     * Takes a non-null Boolean, so a null answer from isSelectYes has to be resolved before this
     * is called.
     */
    @JvmName("toYesOrNoOf") fun toYesOrNo(b: Boolean) = b.toYesOrNo()
}
