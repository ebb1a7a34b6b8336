/*
 * Handles taps on push notifications by parsing the notification's extra JSON into a
 * NotificationExtraBean and opening a screen chosen by its message type. Each branch builds an
 * Intent carrying the ids the target screen reads, plus FLAG_ACTIVITY_NEW_TASK, which Android
 * requires when starting an activity from a non-activity context such as this receiver. For AI
 * report messages the choice of screen depends on a network lookup, so that activity starts only
 * after the request succeeds.
 */
package com.quavaren.ajzxdoc.services

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.google.gson.Gson
import com.quavaren.ajzxdoc.atys.AiDetailAty
import com.quavaren.ajzxdoc.atys.AiViewAty
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.ContributionAty
import com.quavaren.ajzxdoc.atys.DiagnosisListAty
import com.quavaren.ajzxdoc.atys.FollowUpWaitAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.atys.ReportReplyAty
import com.quavaren.ajzxdoc.enums.ai.AiState
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.NotificationExtraBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr

class MyJpushReciever : JPushMessageReceiver() {

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        // A null message or missing extras leaves data null, so nothing below runs.
        val str=message?.notificationExtras
        val data=str?.let { Gson().fromJson(it,NotificationExtraBean::class.java) }
        // Logs the parsed extras, re-serialised to JSON, under a fixed tag before routing.
        logs("${data?.toJsonStr()}","推送")
        data?.let {
            // Branches are tried in order, so 20200..20206 is taken before the wider 20200..20299
            // range. Codes 20207 to 20299 fall into that empty branch and open nothing, as do
            // codes outside every listed range.
            when(data.messageType){
               in 20200..20206 ->{
                   // Within the follow-up range, only 20200 opens the waiting screen and 20201 to
                   // 20206 open the chat. Both pass followupId, but under different extra names.
                   if(data.messageType==20200){
                       val intent = Intent(context, FollowUpWaitAty::class.java)
                       intent.putExtra("apid",data.followupId)
                       intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                       context?.startActivity(intent)
                   }else{
                       val intent = Intent(context, ChatAty::class.java)
                       intent.putExtra("planId",data.followupId)
                       intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                       context?.startActivity(intent)
                   }

                }
               in 20000..20000->{
                   // Matches only 20000 and passes the complaint, its reply and the date for
                   // display.
                   val intent = Intent(context, ReportReplyAty::class.java)
                   intent.putExtra("content",data.complaints)
                   intent.putExtra("reply",data.memo)
                   intent.putExtra("time",data.date)
                   intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                   context?.startActivity(intent)
               }
                in 20100..20199->{
                    // ContributionAty is opened with no extras for the whole 20100..20199 range.
                    val intent = Intent(context, ContributionAty::class.java)
                    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                    context?.startActivity(intent)
                }
                in 20200..20299->{}
                in 20300..20399->{
                    val intent = Intent(context, OnlineChatAty::class.java)
                    intent.putExtra("consultId",data.consultId)
                    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                    context?.startActivity(intent)
                }
                in 20500..20599->{
                    // Load the AI report first to decide which screen to open
                    Api.aiDetail(data.noduleRiskManageId?: "")?.subscribe(object :
                        CustomAction<AiDetailResponse>(context!!, true) {
                        // A null response compares unequal to the waiting code, so it opens
                        // AiViewAty like any state other than WAITING_EXPLAIN.
                        override fun httpSuccess(it: AiDetailResponse?) {
                            if (it?.state == AiState.WAITING_EXPLAIN.code) {
                               val intent= Intent(context, AiDetailAty::class.java).apply {
                                    putExtra("id", data.noduleRiskManageId)
                                   flags=Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                context?.startActivity(intent)
                            } else {
                                val intent=Intent(context, AiViewAty::class.java).apply {
                                    putExtra("id", data.noduleRiskManageId)
                                    flags=Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                context?.startActivity(intent)

                            }
                        }
                    })
                }
                in 20600..20699->{
                        // Only the exact type string 1000 opens the consultation chat, with
                        // inquiryId under the consultId key; any other or null type opens the
                        // diagnosis list.
                        when(data.type){
                            "1000"->{
                                val intent = Intent(context, OnlineDiagnosisChatAty::class.java)
                                intent.putExtra("consultId",data.inquiryId)
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                                context?.startActivity(intent)
                            }

                            else ->{
                                val intent = Intent(context, DiagnosisListAty::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                                context?.startActivity(intent)
                            }
                        }

                }
                else->{}
            }
        }
    }
}
