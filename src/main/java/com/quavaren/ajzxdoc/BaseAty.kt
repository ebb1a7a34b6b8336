/*
 * Base activity that sets up the screen, its presenter and shared UI behaviour for its subclasses.
 * onCreate sets the layout, registers the activity in ActivityStack and creates the loading and
 * no-network dialogs. It then drives the presenter through setContext, initView, header setup,
 * setListener and logicStart, in that order. Between onResume and onPause the activity observes
 * network changes: losing the network shows the no-network dialog, and regaining it signs a
 * logged-in user in again and posts a home refresh event. Taps outside an input hide the keyboard,
 * and activity results can finish or reload the screen.
 */
package com.quavaren.ajzxdoc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.example.mymvp.mvp.BaseMvpAty
import com.example.mymvp.mvp.BaseView
import com.example.mymvp.okrx.BaseBean
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.model.Response
import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.atys.OnlineSettingsAty
import com.quavaren.ajzxdoc.customview.dialog.LoadingDialog
import com.quavaren.ajzxdoc.dialog.NoNetDialog
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.javabean.ReFreshHomeEvent
import com.quavaren.ajzxdoc.ktbean.response.BucketBean
import com.quavaren.ajzxdoc.presenter.BasePresenter
import com.quavaren.ajzxdoc.services.NetStateChangeObserver
import com.quavaren.ajzxdoc.services.NetStateChangeReceiver
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.NetworkType
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.Utils
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

abstract class BaseAty<V : BaseView?, P : BasePresenter<*, V>?> : BaseMvpAty<V, P>(), NetStateChangeObserver {
    /**
     * Created in onCreate; calling showLoading or hideLoading before then throws, because the
     * property is still uninitialized.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var noNetDialog: NoNetDialog
    /**
     * Set to the window's decor view in onCreate and searched in dispatchTouchEvent to find the
     * view under a touch.
     */
    var rootView: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        ActivityStack.pushIn(this)
        rootView = this.window.decorView as ViewGroup
        supportActionBar?.hide()
        loadingDialog = LoadingDialog(WeakReference<Context>(this))
        noNetDialog = NoNetDialog(this)
        // Setup only runs when createPresenter produced a presenter; without one, the back button
        // and header sizing in doReguler are skipped too.
        if (presenter != null) {
            presenter?.setContext(this)
            presenter?.initView()
            doReguler()
            presenter?.setListener()
            presenter?.logicStart()
        }
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.popOut(this)
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so only the foreground activity reacts to
        // network changes and shows its dialog.
        NetStateChangeReceiver.registerObserver(this)
        // The bucket name is requested only while Constant.bucket is still empty; a missing name
        // stores an empty string, so the request repeats on the next resume.
        if (Constant.bucket.isEmpty()) {
            Api.ossBucket("1.txt")?.subscribe(object : CustomAction<BucketBean.Data>(this, false) {
                override fun httpSuccess(t: BucketBean.Data?) {
                    Constant.bucket = t?.bucketName ?: ""
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        NetStateChangeReceiver.unRegisterObserver(this)
    }

    override fun onNetDisconnected() {
        noNetDialog.show()
    }

    override fun onNetConnected(networkType: NetworkType?) {
        // Only a logged-in user is signed in again, using the fields saved in SPUtil with empty
        // strings for missing ones; on success, a ReFreshHomeEvent is posted to subscribers.
        if (SPUtil.isLogin) {
            Apis.login(this, SPUtil.wxNick ?: "", SPUtil.wxAva ?: "", SPUtil.wxUid ?: "", SPUtil.wxOpenId ?: "")
                ?.subscribe(object : MyAction<Response<BaseBean>>(this) {
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        EventBus.getDefault().post(ReFreshHomeEvent())
                    }
                })
        }
        // The dialog is dismissed right away, without waiting for the login call to finish.
        noNetDialog.dismiss()
    }

    /**
     * Reads the second type argument of the direct superclass declaration and instantiates it
     * through its no-argument constructor. For example, class XAty : BaseAty<XView, XPresenter>()
     * yields XPresenter. A class extending another subclass has a plain Class as its superclass,
     * so the ParameterizedType cast fails.
     */
    override fun createPresenter(): P?{
        val type = javaClass.genericSuperclass
        val pType = type as ParameterizedType
        val clz: Class<*> = Utils.getRawType(pType.actualTypeArguments[1])
        val o = clz.newInstance() as P? ?: throw TypeCastException("null cannot be cast to non-null type P")
        o.setContext(this)
        return o
    }

    /**
     * Wires a view with id back to finish the activity, and gives a topDv view, if the layout has
     * one, the system status bar height.
     */
    private fun doReguler() {
        //处理返回按键
        val backBtn: View? = findViewById(R.id.back)
        if (backBtn != null) {
            backBtn.setOnClickListener {
                finish()
            }
        }
        // getIdentifier returns 0 when the platform dimen is absent, which leaves the header
        // untouched.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)
            val headDv: View? = findViewById(R.id.topDv)
            if (headDv != null) {
                val headParent = headDv.parent
                // LayoutParams must match the parent's type; for example, a 72px status bar gives
                // topDv MATCH_PARENT width and 72px height. Parents other than LinearLayout or
                // RelativeLayout keep their original params.
                if (headParent is LinearLayout) {
                    headDv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
                } else if (headParent is RelativeLayout) {
                    val linearParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
                    headDv.layoutParams = linearParams
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Chat screens keep the keyboard open on outside taps, so they skip the hiding logic
        // entirely.
        if (this is OnlineChatAty || this is ChatAty || this is OnlineDiagnosisChatAty) {//排除在线咨询

        } else {
            // Only a finger-down starts the check; the event is passed on to super afterwards in
            // every case, so the touched view still receives it.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                val v = currentFocus
                if (KeyboardUtil.isShouldHideInput(v, ev)) {
                    // The keyboard closes only when the screen point touched is not an EditText,
                    // so tapping from one field to another keeps it up.
                    if (KeyboardUtil.getViewAtViewGroup(
                            rootView!!,
                            ev.rawX.toInt(),
                            ev.rawY.toInt()
                        ) !is EditText
                    ) {
                        assert(v != null)
                        KeyboardUtil.closeKeyboard(v!!)
                        v.clearFocus()
                    }
                    v?.clearFocus()
                    // On OnlineSettingsAty, focus is moved to the decor view and then cleared, so
                    // no child keeps it.
                    if (this is OnlineSettingsAty) {
                        window.decorView.requestFocus()
                        window.decorView.clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun refreshState(bundle: Bundle? = null) {}
    /**
     * Updates cancelability on every call but shows the dialog only if it is hidden, so repeated
     * calls never stack dialogs.
     */
    fun showLoading(cancleable: Boolean = true) {
        loadingDialog.let {
            it.cancleable = cancleable
            if (!it.isShowing) it.show()
        }
    }

    /**
     * Dismisses only a showing dialog and ignores any exception thrown by dismiss.
     */
    fun hideLoading() {
        loadingDialog.let {
            if (it.isShowing) {
                try {
                    it.dismiss()
                } catch (e: Exception) {

                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Both request codes are checked independently, and only for RESULT_OK. ACTIVITY_FINISH passes
     * RESULT_OK up to this activity's caller and finishes, which lets a chain of screens close
     * together. ACTIVITY_REFRESH reruns the presenter's logicStart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK){
            if (requestCode==Constant.ACTIVITY_FINISH){
                setResult(RESULT_OK)
                finish()
            }
            if (requestCode==Constant.ACTIVITY_REFRESH){
                (presenter as BasePresenter<*, V>?)?.logicStart()
            }
        }
    }
}
