/*
 * Opens the screen that matches a notification's jump type. jumpNotify picks an activity by
 * jumpType and passes key under an extra name chosen per target. It starts the activity with
 * FLAG_ACTIVITY_NEW_TASK so that a non-Activity context, such as a service or receiver, can launch
 * it. Type 30001 takes its extras from jumpBean instead of key, and type 2 or any unmatched value
 * starts nothing.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context
import android.content.Intent
import com.quavaren.ajzxdoc.atys.BillAty
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.FollowUpWaitAty
import com.quavaren.ajzxdoc.atys.IllSummaryAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.RemoteAskAty
import com.quavaren.ajzxdoc.atys.RemoteDetailAty
import com.quavaren.ajzxdoc.atys.ReportReplyAty
import com.quavaren.ajzxdoc.atys.TeachOnlineAty
import com.quavaren.ajzxdoc.ktbean.JumpExtraBean
import com.quavaren.ajzxdoc.logIt

object NotifyJumpUtil {
    /**
     * key is nullable and passed through unchanged, so a missing key reaches the target as a null
     * extra. jumpBean is read only for 30001.
     */
    fun jumpNotify(c:Context,jumpType: Int,key:String?=null,jumpBean: JumpExtraBean?=null){
        when(jumpType){
            1->{
                val intent = Intent(c, OnlineChatAty::class.java)
                intent.putExtra("consultId",key)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                // CLEAR_TOP finishes the activities above an existing chat screen in the task
                // instead of stacking a new one on top of them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                c.startActivity(intent)
            }
            // Type 2 is matched but does nothing, the same as an unknown type.
            2->{

            }
            3->{//会诊提醒
                val intent = Intent(c, RemoteDetailAty::class.java)
                intent.putExtra("rfid",key)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                c.startActivity(intent)
            }
            4->{//跳转随访管理
                logIt("跳转随访管理")
                // Types 4 and 20003 open the same screen with key as planId, so both lead to the
                // same plan view.
                val intent = Intent(c, ChatAty::class.java)
                intent.putExtra("planId",key)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                c.startActivity(intent)
            }
            5->{//专家会诊提醒跳转未读申请列表
                // Type 5 ignores key and opens the list screen without any id.
                val intent = Intent(c, RemoteAskAty::class.java)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                c.startActivity(intent)
            }
            6->{//随访账单
                val intent = Intent(c, BillAty::class.java)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("dcid",key)
                c.startActivity(intent)
            }
            7->{//教学跳转
                val intent = Intent(c, TeachOnlineAty::class.java)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("tid",key)
                c.startActivity(intent)
            }
            30001->{//工单跳转
                val intent=Intent(c,ReportReplyAty::class.java)
                // Each field is read through safe calls, so a null jumpBean or nameValuePairs
                // still starts the screen, with null extras.
                intent.putExtra("content",jumpBean?.nameValuePairs?.complaints)
                intent.putExtra("reply",jumpBean?.nameValuePairs?.memo)
                intent.putExtra("time",jumpBean?.nameValuePairs?.date)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                c.startActivity(intent)
            }
            20001->{//代发诊后申请
                val intent=Intent(c,FollowUpWaitAty::class.java)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("apid",key)
                c.startActivity(intent)
            }
            20002->{//代发病例分享
                val intent=Intent(c,IllSummaryAty::class.java)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("pid",key)
                c.startActivity(intent)
            }
            20003->{//助手发送随访计划
                val intent=Intent(c,ChatAty::class.java)
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("planId",key)
                c.startActivity(intent)
            }
        }
    }
}
