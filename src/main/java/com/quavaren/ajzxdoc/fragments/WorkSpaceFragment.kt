package com.quavaren.ajzxdoc.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseFragment
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.TeamlistAdp
import com.quavaren.ajzxdoc.adapter.TodoListAdp
import com.quavaren.ajzxdoc.adapter.WorkspaceSerListAdp
import com.quavaren.ajzxdoc.atys.DiagnosisListAty
import com.quavaren.ajzxdoc.atys.FillInfoAty
import com.quavaren.ajzxdoc.atys.InviteDocAty
import com.quavaren.ajzxdoc.atys.LoginAty
import com.quavaren.ajzxdoc.atys.MemberDetailAty
import com.quavaren.ajzxdoc.atys.RePrescriptionListAty
import com.quavaren.ajzxdoc.atys.ServeTabAty
import com.quavaren.ajzxdoc.atys.ServiceStatisticsAty
import com.quavaren.ajzxdoc.atys.ShareSetAty
import com.quavaren.ajzxdoc.customview.WorkspaceHeader
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.iview.WorkSpaceView
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean.TeamMember
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean.BusinessModel
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean.DoctorShowTodoDTO.DoctorTodo
import com.quavaren.ajzxdoc.presenter.WorkSpacePresenter
import com.quavaren.ajzxdoc.windows.AlltodoPop
import com.quavaren.ajzxdoc.getMyIntent
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.setDelayClickListener

class WorkSpaceFragment : BaseFragment<WorkSpaceView, WorkSpacePresenter>(), WorkSpaceView {
    private lateinit var workspaceSerListAdp: WorkspaceSerListAdp
    /**
     * Backs the service adapter and is cleared and refilled in place by setData; the item click
     * handler indexes it by adapter position, so it must stay in step with what the adapter shows.
     */
    private val serListDatas = ArrayList<BusinessModel>()
    lateinit var todoListAdp : TodoListAdp
    val todoListData = ArrayList<DoctorTodo>()//最终列表
    private val teamListDatas = ArrayList<TeamMember>()
    private lateinit var teamlistAdp : TeamlistAdp
    private lateinit var teamEptView : View
    private lateinit var todoEptView : View
    /**
     * The "more" control is a view found in the fragment layout by id loMore, not an adapter
     * footer; it is null when the layout lacks that id, and every use of it is null-safe.
     */
    var foot : View? = null
    var todoPage = 1
    var todoPageSize = 4
    /**
     * Holds every to-do from the last setData and is the source that all visible slices are copied
     * from.
     */
    var todoAllDatas = ArrayList<DoctorTodo>()
    override fun getContentId(): Int {
        return R.layout.fgm_workspace
    }

    override fun bindView(): WorkSpaceView {
        return this
    }

    /**
     * initRecy creates the lateinit adapters that setListener and setData use, so those calls fail
     * if it has not run first.
     */
    override fun initView() {
        initRecy()
        val spView : SpringView = rootView.findViewById(R.id.spView)
        spView.setHeader(WorkspaceHeader(context))
    }

    /**
     * Clears the cached to-dos before the reload; nothing is requested while the fragment has no
     * context.
     */
    override fun logicStart() {
        todoAllDatas.clear()
        var ct = context
        if (ct != null){
            presenter?.getData(ct)
        }
    }

