package com.quavaren.ajzxdoc.atys

import android.view.View

/**
 * The suggestion button of both chat screens: NewSuggClickListener for OnlineChatAty,
 * RealNameClickListener for ChatAty (each checks the patient's real name first).
 */
class SuggClickListener private constructor(click: View.OnClickListener) : View.OnClickListener by click {
    constructor(aty: OnlineChatAty) : this(NewSuggClickListener(aty))
    constructor(aty: ChatAty) : this(RealNameClickListener(aty))
}
