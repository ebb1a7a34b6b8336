/*
 * Shows a follow-up plan as a list in which each entry's itemType picks a layout, and convert
 * binds that entry's fields to the views of that layout. Taps write changes straight back into the
 * shared data entries: check flags, child rows and the plan day. After a change the code calls
 * notifyDataSetChanged, which rebinds every row from that data. The date header opens a date-only
 * picker limited to a window that starts the day after the adapter was built.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.AddContentAty
import com.quavaren.ajzxdoc.customview.FullLinearLayout
import com.quavaren.ajzxdoc.ktbean.FollowPlansBean
import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.TimeUtil
import java.util.Calendar
import java.util.Date

class ComfirmRemoteAdp(private val datas: ArrayList<FollowPlansBean.Data>) :
    BaseMultiItemQuickAdapter<FollowPlansBean.Data, BaseViewHolder>(datas) {
    /**
     * Filled with 24 strings, "1" through "24", once when the adapter is built.
     */
    private var times = ArrayList<String>()

    init {
        for (i in 1..24) {
            times.add("$i")
        }
        // Each itemType value an entry reports maps to one layout here. convert has no branch for
        // -2 and -3, so those rows show their layouts with nothing bound.
        addItemType(-1, R.layout.confirm_remote_head)
        addItemType(-2, R.layout.confirm_fill_head)
        addItemType(-3, R.layout.confirm_recurrence)
        addItemType(0, R.layout.aty_confirm_remote_checklist)
        addItemType(1, R.layout.confirm_sugg)
        addItemType(2, R.layout.confrim_way)
        addItemType(3, R.layout.confirm_remote_memoitem)
        addItemType(4, R.layout.confirm_remote_single)

    }

    //当前日期时间的后一天
    var startCalender =
        Calendar.getInstance().apply {
            timeInMillis += (1000 * 60 * 60 * 24)
        }
    /**
     * Keeps the current month, day and time and only moves the year forward, so the picker range
     * spans about twenty years past tomorrow.
     */
    var endCalendar = Calendar.getInstance().apply {
        //当前日期时间的后20年
        set(Calendar.YEAR, get(Calendar.YEAR) + 20)
    }

    override fun convert(helper: BaseViewHolder, item: FollowPlansBean.Data) {
        when (helper?.itemViewType) {
            4 -> {
                // The click changes only the data. The full rebind then redraws the icon, because
                // the icon is chosen from isCheck below.
                helper?.getView<View>(R.id.loClick)?.setOnClickListener {
                    item?.isCheck = !(item?.isCheck == true)
                    notifyDataSetChanged()
                }
                helper?.setText(R.id.name, item?.name)

                val checkImg = helper?.getView<ImageView>(R.id.checkBox)

                // Comparing with true treats a null isCheck as unchecked.
                if (item?.isCheck == true) {
                    checkImg?.setImageResource(R.mipmap.icon_selected)
                } else {
                    checkImg?.setImageResource(R.mipmap.icon_unselected)
                }
            }
            0 -> {
                helper?.setText(2131362308, item?.name ?: "")
                val itemRecycler = helper?.getView<RecyclerView>(R.id.itemList)
                // The child adapter gets a copy of itemList, so changes it makes to list
                // membership do not reach the entry. A new adapter and a new two-column grid are
                // built on every bind.
                val items = ArrayList<FollowPlansBean.Data.Item>()
                items.addAll(item?.itemList ?: arrayListOf())
                val adp = ConfirmRemoteCheckAdp(items)
                itemRecycler?.adapter = adp
                itemRecycler?.layoutManager = GridLayoutManager(context, 2)
            }
            1 -> {
                // The listener is attached before isChecked is assigned, so a recycled view
                // changing state during this assignment reports the change for this entry rather
                // than the one bound before.
                helper?.getView<CheckBox>(R.id.cbLeft)?.setOnCheckedChangeListener(ComfirmRemoteAdpCheckedListener(item))
                helper?.getView<CheckBox>(R.id.cbLeft)?.isChecked = item?.isCheck == true
                val editText = helper?.getView<EditText>(R.id.editext)
                editText?.setText(item?.takeWay)
                // Text reaches takeWay only when focus leaves the field, not on each keystroke.
                editText?.onFocusChangeListener = ComfirmRemoteAdpFocusListener(item, editText!!)

                // childList must be non-null before btAdd adds to it and before the `!!` in the
                // adapter line below.
                if (item?.childList == null) {
                    item?.childList = arrayListOf()
                }
                // The new empty TempBean goes into the entry's own childList. The adapter below is
                // given that same list, so the rebind shows one more row.
                helper?.getView<View>(R.id.btAdd)?.setDelayClickListener {
                    item?.childList?.add(TempBean(null, null))
                    notifyDataSetChanged()
                }

                val childlist = helper?.getView<RecyclerView>(R.id.childList)
                var temps = ArrayList<TempBean>()
                temps.addAll(item?.childList ?: arrayListOf())
                childlist?.layoutManager =
                    FullLinearLayout(context, FullLinearLayout.VERTICAL, false)
                // Unlike the copy in branch 0, this passes the entry's list itself, so edits made
                // through OtherMediCureListAdp stay in the entry.
                childlist?.adapter = OtherMediCureListAdp(item?.childList!!)
            }
            2 -> {
                // Same set-up as branch 1: childList is created first so the add button and
                // OtherCureListAdp share one list.
                if (item?.childList == null) {
                    item?.childList = arrayListOf()
                }
                helper?.getView<View>(R.id.btAddWay)?.setDelayClickListener {
                    item?.childList?.add(TempBean(null, null))
                    notifyDataSetChanged()
                }

                val childlist = helper?.getView<RecyclerView>(R.id.childList)

                var temps = ArrayList<TempBean>()
                temps.addAll(item?.childList ?: arrayListOf())
                childlist?.layoutManager =
                    FullLinearLayout(context, FullLinearLayout.VERTICAL, false)
                childlist?.adapter = OtherCureListAdp(item?.childList!!)

                val itemRecycler = helper?.getView<RecyclerView>(R.id.itemList)
                val items = ArrayList<FollowPlansBean.Data.Item>()
                items.addAll(item?.itemList ?: arrayListOf())
                val wayItemAdp = ConfirmRemoteCheckAdp(items)
                itemRecycler?.adapter = wayItemAdp
                itemRecycler?.layoutManager = GridLayoutManager(context, 2)
            }
            3 -> {
                val itemContent = helper?.getView<TextView>(R.id.itemContent)
                helper?.setText(R.id.itemContent, item?.healContent ?: "")
                helper?.getView<View>(R.id.btAddContent)?.setDelayClickListener {
                    val intent = Intent(context, AddContentAty::class.java)
                    intent.putExtra("type", 3)
                    // The text currently shown, which is healContent or an empty string, goes to
                    // AddContentAty as "des" with type 3. Nothing in this branch writes a result
                    // back into the entry.
                    intent.putExtra("des", itemContent?.text.toString())
                    context?.startActivity(intent)
                }
            }

            -1 -> {
                val itemTime = helper?.getView<TextView>(R.id.itemTime)
                // planDay is stored as yyyy-MM-dd and shown as yyyy/M/d, so a stored 05 for month
                // or day shows as 5. If planDay is null or empty, the text from the layout stays.
                if (!item?.planDay.isNullOrEmpty()) itemTime?.text = TimeUtil.timeToTime(item?.planDay, "yyyy-MM-dd", "yyyy/M/d")
                helper?.getView<View>(R.id.btTimeLeft)?.setOnClickListener {
                    // Declared before the builder so the layout callback can refer to the picker
                    // once build has assigned it.
                    var pvCustomLunar: TimePickerView? = null
                    pvCustomLunar = TimePickerBuilder(context, OnTimeSelectListener { date: Date?, v: View? ->
                        val selected = Calendar.getInstance()
                        selected.time = date
                        // planDay is kept in the stored pattern while the label gets the display
                        // pattern, matching how the row is first drawn above.
                        item?.planDay = TimeUtil.getFormat(selected.time.time,"yyyy-MM-dd")
                        itemTime?.text = TimeUtil.getFormat(selected.time.time,"yyyy/M/d")
                    })
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setCancelText("取消")
                        .setLayoutRes(R.layout.pickerview_custom_lunar, CustomListener { v ->
                            if (v != null) {
                                val cancel = v.findViewById<TextView>(R.id.iv_cancel)
                                cancel.setDelayClickListener {
                                    pvCustomLunar?.dismiss()
                                }
                                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                                tvSubmit.setDelayClickListener {
                                    // returnData passes the selection to the OnTimeSelectListener
                                    // above, which writes planDay. Dismiss then closes the picker.
                                    pvCustomLunar?.returnData()
                                    pvCustomLunar?.dismiss()
                                }
                                v.findViewById<TextView>(R.id.bt1).setDelayClickListener {
                                    val selectDate = Calendar.getInstance()
                                    // Shortcut buttons move the wheels to now plus 1, 3 or 6
                                    // months. They do not commit a value until submit is tapped.
                                    // With Calendar's default lenient mode, December plus one
                                    // month rolls over to January of the next year.
                                    selectDate.set(Calendar.MONTH, selectDate.get(Calendar.MONTH) + 1)
                                    pvCustomLunar?.setDate(selectDate)
                                }
                                v.findViewById<TextView>(R.id.bt2).setDelayClickListener {
                                    val selectDate = Calendar.getInstance()
                                    selectDate.set(Calendar.MONTH, selectDate.get(Calendar.MONTH) + 3)
                                    pvCustomLunar?.setDate(selectDate)
                                }
                                v.findViewById<TextView>(R.id.bt3).setDelayClickListener {
                                    val selectDate = Calendar.getInstance()
                                    selectDate.set(Calendar.MONTH, selectDate.get(Calendar.MONTH) + 6)
                                    pvCustomLunar?.setDate(selectDate)
                                }
                            }
                        })
                        .setCancelColor(context.resources.getColor(R.color.text_777))
                        .setSubmitText("确定")
                        .setRangDate(startCalender, endCalendar)
                        .setSubmitColor(context.resources.getColor(R.color.textBlue))
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                    pvCustomLunar?.show();
                }
            }
        }
    }
}
