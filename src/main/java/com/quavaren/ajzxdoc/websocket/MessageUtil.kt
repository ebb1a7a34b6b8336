/*
 * Turns one HTML chat message string into an OnlineMessageBean and hands it to MsgCallBack.
 * formatHtmlMsg parses the string with Jsoup and takes the first branch that matches: a voice clip
 * in em.voiceshow, a first img with a style attribute as a picture, a first img without a style as
 * emoji text, and anything else as plain text. Each branch fills the bean and calls
 * callback.callBack once, synchronously, before returning.
 */
package com.quavaren.ajzxdoc.websocket

import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.chat.EmotionUtils
import java.util.regex.Pattern
import org.jsoup.Jsoup

object MessageUtil {
    /**
     * Joined as imgUrl + url + imgUrl2, these give a styled img tag, which formatHtmlMsg treats as
     * a picture rather than an emoji.
     */
    var imgUrl = "<img style='width:75px !important;' src='"
    var imgUrl2 = "' onclick='preViewImage(this)'></img>"
    /**
     * Begins an img tag with no style attribute, so a tag built from it falls into the emoji
     * branch.
     */
    var bqUrl = "<img src=\"/static/myface/arclist/"


    interface MsgCallBack {
        fun callBack(messageBean: OnlineMessageBean)
    }

    /**
     * type picks the direction: 1 gives the Send variant of the detected kind, 2 the Rec variant
     * and 3 REFUSE. A non-empty otherDocHead also sets selfStatus to 3 and is stored on the bean.
     */
    fun formatHtmlMsg(msgStr: String, type: Int, callback: MsgCallBack,otherDocHead:String?=null,time:String?=null) {
        var message:String=msgStr
        // The parameter is copied under another name because the voice branch declares its own
        // local time, which shadows the parameter there.
        val msgTime = time
        val messageBean = OnlineMessageBean()
        val doc = Jsoup.parse(msgStr)
        if (doc.select("em.voiceshow").size > 0) {
            //语音
            val src = doc.select("em.voiceshow")[0].select("audio")[0].attr("src")
            messageBean.messageType =
                when(type) {
                    1 -> {
                        OnlineMessageBean.SendVoice
                    }
                    2 -> {
                        OnlineMessageBean.RecVoice
                    }
                    3 -> {
                        OnlineMessageBean.REFUSE
                    }
                    else -> {
                        OnlineMessageBean.SendVoice
                    }
                }
            if (otherDocHead.isNullOrEmpty().not()){
                messageBean.selfStatus=3
                messageBean.otherDocHead=otherDocHead
            }
            messageBean.url = src
            val audio= doc.select("em.voiceshow")[0].toString()
            // The duration is the text after the closing audio tag up to the ″ mark. For example,
            // "<audio ...></audio>12.6″" yields "12.6", which truncates to 12 below; non-numeric
            // text throws NumberFormatException.
            val time = audio.split("</audio>")[1].split("″")[0]
            if (time.isNullOrEmpty().not()) {
                messageBean.voiceLength = time.toFloat().toInt() //秒数
                messageBean.showVoiceLength = time.toFloat().toInt()//语音界面显示秒数
            }
            // The time is the passed time, or the local clock when the message is parsed if none is passed.
            messageBean.time=msgTime ?: TimeUtil.getYMdTime(System.currentTimeMillis())
            callback.callBack(messageBean)
        } else if (doc.select("img").size > 0 && !doc.select("img")[0].attr("style").isNullOrEmpty()) {
            //图片
            val src = doc.select("img")[0].attr("src")
            messageBean.messageType =
                when(type) {
                    1 -> {
                        OnlineMessageBean.SendIMG
                    }
                    2 -> {
                        OnlineMessageBean.RecIMG
                    }
                    3 -> {
                        OnlineMessageBean.REFUSE
                    }
                    else -> {
                        OnlineMessageBean.SendVoice
                    }
                }
            if (otherDocHead.isNullOrEmpty().not()){
                messageBean.selfStatus=3
                messageBean.otherDocHead=otherDocHead
            }
            messageBean.url = src
            messageBean.time=msgTime ?: TimeUtil.getYMdTime(System.currentTimeMillis())
            callback.callBack(messageBean)
        } else if (doc.select("img").size > 0 && doc.select("img")[0].attr("style").isNullOrEmpty()) {
            //表情
            val pattern = Pattern.compile("(<img[^>]*>)")
            val matcher = pattern.matcher(msgStr)
            while (matcher.find()) {
                val portrait = matcher.group()
                val split = portrait.split(".gif")[0].split("/")
                // For "<img src=\"/static/myface/arclist/5.gif\">" the key is "5"; a key missing
                // from the map removes the tag from the text entirely.
                val key = split[split.size - 1]
                val expressionStr = EmotionUtils.WEBNAME_NATIVENAME[key]?:""
                message = message.replace(portrait, expressionStr)
            }
            messageBean.content=message
            messageBean.time=msgTime ?: TimeUtil.getYMdTime(System.currentTimeMillis())
            messageBean.messageType =
                when(type) {
                    1 -> {
                        OnlineMessageBean.SendText
                    }
                    2 -> {
                        OnlineMessageBean.RecText
                    }
                    3 -> {
                        OnlineMessageBean.REFUSE
                    }
                    else -> {
                        OnlineMessageBean.SendVoice
                    }
                }
            if (otherDocHead.isNullOrEmpty().not()){
                messageBean.selfStatus=3
                messageBean.otherDocHead=otherDocHead
            }
            callback.callBack(messageBean)
        } else {
            //文字
            messageBean.messageType =
                when(type) {
                    1 -> {
                        OnlineMessageBean.SendText
                    }
                    2 -> {
                        OnlineMessageBean.RecText
                    }
                    3 -> {
                        OnlineMessageBean.REFUSE
                    }
                    else -> {
                        OnlineMessageBean.SendVoice
                    }
                }
            if (otherDocHead.isNullOrEmpty().not()){
                messageBean.selfStatus=3
                messageBean.otherDocHead=otherDocHead
            }
            // The content keeps the raw string, including any markup that did not match the
            // earlier branches.
            messageBean.content=msgStr
            messageBean.time=msgTime ?: TimeUtil.getYMdTime(System.currentTimeMillis())
            callback.callBack(messageBean)
        }
    }

}
