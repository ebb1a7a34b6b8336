package com.quavaren.ajzxdoc.utils

import com.google.gson.reflect.TypeToken
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean

class PlanTypeHelper {

    // Gson type of a plan info list
    internal fun checkPlanListType() {
        // The anonymous subclass keeps the generic list type at runtime, so Gson can read it.
        val listType = object : TypeToken<List<DefaultPlanBean.Data.PlanInfoBean>?>() {}.type
    }
}
