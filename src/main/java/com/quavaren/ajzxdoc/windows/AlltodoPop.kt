package com.quavaren.ajzxdoc.windows

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.TodoListAdp
import com.quavaren.ajzxdoc.atys.AiDetailAty
import com.quavaren.ajzxdoc.atys.AiViewAty
import com.quavaren.ajzxdoc.atys.BillAty
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.DiagnosisListAty
import com.quavaren.ajzxdoc.atys.FollowUpWaitAty
import com.quavaren.ajzxdoc.atys.MultiDocDetailAty
import com.quavaren.ajzxdoc.atys.MyPrescriptionAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.enums.ai.AiState
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean

class AlltodoPop(
    val c : Context,
    private val refreshCallBack : () -> Unit
) : PopupWindow(c) {

    val todoListData = ArrayList<WorkRoomBean.DoctorShowTodoDTO.DoctorTodo>()
    private lateinit var todoListAdp : TodoListAdp

    init {
        contentView = inflatLayout(R.layout.pop_all_todo, c)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        isFocusable = true
        // Outside touches do not close the popup; the tap handler on loOut below is what dismisses
        // it.
        isOutsideTouchable = false
        animationStyle = R.style.BottomPopStyle


        contentView.findViewById<RelativeLayout>(R.id.loOut).setOnClickListener {
            dismiss()
        }


        todoListAdp = TodoListAdp(todoListData)
        contentView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(c)
        contentView.findViewById<RecyclerView>(R.id.listView).adapter = todoListAdp

        getData()

        contentView.findViewById<TextView>(R.id.btDelete).setOnClickListener {
            // On a successful clear the popup reloads through getData, so the count, the list and
            // refreshCallBack all update together.
            Api.clearTodo()?.subscribe(object : CustomAction<Any>(c, true){
                override fun httpSuccess(t: Any?) {
                    getData()
                }
            })
        }

        todoListAdp.setOnItemClickListener { _, _, p ->
            todoListData[p].isComplete = true
            todoListAdp.notifyDataSetChanged()
            Api.readTodo(todoListData[p].doctorTodoId ?: "")?.subscribe({ }, { it.printStackTrace() })

            // The delete button shows only while at least one item is complete, e.g. tapping one
            // of three unread items gives a list of size one and makes it VISIBLE.
            val chosenList = todoListData.mapNotNull { item ->
                item.takeIf { it.isComplete == true }
            }
            if(chosenList.isNotEmpty()){
                contentView.findViewById<TextView>(R.id.btDelete).visibility = View.VISIBLE
            } else {
                contentView.findViewById<TextView>(R.id.btDelete).visibility = View.GONE
            }

            openTodo(c, todoListData, p)
        }

    }

    companion object {
        fun openTodo(c: Context, todoListData: List<WorkRoomBean.DoctorShowTodoDTO.DoctorTodo>, p: Int) {
            when (todoListData[p].jumpType) {
                100 -> {
                    val intent = Intent(c, OnlineChatAty::class.java)
                    intent.putExtra("consultId", todoListData[p].jumpParams?.get(0))
                    c.startActivity(intent)
                }
                500 -> {
                    val intent = Intent(c, FollowUpWaitAty::class.java)
                    intent.putExtra("apid", todoListData[p].jumpParams?.get(0))
                    c.startActivity(intent)
                }
                501, 502 -> {
                    val intent = Intent(c, ChatAty::class.java)
                    intent.putExtra("planId", todoListData[p].jumpParams?.get(0))
                    c.startActivity(intent)
                }
                900 -> {
                    val intent = Intent(c, BillAty::class.java)
                    intent.putExtra("dcid", todoListData[p].jumpParams?.get(0))
                    c.startActivity(intent)
                }
                1200 -> {
                    val intent = Intent(c, MultiDocDetailAty::class.java)
                    intent.putExtra("id", todoListData[p].jumpParams?.get(0))
                    c.startActivity(intent)
                }
                1300 -> {
                    val intent = Intent(c, MyPrescriptionAty::class.java)
                    c.startActivity(intent)
                }
                1000 -> {
                    val intent = Intent(c, OnlineDiagnosisChatAty::class.java)
                    intent.putExtra("consultId", todoListData[p].jumpParams?.get(0))
                    c.startActivity(intent)
                }
                1100 -> {
                    val id = todoListData[p].jumpParams?.get(0) ?: ""
                    // Type 1100 asks the server first: a state equal to WAITING_EXPLAIN's code
                    // opens AiDetailAty, any other state or a null response opens AiViewAty, both
                    // with the same id.
                    Api.aiDetail(id)?.subscribe(object : CustomAction<AiDetailResponse>(c, true){
                        override fun httpSuccess(t: AiDetailResponse?) {
                            if(t?.state == AiState.WAITING_EXPLAIN.code){
                                val intent = Intent(c, AiDetailAty::class.java)
                                intent.putExtra("id", todoListData[p].jumpParams?.get(0))
                                c.startActivity(intent)
                            } else {
                                val intent = Intent(c, AiViewAty::class.java)
                                intent.putExtra("id", todoListData[p].jumpParams?.get(0))
                                c.startActivity(intent)
                            }
                        }
                    })
                }
                1001,1002 -> {
                    val intent = Intent(c, DiagnosisListAty::class.java)
                    c.startActivity(intent)
                }
                else -> {

                }
            }
        }
    }


    fun getData(){
        // refreshCallBack runs before the request is sent, not after the result arrives, so the
        // caller is notified on every reload, including the first one in the constructor.
        refreshCallBack()
        Api.workRoomInfo()?.subscribe(object : CustomAction<WorkRoomBean>(c){
            override fun httpSuccess(t: WorkRoomBean?) {
                t?.let {
                    // The badge shows the server's incompleteCount, not the size of the list below
                    // it.
                    contentView.findViewById<TextView>(R.id.tvAll).text = it.doctorShowTodoDTO?.incompleteCount.toString()

                    todoListData.clear()
                    // A missing doctorTodos list is treated as empty, which leaves the list blank.
                    todoListData.addAll(
                        it.doctorShowTodoDTO?.doctorTodos?: ArrayList<WorkRoomBean.DoctorShowTodoDTO.DoctorTodo>()
                    )
                    todoListAdp.notifyDataSetChanged()

                    if(it.doctorShowTodoDTO?.doctorTodos == null || it.doctorShowTodoDTO?.doctorTodos?.isEmpty() == true){
                        contentView.findViewById<TextView>(R.id.btDelete).visibility = View.GONE
                    }

                    // After a reload the completion flags come from the server, so with no
                    // completed items the delete button ends up GONE.
                    val chosenList = todoListData.mapNotNull { item ->
                        item.takeIf { it.isComplete == true }
                    }
                    if(chosenList.isNotEmpty()){
                        contentView.findViewById<TextView>(R.id.btDelete).visibility = View.VISIBLE
                    } else {
                        contentView.findViewById<TextView>(R.id.btDelete).visibility = View.GONE
                    }

                }
            }

            override fun httpErro(code: Int, message: String, data: WorkRoomBean?): Boolean {
                return false
            }

        })
    }



}