    /**
     * Each adapter is bound once to its backing list; later updates change those lists in place
     * rather than replacing them.
     */
    fun initRecy(){
        todoListAdp = TodoListAdp(todoListData)
        rootView.findViewById<RecyclerView>(R.id.todoList).adapter = todoListAdp
        rootView.findViewById<RecyclerView>(R.id.todoList).layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false)
        workspaceSerListAdp = WorkspaceSerListAdp(serListDatas)
        rootView.findViewById<RecyclerView>(R.id.serList).adapter = workspaceSerListAdp
        rootView.findViewById<RecyclerView>(R.id.serList).layoutManager = LinearLayoutManager(context)
        teamlistAdp = TeamlistAdp(teamListDatas)
        rootView.findViewById<RecyclerView>(R.id.teamList).adapter = teamlistAdp
        rootView.findViewById<RecyclerView>(R.id.teamList).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        addOtherView()
    }

    fun addOtherView(){
        foot = rootView.findViewById(R.id.loMore)
    }

    override fun setListener() {
        val btStatistics : TextView = rootView.findViewById(R.id.btStatistics)
        btStatistics.setDelayClickListener{
            val it = getMyIntent(context, ServiceStatisticsAty::class.java)
            startActivity(it)
        }
        rootView.findViewById<TextView>(R.id.btAll).setOnClickListener(AllClickListener())
        todoListAdp.setOnItemClickListener(TodoItemClickListener())
        val spView : SpringView = rootView.findViewById(R.id.spView)
        // A refresh collapses the to-do paging and reloads everything; load-more is left empty, so
        // the list only grows through the footer.
        spView.setListener(object : SpringView.OnFreshListener{
            override fun onRefresh() {
                todoPage = 1
                logicStart()
            }

            override fun onLoadmore() {
            }
        })
        rootView.findViewById<TextView>(R.id.btTeamManager).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               var it = Intent(context,ShareSetAty::class.java)
               startActivity(it)
            }
        })
        // Modules with openFlag false ignore taps, while a null flag still proceeds.
        // NETWORK_INQUIRY opens DiagnosisListAty, FOLLOW_UP_PRESCRIPTION opens
        // RePrescriptionListAty, and any other or null code opens ServeTabAty.
        workspaceSerListAdp.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if(serListDatas[position].openFlag == false){
                    return
                }
                var code = serListDatas[position].businessServiceCode
                if (code == null ||  !code!!.equals(WorkRoomFunctionEnum.NETWORK_INQUIRY.code)){
                    if (code == null || !code!!.equals(WorkRoomFunctionEnum.FOLLOW_UP_PRESCRIPTION.code)){
                        var it = Intent(context,ServeTabAty::class.java)
                        // Matches the enum constant's name against businessService, then passes
                        // that constant's code; with no match, ServeTabAty starts without a "type"
                        // extra.
                        val fn = WorkRoomFunctionEnum.values().firstOrNull { e -> e.name == serListDatas[position].businessService }
                        if (fn != null) it.putExtra("type", fn.code)
                        context?.startActivity(it)
                    }else {
                        var it = Intent(context,RePrescriptionListAty::class.java)
                        context?.startActivity(it)
                    }

                }else{
                    var it = Intent(context,DiagnosisListAty::class.java)
                    context?.startActivity(it)
                }
            }
        })
    }

    /**
     * Rebuilds all three sections from one response. It resets paging to the collapsed view, picks
     * the team layout, refills the backing lists, notifies all adapters, and shows incompleteCount
     * (0 when absent) as the to-do count rather than the list size.
     */
    override fun setData(workRoomBean: WorkRoomBean) {
        todoListAdp.removeAllFooterView()
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        //待办
        todoPage = 1
        todoAllDatas.clear()
        workRoomBean.doctorShowTodoDTO?.doctorTodos?.let {
            todoAllDatas.addAll(it)
        }
        // A fresh empty view is inflated on each call and replaces the old one; a null inflate
        // result ends in a NullPointerException.
        val  v = context!!.inflate(R.layout.workspace_notodo)
        if (v == null){
            throw  NullPointerException()
        }
        todoEptView = v
        todoListAdp.setEmptyView(todoEptView)
        // The footer appears only when there are more than the two to-dos shown collapsed; with 3
        // items it is visible, and with 2 it is hidden.
        if(todoAllDatas.size > 2){
            foot?.visibility = View.VISIBLE
        }else{
            foot?.visibility = View.GONE
        }
        // Rebinding the expand action here replaces the fold listener that doDatas may have set
        // during an earlier expansion.
        foot?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                doDatas()
            }
        })
        todoListData.clear()
        val temp = ArrayList<DoctorTodo>()
        // Copies at most the first two items; for five to-dos, indexes 0 and 1 are shown and 2 to
        // 4 wait for the footer.
        todoAllDatas.forEachIndexed { index, doctorTodo ->
            if (index < 2){
                temp.add(doctorTodo)
            }
        }
        todoListData.addAll(temp)

        // The footer label says there is nothing more when two or fewer items exist; otherwise it
        // resets the arrow to 0° and offers to show more.
        if (todoAllDatas.size <= 2){
            foot?.findViewById<ImageView>(R.id.tagIcon)?.visibility = View.GONE
            foot?.findViewById<TextView>(R.id.btMore)?.text = "没有更多了"
        } else {
            foot?.findViewById<ImageView>(R.id.tagIcon)?.visibility = View.VISIBLE
            foot?.findViewById<ImageView>(R.id.tagIcon)?.rotation = (0f)
            foot?.findViewById<TextView>(R.id.btMore)?.text = "查看更多待办"
        }
        //我的团队
        var type = 1
        // Chooses the team layout. Type 2 is a leader without members, 3 is a leader with members,
        // and 4 is a non-leader with members. Type 1 is a non-leader without members, and it stays
        // the default when doctorTeam or leaderFlag is null, because none of the four checks
        // matches then.
        if (workRoomBean.doctorTeam?.leaderFlag == true && workRoomBean.doctorTeam?.teamMemberList.isNullOrEmpty()){
            type = 2
        }
        if (workRoomBean.doctorTeam?.leaderFlag == true && !workRoomBean.doctorTeam?.teamMemberList.isNullOrEmpty()){
            type = 3
        }
        if (workRoomBean.doctorTeam?.leaderFlag == false && workRoomBean.doctorTeam?.teamMemberList.isNullOrEmpty()){
            type = 1
        }
        if (workRoomBean.doctorTeam?.leaderFlag == false && !workRoomBean.doctorTeam?.teamMemberList.isNullOrEmpty()){
            type = 4
        }
        // Type 1 shows the no-member empty view and hides the team manager button.
        if (type == 1){
            val v = context!!.inflate(R.layout.team_nomember)
            if (v == null){
                throw  NullPointerException()
            }
            teamEptView = v
            teamlistAdp.setEmptyView(teamEptView)
            rootView.findViewById<TextView>(R.id.btTeamManager).visibility = (View.GONE)
        }
        // Type 2 shows an invite prompt as the empty view; its button passes the team id, or ""
        // when absent, to InviteDocAty.
        if (type == 2){
            val v = context!!.inflate(R.layout.team_notfuction)
            if (v == null){
                throw  NullPointerException()
            }
            teamEptView = v
            teamlistAdp.setEmptyView(teamEptView)
            rootView.findViewById<TextView>(R.id.btTeamManager).visibility = (View.VISIBLE)
            teamEptView.findViewById<TextView>(R.id.btInvite).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    var it = Intent(context,InviteDocAty::class.java)
                    // Reads workRoomBean captured by this listener, so the id comes from the
                    // response that built this view.
                    var teamId = workRoomBean.doctorTeam?.teamId?:""
                    it.putExtra("teamId",teamId)
                    startActivity(it)
                }
            })
        }
        // The member click reads teamListDatas when tapped, so it follows the list refilled
        // further down.
        if (type == 3){
            rootView.findViewById<TextView>(R.id.btTeamManager).visibility = (View.VISIBLE)
            teamlistAdp.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    var it = Intent(context,MemberDetailAty::class.java)
                    it.putExtra("doctorId",teamListDatas.get(position).memberDoctorId)
                    it.putExtra("teamId",teamListDatas.get(position).teamId)
                    startActivity(it)
                }
            })
        }
        // An empty listener replaces any member-detail listener left from an earlier type 3
        // response, so members are not clickable.
        if (type == 4){
            rootView.findViewById<TextView>(R.id.btTeamManager).visibility = (View.GONE)
            teamlistAdp.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                }
            })
        }
        //服务
        serListDatas.clear()
        workRoomBean.businessModules?.let {
            serListDatas.addAll(it)
        }
        teamListDatas.clear()
        workRoomBean.doctorTeam?.teamMemberList?.let {
            teamListDatas.addAll(it)
        }
        // Adapters are notified only after all three backing lists are refilled, so each list
        // changes on screen once per response.
        todoListAdp.notifyDataSetChanged()
        workspaceSerListAdp.notifyDataSetChanged()
        teamlistAdp.notifyDataSetChanged()
        //统计
        rootView.findViewById<TextView>(R.id.toDoNum).text = (workRoomBean.doctorShowTodoDTO?.incompleteCount?:0).toString()

    }

    fun doDatas(){
        todoPage ++
        todoListData.clear()
        val temp = ArrayList<DoctorTodo>()
        todoAllDatas.forEachIndexed { index, doctorTodo ->
            if (index< todoPage * todoPageSize){
                temp.add(doctorTodo)
            }
        }
        todoListData.addAll(temp)
        todoListAdp.notifyDataSetChanged()
        // Once the slice covers every item, the footer turns into a fold control with the arrow at
        // 180° and the label "收起".
        if (todoPage * todoPageSize >= todoAllDatas.size){
            foot?.findViewById<ImageView>(R.id.tagIcon)?.rotation = (180f)
            foot?.findViewById<ImageView>(R.id.tagIcon)?.visibility = View.VISIBLE
            foot?.findViewById<TextView>(R.id.btMore)?.text = "收起"
            foot?.setOnClickListener(FoldClickListener())
        }
    }

    inner class FoldClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            todoPage = 1
            todoListData.clear()
            val temp = ArrayList<DoctorTodo>()
            todoAllDatas.forEachIndexed { index, doctorTodo ->
                if (index < 2){
                    temp.add(doctorTodo)
                }
            }
            todoListData.addAll(temp)
            todoListAdp.notifyDataSetChanged()
            foot?.findViewById<ImageView>(R.id.tagIcon)?.rotation = (180f)
            foot?.findViewById<ImageView>(R.id.tagIcon)?.rotation = (0f)
            foot?.findViewById<TextView>(R.id.btMore)?.text = "查看更多待办"
            foot?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    doDatas()
                }
            })
        }

    }

    /**
     * Every code stops the refresh animation. For 403, 45015 and 45016 the count is zeroed, the
     * service and manager sections are hidden, and a status view becomes the to-do empty view.
     * Code 200 shows those sections again, and other codes change nothing else.
     */
    override fun setResp(code: Int) {
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        // The not-logged-in case also clears the visible to-dos, so the empty view shows; login
        // starts with ACTIVITY_REFRESH, so a RESULT_OK return reloads through onActivityResult.
        if (code == 403){
            rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
            rootView.findViewById<TextView>(R.id.toDoNum).text = "0"
            val  v = context?.let { it.inflate(R.layout.workspace_notlogin) }
            if (v == null){
                throw  NullPointerException()
            }
            todoEptView = v
            todoListData.clear()
            todoListAdp.setEmptyView(todoEptView)
            todoListAdp.notifyDataSetChanged()
            rootView.findViewById<RelativeLayout>(R.id.loServe).visibility = View.GONE
            rootView.findViewById<RelativeLayout>(R.id.loManager).visibility = View.GONE
            todoEptView.findViewById<TextView>(R.id.btn).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    var it = Intent(context,LoginAty::class.java)
                    startActivityForResult(it, Constant.ACTIVITY_REFRESH)
                }
            })
        }
        if (code == 45015){
            rootView.findViewById<TextView>(R.id.toDoNum).text = "0"
            val  v = context?.let { it.inflate(R.layout.workspace_wait) }
            if (v == null){
                throw  NullPointerException()
            }
            todoEptView = v
            todoListAdp.setEmptyView(todoEptView)
            rootView.findViewById<RelativeLayout>(R.id.loServe).visibility = View.GONE
            rootView.findViewById<RelativeLayout>(R.id.loManager).visibility = View.GONE
        }
        if (code == 45016){
            rootView.findViewById<TextView>(R.id.toDoNum).text = "0"
            val  v = context?.let { it.inflate(R.layout.workspace_refuse) }
            if (v == null){
                throw  NullPointerException()
            }
            todoEptView = v
            todoListAdp.setEmptyView(todoEptView)
            rootView.findViewById<RelativeLayout>(R.id.loServe).visibility = View.GONE
            rootView.findViewById<RelativeLayout>(R.id.loManager).visibility = View.GONE
            // The refused view's button opens FillInfoAty for a result, so a RESULT_OK return
            // triggers a reload.
            todoEptView.findViewById<TextView>(R.id.btn).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    var it = Intent(context,FillInfoAty::class.java)
                    startActivityForResult(it, Constant.ACTIVITY_REFRESH)
                }
            })
        }
        if (code == 200){
            rootView.findViewById<RelativeLayout>(R.id.loServe).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.loManager).visibility = View.VISIBLE
        }
    }

    /**
     * Opens ServeTabAty without a "type" extra and for a result, so coming back with RESULT_OK
     * reloads the workspace.
     */
    inner class AllClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            var it = Intent(context,ServeTabAty::class.java)
            startActivityForResult(it, Constant.ACTIVITY_REFRESH)
        }

    }

    /**
     * Reports the item as read through the presenter, using "" when it has no id, then opens the
     * popup with the whole visible slice and the tapped position.
     */
    inner class TodoItemClickListener : OnItemClickListener{
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            presenter?.readTodo(todoListData[position].doctorTodoId ?: "")
            AlltodoPop.openTodo(context!!, todoListData, position)
        }
    }


    /**
     * Empties the visible slice before reloading, so items that were cleared do not stay on screen
     * while the new data loads.
     */
    override fun clearSucess() {
        todoListData.clear()
        logicStart()
    }
    /**
     * Reloads only for a RESULT_OK return to a request made with Constant.ACTIVITY_REFRESH; every
     * other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK){
            return
        }else{
            if (requestCode == Constant.ACTIVITY_REFRESH){
                logicStart()
            }
        }
    }

}
