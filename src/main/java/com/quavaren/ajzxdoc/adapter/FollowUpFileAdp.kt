/*
 * Binds a list of follow-up record blocks of many kinds into a RecyclerView, with each kind tied
 * to the layout registered in init. convert binds the two photo grids first, then fills the block
 * by its type. For some types it also wires date pickers, content dialogs, nested child-row lists,
 * or an add button that inserts a new numbered block into datas and redraws the whole list. When
 * type is 2, traverseViewGroup makes the filled row read-only, and setHead runs last to set the
 * header, add and remove controls from checkType. Several blocks write edits back into their
 * FollowUpBean (dates, docName, childDatas), so the beans in datas are state shared with whoever
 * owns the list.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.DoubleRiskDetailAty
import com.quavaren.ajzxdoc.customview.DecimalDigitsInputFilter
import com.quavaren.ajzxdoc.customview.DialogContent
import com.quavaren.ajzxdoc.customview.FullyGridLayoutManager
import com.quavaren.ajzxdoc.ktbean.FollowUpBean
import com.quavaren.ajzxdoc.ktbean.JgChildBean
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.StringUtils
import java.util.Calendar

/**
 * The add buttons insert into datas and then call notifyDataSetChanged, so rows follow this list.
 * A type of 2 switches rows to read-only display, any value other than 1 enables the content
 * dialogs, and a null type is passed to the child adapters as 1 through type?:1.
 */
class FollowUpFileAdp(private val datas: ArrayList<FollowUpBean>, private var type: Int? = 1) : BaseMultiItemQuickAdapter<FollowUpBean, BaseViewHolder>(datas) {
    var deleteCallBack: ((Int) -> Unit)? = null
    var isOk = false
    var isPreCommit = false
    /**
     * Selects the branch in setHead: values 1 to 4 are handled, and any other value leaves the
     * header controls as the layout and earlier binding left them.
     */
    var checkType = 1
    /**
     * All has no layout registered in init. SH and ELE share the value 7, so a branch naming
     * either one matches both. Each lowercase alias returns the same value as its capitalized
     * twin; the JvmName renames are needed because both properties would otherwise compile to the
     * same getter name.
     */
    companion object {
         val All = 999
         val Basic = 1
         val Surgery = 2
         val surgery @JvmName("surgeryAlias") get() = Surgery
         val Gene = 3
         val gene @JvmName("geneAlias") get() = Gene
         val TNM = 4
         val JG = 5
         val Bone = 6
         val bone @JvmName("boneAlias") get() = Bone
         val SH = 7
         val ELE = 7
         val Sugar = 8
         val sugar @JvmName("sugarAlias") get() = Sugar
         val Fat = 9
         val fat @JvmName("fatAlias") get() = Fat
         val BoneB = 10
         val boneB @JvmName("boneBAlias") get() = BoneB
         val Tumer = 11
         val tumer @JvmName("tumerAlias") get() = Tumer
         val CC = 12
         val I131 = 13
         val i131 @JvmName("i131Alias") get() = I131
         val Take = 14
         val take @JvmName("takeAlias") get() = Take
         val Other = 15
         val DoubleRisk = 16

    }

