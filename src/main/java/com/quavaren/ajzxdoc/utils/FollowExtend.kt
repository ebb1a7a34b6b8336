package com.quavaren.ajzxdoc.utils

/**
 * Maps a lab item code to its display name. Codes not listed come back unchanged.
 */
fun String.formatToName(isChec:Boolean? = false):String{

    var name:String = this
    // Matching is exact and case-sensitive, so "tsh" or "TMAB" falls through unchanged. Only "TG"
    // depends on isChec: true gives the triglyceride name, false or null the thyroglobulin name.
    when (this){
        "P" -> name = "磷（P）"
        "CA" -> name = "钙（Ca）"
        "CT" -> name = "降钙素(Ct)"
        "MG" -> name = "镁（Mg）"
        "T3" -> name = "总三碘甲状腺原氨酸（TT3）"
        "T4" -> name = "总甲状腺素（TT4）"
        "TC" -> name = "总胆固醇(TC)"
        "TG" -> name = if (isChec == true)"甘油三酯(TG)" else "甲状腺球蛋白(Tg)"
        "CEA" -> name = "癌胚抗原（CEA）"
        "D25" -> name = "25-羟基维生素D"
        "CTX" -> name = "I型胶原C端肽（CTX）"
        "FBG" -> name = "空腹血糖 （FBG）"
        "FT3" -> name = "游离T3（FT3）"
        "FT4" -> name = "游离甲状腺素（FT4）"
        "HDL" -> name = "高密度脂蛋白 (HDL)"
        "LDL" -> name = "低密度脂蛋白(LDL)"
        "PTH" -> name = "甲状旁腺激素（PTH）"
        "RT3" -> name = "反T3（Rt3）"
        "TSH" -> name = "促甲状腺激素（TSH）"
        "PINP" -> name = "I型前胶原氨基端肽（PINP）"
        "TGAB" -> name = "抗甲状腺球蛋白抗体(Tg-Ab)"
        "TMAb" -> name = "抗甲状腺微粒体抗体（TM-Ab）"
        "TRAb" -> name = "促甲状腺激素受体抗体（TRAb）"
        "TPOAB" -> name = "抗甲状腺过氧化物酶抗体（Tpo-Ab）"
    }
    return name
}
