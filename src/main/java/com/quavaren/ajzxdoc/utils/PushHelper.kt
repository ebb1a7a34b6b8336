/*
 * Sets up push messaging in two stages: preInit configures the ACCS connection and pre-initializes
 * the push SDK, and init finishes SDK setup, installs notification handling and registers the
 * device. In a non-main process preInit runs init at once. In the main process init is a separate
 * call, and only there are vendor channels registered. Notification taps go through a handler that
 * reads an "extra" JSON object from the payload and passes it to NotifyJumpUtil.
 */
package com.quavaren.ajzxdoc.utils

import android.app.Application
import android.content.Context
import android.util.Log
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.ktbean.JumpExtraBean
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.toJsonStr
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.json.JSONObject

object PushHelper {
    private const val TAG = "aijia"
    var shake: Boolean = true

    fun preInit(context: Context){
        try{
            // 初始化 accs
            val builder: AccsClientConfig.Builder = AccsClientConfig.Builder()
            builder.setAppKey("umeng:${Constant.UMAPPKEY}")
            builder.setAppSecret(Constant.UMPUSH_SCT)
            builder.setTag("default")
            ACCSClient.init(context, builder.build())
            // The tag here matches the builder tag above, so registration uses the same ACCS
            // config.
            TaobaoRegister.setAccsConfigTag(context,"default")


        }catch ( e : Exception ){
            // The exception is swallowed so that UMConfigure.preInit below still runs when ACCS
            // setup throws.
            e.printStackTrace()
        }

        UMConfigure.preInit(context,Constant.UMAPPKEY,"default")

        //非主进程直接完成初始化
        if(!isMainProcess(context)){
            // In the main process preInit returns without calling init, so nothing registers until
            // init is invoked separately.
            init(context)
        }

    }

    fun init(context: Context){
        UMConfigure.init(context, Constant.UMAPPKEY,"i甲专线",UMConfigure.DEVICE_TYPE_PHONE,Constant.UMPUSH_SCT)
        val instance = PushAgent.getInstance(context)
        // Runs before register, so the notification settings and the click handler are set before
        // registration starts.
        pushAdvancedFunction(context)

        // The callback only logs; the device token is not stored anywhere here.
        instance.register(object  : IUmengRegisterCallback{
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "deviceToken --> $deviceToken")
            }

            override fun onFailure(errCode: String, errDesc: String) {
                Log.e(TAG, "register failure：--> code:$errCode,desc:$errDesc")
            }

        } )

        /*厂商通道*/
        if(isMainProcess(context)){
            // Skipped in other processes, so a non-main process gets only the SDK's own channel.
            registerDeviceChannel(context)
        }
    }

    private fun registerDeviceChannel(context: Context){
        //小米通道
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

        //华为通道
        HuaWeiRegister.register(context.applicationContext as Application)
        VivoRegister.register(context)//vivo初始化方法

    }

    fun isMainProcess(context: Context): Boolean {
        // Delegates to the SDK's process check; both preInit and init branch on this result.
        return UMUtils.isMainProgress(context)
    }

    private fun pushAdvancedFunction(context: Context){
        val instance = PushAgent.getInstance(context)


        //android O启用
        instance?.setNotificationChannelName("i甲专线")
        //设置不显示通知数目
        instance.setDisplayNotificationNumber(0)


        //跳转
        val mNotificationClickHandler: UmengNotificationClickHandler =object : UmengNotificationClickHandler(){
            override fun launchApp( ctx: Context?, msg: UMessage?) {
                if(msg!=null){
                    msg.toJsonStr()?.let { logIt(it) }
                }
                // A null message, a missing "extra" key, or an "extra" that is not a JSON object
                // all fall back to the default app launch.
                val extra = msg?.raw?.opt("extra") as? JSONObject
                if (extra == null) {
                    super.launchApp(ctx, msg)
                    return
                }
                // optInt gives 0 and optString gives "" when the keys are absent, so a payload
                // without them still reaches jumpNotify with those values.
                val jumpType = extra.optInt("jumpType")
                val foreignKey = extra.optString("FOREIGN_KEY")
                logIt(jumpType.toString())

                val jumpBean = extra.toJsonStr().toBean(JumpExtraBean::class.java)
                // The app is launched first and the jump follows. jumpNotify gets the context
                // captured by pushAdvancedFunction, not the ctx passed to this handler.
                super.launchApp(ctx, msg)
                NotifyJumpUtil.jumpNotify(context,jumpType,foreignKey,jumpBean)

            }

        }

        instance.setNotificationClickHandler(mNotificationClickHandler)

    }
}