    /**
     * ELE, Sugar, Fat, BoneB and Tumer share one layout and are all bound through dealSh,
     * differing only in the title prefix set in convert.
     */
    init {
        addItemType(Basic, R.layout.follow_file_basic)
        addItemType(Surgery, R.layout.follow_file_surgery)
        addItemType(Bone, R.layout.follow_file_bone)
        addItemType(Gene, R.layout.follow_file_gene)
        addItemType(TNM, R.layout.follow_file_tnm)
        addItemType(JG, R.layout.follow_file_jg)
        addItemType(ELE, R.layout.follow_file_ele)
        addItemType(Sugar, R.layout.follow_file_ele)
        addItemType(Fat, R.layout.follow_file_ele)
        addItemType(BoneB, R.layout.follow_file_ele)
        addItemType(Tumer, R.layout.follow_file_ele)
        addItemType(CC, R.layout.follow_file_cc)
        addItemType(I131, R.layout.follow_file_i131)
        addItemType(Take, R.layout.follow_file_medi)
        addItemType(Other, R.layout.follow_file_other)
        addItemType(DoubleRisk, R.layout.follow_file_double2)

    }
    private val hosName =ArrayList<String>()
    override fun convert(helper: BaseViewHolder, item: FollowUpBean) {
        var photoList = helper?.getView<RecyclerView>(R.id.photoList)
        var photoList2 = helper?.getView<RecyclerView>(R.id.photoList2)

        // The grid has four columns. A non-empty list always shows the grid's parent, an empty
        // list hides it only when type is 2, and an empty list with any other type leaves the
        // parent's visibility as it was.
        photoList?.apply {
            adapter = AddSummaryPhotoAdp(item?.photos!!,false,type==2)
            layoutManager = FullyGridLayoutManager(context, 4)
            if (item?.photos.isNullOrEmpty()) {
                if (type==2) {
                    (parent as ViewGroup).visibility=View.GONE
                }
            } else {
                (parent as ViewGroup).visibility=View.VISIBLE
            }
        }
        photoList2?.apply {
            adapter = AddSummaryPhotoAdp(item?.photos2!!,false,type==2)
            layoutManager = FullyGridLayoutManager(context, 4)
            if (item?.photos2.isNullOrEmpty()) {
                if (type==2) {
                    (parent as ViewGroup).visibility=View.GONE
                }
            } else {
                (parent as ViewGroup).visibility=View.VISIBLE
            }
        }
        // Numbered blocks show jgNum+1, so a null or 0 jgNum gives a2r(1) and a jgNum of 2 gives
        // a2r(3).
        when (item?.type) {
            ELE -> {
              var position= item?.jgNum?:0
                helper?.setText(R.id.tvTitle,"电解质"+StringUtils.a2r(position+1))
                dealSh(item,helper)
            }
            Sugar -> {
                var position= item?.jgNum?:0
                helper?.setText(R.id.tvTitle,"血糖"+StringUtils.a2r(position+1))
                dealSh(item,helper)
            }
            Fat -> {
                var position= item?.jgNum?:0
                helper?.setText(R.id.tvTitle,"血脂"+StringUtils.a2r(position+1))
                dealSh(item,helper)
            }
            BoneB -> {
                var position= item?.jgNum?:0
                helper?.setText(R.id.tvTitle,"骨代谢"+StringUtils.a2r(position+1))
                dealSh(item,helper)
            }
            Tumer -> {
                var position= item?.jgNum?:0
                helper?.setText(R.id.tvTitle,"肿瘤标志物"+StringUtils.a2r(position+1))
                dealSh(item,helper)
            }
            Bone -> {
                helper?.setText(R.id.tvData,item?.sDay?:"")
                val btDay = helper.getView<View>(R.id.btExamDay)
                // The picker opens on today's date. OnDateSetListener reports a zero-based month,
                // hence month+1; month index 2 and day 5 format through %02d as "-03-05". The
                // result is stored in item.sDay and shown in tvData.
                btDay.setDelayClickListener {
                    val calendar = Calendar.getInstance()
                    DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                        item?.sDay = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                        helper.setText(R.id.tvData, item?.sDay)
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                }
                val etT = helper.getView<EditText>(R.id.etBoneT)
                val etZ = helper.getView<EditText>(R.id.etBoneZ)
                etT.setText(item?.boneT?:"")
                // Assigning filters replaces any filters the layout set with this single
                // DecimalDigitsInputFilter.
                etT.filters=Array<InputFilter?>(1) { DecimalDigitsInputFilter(2, 1000.0) }
                etZ.setText(item?.boneZ?:"")
                etZ.filters=Array<InputFilter?>(1) { DecimalDigitsInputFilter(2, 1000.0) }
            }
            Basic -> {
                val etName = helper.getView<EditText>(R.id.etName)
                val etHeight = helper.getView<EditText>(R.id.etHeight)
                val eSage = helper.getView<TextView>(R.id.tvAge)
                // The length filter is set before setText, and setText runs text through the
                // filters, so a stored name longer than 10 characters is shown cut to 10.
                etName.filters =Array<InputFilter?>(1) { InputFilter.LengthFilter(10) }
                etName.setText(item?.name?:"")
                etHeight.filters =Array<InputFilter?>(1) { DecimalDigitsInputFilter(1, 200.0) }

                helper?.setText(R.id.tvSex,item?.sex)
                etHeight.setText(item?.weight?:"")
                eSage.setText(item?.age?:"")
                helper?.setText(R.id.tvBirth,item?.birth?:"")
            }
            Surgery -> {
                var position= item?.jgNum?:0
                helper?.setText(R.id.tvTitle,"手术信息"+StringUtils.a2r(position+1))
                val faultDocName = helper.getView<EditText>(R.id.etDocName)

                faultDocName.setText(item?.docName)
                helper?.setText(R.id.tvHosName,item?.hosName)
                helper?.setText(R.id.tvSDay,item?.sDay)
                // docName is written back, trimmed, only when the field loses focus, so text typed
                // without a later focus change is not stored in the item.
                faultDocName?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) item?.docName = faultDocName.text.toString().trim()
                }
                val typeBtn = helper.getView<View>(R.id.btType)
                val typeTv = helper.getView<TextView>(R.id.tv_tap)
                val etLIN = helper.getView<EditText>(R.id.linbNum)
                helper?.setText(R.id.tvIsJr, item?.isJinRan)
                etLIN.setText(item?.linBNum?:"")
                etLIN.filters =Array<InputFilter?>(1) { DecimalDigitsInputFilter(0, 200.0) }
                helper?.setText(R.id.tvSWay, item?.sWay?:"")
                typeTv.text = item?.value
                // A tap on the text is forwarded to the button, so both share one handler, which
                // opens the dialog only when type is not 1.
                typeTv.setDelayClickListener { typeBtn.performClick() }
                typeBtn.setDelayClickListener {
                    if (type != 1) {
                        DialogContent(context, item?.value?:"", "组织学类型").show()
                    }
                }
            }
            Gene -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The child adapter gets a new list holding the same JgChildBean objects, so rows
                // added or removed there leave item.childDatas unchanged, while field edits on the
                // objects show through both.
                val list = ArrayList<JgChildBean>()
                item?.childDatas?.let { list.addAll(it) }
                recyclerView.adapter = GeneChildAdp(list,type)
                helper?.setText(R.id.tvData,item?.sDay?:"")
                val btExamDay = helper.getView<View>(R.id.btExamDay)
                btExamDay.setDelayClickListener {
                    val calendar = Calendar.getInstance()
                    DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                        item?.sDay = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                        helper.setText(R.id.tvData, item?.sDay)
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                }
            }
            TNM -> {
                helper?.setText(R.id.et1,item?.T?:"")
                helper?.setText(R.id.et2,item?.N?:"")
                helper?.setText(R.id.et3,item?.M?:"")
            }
            JG -> {
                var position= item?.jgNum?:0
                helper?.setText(R.id.tvTitle,"甲功检查"+StringUtils.a2r(position+1))
                // The new block is numbered by counting existing JG copies and inserted right
                // after the last JG item. With [Basic, JG, JG copy], the count is 1, so jgNum
                // becomes 2 and the bean goes to index 3. No childDatas are copied into it here.
                helper?.getView<View>(R.id.btAddItem)?.setDelayClickListener {

                    var bean = FollowUpBean(JG)
                    bean.isJgChild=true
                    bean.jgNum=datas.count {
                        it.type ==JG&&it.isJgChild==true
                    }+1
                    datas.add(datas.indexOfLast { item?.type == it.type }+1,bean)
                    notifyDataSetChanged() }
                // Only a null list is replaced here, so the item always holds a list after
                // binding; an existing empty list is kept.
                if (item?.childDatas==null){
                    item?.childDatas=ArrayList()
                }
                val recyclerView = helper.getView<RecyclerView>(R.id.childList)
                val list = ArrayList<JgChildBean>()
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                item?.childDatas?.let { list.addAll(it) }
                recyclerView.adapter = FollowUpChildAdp(list,type?:1)
                helper?.setText(R.id.tvData,item?.sDay?:"")

            }
            CC -> {
                helper?.setText(R.id.tvData,item?.sDay)
                helper?.setText(R.id.tvContent,item?.value?:"")
                val hos = helper.getView<View>(R.id.btContent)

                // The button and the content text open the same dialog with item.value, and only
                // when type is not 1.
                hos.setDelayClickListener {
                    if (type != 1) {
                        DialogContent(context, item?.value?:"", "彩超结论").show()
                    }
                }
                val tvCc = helper.getView<View>(R.id.tvContent)
                tvCc.setDelayClickListener {
                    if (type != 1) {
                        DialogContent(context, item?.value?:"", "彩超结论").show()
                    }
                }
            }
            I131 -> {
                helper?.setText(R.id.tvIsI131,item?.isI131?:"")
                val i131Num = helper.getView<EditText>(R.id.etI131Num)
                i131Num.setText(item?.i131Num?:"")
            }
            Take -> {
                // The calcium dose row shows only when a child named 钙剂 exists.
                val isW = item?.childDatas?.filter { it.name == "钙剂" }
                if (!isW.isNullOrEmpty()){
                    helper?.setGone(R.id.tvDuIs,false)
                    helper?.setGone(R.id.btDuIs, false)
                }else{
                    helper?.setGone(R.id.tvDuIs,true)
                    helper?.setGone(R.id.btDuIs, true)
                }
                // Same rule as the calcium row: the vitamin D row shows only when a child named
                // 维生素D制剂 exists.
                val vd = item?.childDatas?.filter { it.name == "维生素D制剂" }
                if (!vd.isNullOrEmpty()){
                    helper?.setGone(R.id.tvVdIs,false)
                    helper?.setGone(R.id.btVd, false)
                }else{
                    helper?.setGone(R.id.tvVdIs,true)
                    helper?.setGone(R.id.btVd, true)
                }



                helper?.setText(R.id.tvData,item?.sDay)
                helper?.setText(R.id.tvIsLeft,item?.isLeft?:"")
                helper?.setText(R.id.tvZlName,item?.medName?:"")
                helper?.setText(R.id.tvCase,item?.isSame?:"")
                // btCase is hidden when isSame is null. Its dialog, like the two dose dialogs
                // below, opens regardless of type.
                val btCase = helper?.getView<View>(R.id.btCase)
                helper?.setGone(R.id.btCase,item?.isSame==null)
                btCase?.setDelayClickListener {
                    DialogContent(context, item?.value?:"", "服药情况").show()
                }
                val btDis = helper?.getView<View>(R.id.btDuIs)
                btDis?.setDelayClickListener {
                    DialogContent(context, item?.cDose?:"", "服药频率").show()
                }
                helper?.getView<View>(R.id.btVd)?.setDelayClickListener {
                    DialogContent(context, item?.vtDose?:"", "服药频率").show()
                }
                helper?.setText(R.id.tvDo,item?.value)
                helper?.setText(R.id.tvDisName,item?.cName?:"")
                helper?.setText(R.id.tvDu1,item?.cDose)
                helper?.setText(R.id.tvVdName,item?.vtName?:"")
                helper?.setText(R.id.tvVd,item?.vtDose)
                // The "must" tags drive traverseViewGroup, which locks EditTexts carrying that tag
                // in read-only mode. The else branch clears them because RecyclerView reuses row
                // views, and a tag left from an earlier item would otherwise carry over.
                when(item?.isLeft) {
                    "是" -> {
                        helper?.setGone(R.id.loIsLeft, false)
                        helper?.getView<View>(R.id.tvData)?.tag = "must"
                        helper?.getView<View>(R.id.tvZlName)?.tag = "must"
                        helper?.getView<View>(R.id.tvCase)?.tag = "must"
                        helper?.getView<View>(R.id.tvDo)?.tag = "must"
                        // The take-status block is hidden only when isFollow is exactly true;
                        // false or null shows it.
                        when {
                            item?.isFollow ==true -> {
                                helper?.setGone(R.id.loTakeStatus, true)
                            }
                            else -> {
                                helper?.setGone(R.id.loTakeStatus, false)
                            }
                        }
                    }
                    else -> {
                        helper?.setGone(R.id.loIsLeft, true)
                        helper?.getView<View>(R.id.tvData)?.tag = ""
                        helper?.getView<View>(R.id.tvZlName)?.tag = ""
                        helper?.getView<View>(R.id.tvCase)?.tag = ""
                        helper?.getView<View>(R.id.tvDo)?.tag = ""
                    }

                }
                // The other-medicine block follows the same isFollow rule: hidden only when
                // isFollow is true.
                if (item?.isFollow ==true){
                    helper?.setGone(R.id.loOhterMedi, true)
                }else{
                    helper?.setGone(R.id.loOhterMedi, false)

                }

            }
            DoubleRisk->{
                val btRisk = helper.getView<TextView>(R.id.tvRisk)
                val side = helper.getView<TextView>(R.id.tvSide)

                // The first two level strings each map to their own colour, and any other value,
                // including null, gets the third. The text is set below, with null shown as empty.
                btRisk.setTextColor(Color.parseColor(
                    when(item?.reLevel){
                        "低危"->"#20cfa2"
                        "中危"->"#FF9C06"
                        else->"#FE5F0F"
                    }))
                side.setTextColor(Color.parseColor(
                    when(item?.sideLeavel){
                        "低危"->"#20cfa2"
                        "中危"->"#FF9C06"
                        else->"#FE5F0F"
                    }))
                helper?.setText(R.id.tvRisk, item?.reLevel?:"")
                helper?.setText(R.id.tvSide, item?.sideLeavel?:"")
                helper?.setText(R.id.tvTime,"评估时间:"+(item?.judgeTime?:""))

                // The detail screen receives dbId under the extra key "dbid".
                helper?.getView<View>(R.id.btToDetail)?.setDelayClickListener {
                    val intent = Intent(context, DoubleRiskDetailAty::class.java)
                    intent.putExtra("dbid", item?.dbId)
                    context.startActivity(intent)
                }
            }

            else -> {

            }
        }
        // This runs after all the binding above, so the empty click listeners it installs are set
        // after the listeners wired for this row.
        if (type==2){
            traverseViewGroup(helper.itemView as ViewGroup)
        }
        // setHead runs last, so its visibility settings override earlier ones on the same views.
        // In checkType 4 its title also replaces the type title set above.
        setHead(item,helper)
    }

    /**
     * Whatever checkType chooses, a type of 2 hides the header at the end.
     */
    private fun setHead(item: FollowUpBean?, helper: BaseViewHolder) {
        // checkType decides which header, add and remove controls are shown
        when(checkType){
           1->{
               when(item?.type){
                   // The numbered block types show the header, and the remove button appears only
                   // on inserted copies: isJgChild true shows it, while false or null hides it.
                   JG,SH,Surgery,ELE,BoneB,Sugar,Fat,Tumer->{
                       helper?.getView<View>(R.id.itemHeadLo)?.visibility=View.VISIBLE
                       when(item?.isJgChild){
                           true->{
                               helper?.getView<View>(R.id.btRemove)?.visibility=View.VISIBLE
                           }
                           else->{
                               helper?.getView<View>(R.id.btRemove)?.visibility=View.GONE
                           }
                       }
                   }else->{
                       helper?.getView<View>(R.id.btRemove)?.visibility=View.GONE
                       helper?.getView<View>(R.id.itemHeadLo)?.visibility=View.GONE
                   }
               }

               helper?.getView<View>(R.id.btAddItem)?.visibility=View.GONE



           }
           2->{
               helper?.getView<View>(R.id.itemHeadLo)?.visibility=View.VISIBLE
               helper?.getView<View>(R.id.btAddItem)?.visibility=View.VISIBLE
               when(item?.type){
                   // Basic and Take are never removable. Other types show remove only when isMust
                   // is exactly false, so a null isMust hides it.
                   Basic, Take -> {
                       helper?.getView<View>(R.id.btRemove)?.visibility=View.GONE
                   }

                   else->{
                       if (item?.isMust==false){
                           helper?.getView<View>(R.id.btRemove)?.visibility=View.VISIBLE
                       }else{
                           helper?.getView<View>(R.id.btRemove)?.visibility=View.GONE
                       }
                   }
               }
           }
           3->{
               helper?.getView<View>(R.id.btRemove)?.visibility=View.GONE
               // Because SH equals ELE, electrolyte blocks and JG blocks keep the header here.
               when(item?.type){
                   JG,SH->{
                       helper?.getView<View>(R.id.itemHeadLo)?.visibility=View.VISIBLE
                   }else->{
                       helper?.getView<View>(R.id.itemHeadLo)?.visibility=View.GONE
                   }
               }
               helper?.getView<View>(R.id.btAddItem)?.visibility=View.GONE
           }

            // The add button's visibility is not touched in this branch, so it stays as the layout
            // or the previous bind left it.
            4->{
                helper?.setText(R.id.tvTitle,"添加日期："+(item?.createTime?:""))
                helper?.getView<View>(R.id.btRemove)?.visibility=View.GONE
                helper?.getView<View>(R.id.itemHeadLo)?.visibility=View.VISIBLE
            }
        }
        if (type==2){
            helper?.getView<View>(R.id.itemHeadLo)?.visibility=View.GONE
        }

    }
    /**
     * Shared binder for ELE, Sugar, Fat, BoneB and Tumer. It sets the date picker, the child-row
     * list and the add button, which clones the block.
     */
    private fun dealSh(item:FollowUpBean?,helper: BaseViewHolder){
        helper?.setText(R.id.tvData,item?.sDay?:"")
        val btExamDay = helper.getView<View>(R.id.btExamDay)
        btExamDay.setDelayClickListener {
            val calendar = Calendar.getInstance()
            DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                item?.sDay = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                helper.setText(R.id.tvData, item?.sDay)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        // Both null and empty lists are swapped for a new list before the child adapter copies
        // from it.
        if (item?.childDatas.isNullOrEmpty()){
            item?.childDatas=ArrayList()
        }
        val recyclerView = helper.getView<RecyclerView>(R.id.childList)
        val list = ArrayList<JgChildBean>()
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        item?.childDatas?.let { list.addAll(it) }
        recyclerView.adapter = FollowUpChildAdp(list,type?:1)

        helper?.setText(R.id.tvData,item?.sDay?:"")
      // The clone gets a fresh JgChildBean for each child, built from the same eight fields, so it
      // starts with the same set of rows. If the new bean's childDatas is null, the safe call adds
      // nothing. For [ELE, ELE copy, Sugar], cloning from an ELE item inserts at index 2, right
      // before Sugar.
      helper?.getView<View>(R.id.btAddItem)?.setDelayClickListener {
          var bean = FollowUpBean(item?.type!!)
          bean.isJgChild=true
          item.childDatas?.forEach { b->
              bean.childDatas?.add(JgChildBean(b.name,b.contentS,b.type,b.subName,b.code,b.jgType,b.isMust,b.units))
          }
          // This counts child blocks of this item's type, so each copy is numbered within its own
          // type.
          bean.jgNum=datas.count {
              it.type ==item.type&&it.isJgChild==true
          }+1
          datas.add(datas.indexOfLast { item?.type == it.type }+1,bean)
          notifyDataSetChanged() }

    }


    // Puts the item views into read-only mode and returns the number of leaf views
    fun traverseViewGroup(view: View?): Int {
        if (view == null)
            return 0
        var count = 0
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                var child = view.getChildAt(i)
                // Any view with the first tag, or an EditText tagged "must", is locked: EditTexts
                // are disabled and made unfocusable, and other views are hidden. A non-EditText
                // tagged "must" is left visible.
                if (child.tag=="fuck"||(child.tag=="must"&&child is EditText)){
                    if (child is EditText){
                        child.isEnabled = false
                        child.isFocusable = false
                        child.isFocusableInTouchMode = false
                    }else{
                        child.visibility=View.GONE
                    }
                }
                // TextViews tagged "right" lose all compound drawables.
                if (child.tag=="right"&&child is TextView) {
                    child.setCompoundDrawables(null, null, null, null)}

                // Only children tagged "interupt" keep the click listener wired during binding.
                if (child.tag!="interupt") {
                    // no-op listener swallows clicks
                    child.setDelayClickListener { }
                }
                // Android shows a hint only while the text is empty, so only unfilled fields
                // display this placeholder.
                if (child is EditText) {
                    child?.hint = "未填写"
                }
                if (child is TextView) {
                    child?.hint = "未填写"
                }

                // A LinearLayout holding two TextViews and a FrameLayout with one ImageView
                // returns 3: two leaves directly, plus one from the recursive call.
                count += if (child is ViewGroup) traverseViewGroup(view.getChildAt(i)) else 1
            }

        } else {
            // A non-group root counts as one view, and a null view returns 0 above.
            count = 1
        }
        return count
    }
}
