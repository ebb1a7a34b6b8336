package com.quavaren.ajzxdoc.ktbean.request

import com.quavaren.ajzxdoc.ktbean.modelEntity.AiVoiceModel

/**
 * copy() is shallow, so copies share the same voices list instance.
 */
data class CommitAiBean(var noduleRiskManageId: String? = null, var treatmentPlanId: String? = null,
                        var voices: ArrayList<AiVoiceModel>? = null, var planContent:String? = null)
