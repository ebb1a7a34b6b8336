/*
 * On click, calls the accept API for the activity's consult id and shows loading while the
 * response is handled.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

import com.quavaren.ajzxdoc.http.url.Api

class SetListenerAcceptClick(val aty: OnlineDiagnosisChatAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null result from the API means nothing is subscribed.
        Api.diagnosisAccept(aty.consultId)
                ?.subscribe(SetListenerAcceptSubscriber(this@SetListenerAcceptClick, aty
                        , true)
                )
    }
}
