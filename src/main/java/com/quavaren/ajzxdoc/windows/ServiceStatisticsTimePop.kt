/*
 * A full-screen popup for choosing a start and end date, either from three quick ranges ending
 * today or by toggling one shared date wheel onto the start or end field. timeType records which
 * field the wheel writes into, and every field click either opens the wheel for that field, seeded
 * from the field's text, or closes it if it was already open there. On confirm, both texts are
 * parsed, an end before the start or a span over 90 days is rejected, and otherwise both strings
 * go to callBack and the popup closes.
 */
package com.quavaren.ajzxdoc.windows

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.listener.ISelectTimeCallback
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.MyWheelTime
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.setDrawableRight
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.utils.TimeUtil
import java.util.Calendar

//服务统计起止时间选择弹窗
class ServiceStatisticsTimePop(private val c: Context, private val callBack: (s:String,e:String) -> Unit) : PopupWindow(c) {

    /**
     * Gates onTimeSelectChanged below, so wheel scrolling updates a field only while that field's
     * picker is open.
     */
    private var timeType = 0//0-1-2起始时间类型 0未选择 1起始时间 2结束时间
    /**
     * Captured once at construction; it is both the wheel's upper bound and the default wheel
     * position when a field is still empty.
     */
    private lateinit var calendar: Calendar
    /**
     * Same instant as calendar but with the year set to 1920, giving the lower bound passed to
     * setRangDate.
     */
    private lateinit var sCalendar: Calendar

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(null)
        contentView = R.layout.pop_servicestatistics_time.inflatLayout(c)

        val loContain = contentView.findViewById<LinearLayout>(R.id.loContain)
        // Only the first three flags are true, matching the setPicker calls below that pass year,
        // month and day.
        val myWheelTime = MyWheelTime(loContain, booleanArrayOf(true, true, true, false, false, false), 17, 18)
        calendar = Calendar.getInstance()
        sCalendar = Calendar.getInstance()
        sCalendar.set(Calendar.YEAR, 1920)//开始时间
        // Closing here or with btCancel never invokes callBack.
        contentView.findViewById<ImageView>(R.id.btDiss).setOnClickListener {
            dismiss()
        }
        // Any quick-range choice first puts the wheel back in its closed state with both fields
        // unhighlighted, so a later wheel change cannot overwrite the filled dates.
        contentView.findViewById<RadioGroup>(R.id.rgTime).setOnCheckedChangeListener { radioGroup, indexId ->
            //快捷选择时间范围
            timeType = 0
            contentView.findViewById<LinearLayout>(R.id.loContain).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.btS).setDrawableRight(R.mipmap.ic_poptime_down,c)
            contentView.findViewById<TextView>(R.id.btS).setBackgroundResource(R.drawable.aaa_1b_22r)
            contentView.findViewById<TextView>(R.id.btE).setDrawableRight(R.mipmap.ic_poptime_down,c)
            contentView.findViewById<TextView>(R.id.btE).setBackgroundResource(R.drawable.aaa_1b_22r)
            when (indexId) {
                R.id.rb3->{
                    val endTimeStamp = Calendar.getInstance()
                    contentView.findViewById<TextView>(R.id.btE).text = TimeUtil.getTimeFormat(endTimeStamp.timeInMillis,"yyyy-MM-dd")
                    // Subtracting days carries into earlier months and years, so 3 days back from
                    // the 2nd of a month lands near the end of the previous month.
                    endTimeStamp.add(Calendar.DAY_OF_MONTH,-3)
                    contentView.findViewById<TextView>(R.id.btS).text = TimeUtil.getTimeFormat(endTimeStamp.timeInMillis,"yyyy-MM-dd")
                 }
                R.id.rb7->{
                    val endTimeStamp = Calendar.getInstance()
                    contentView.findViewById<TextView>(R.id.btE).text = TimeUtil.getTimeFormat(endTimeStamp.timeInMillis,"yyyy-MM-dd")
                    endTimeStamp.add(Calendar.DAY_OF_MONTH,-7)
                    contentView.findViewById<TextView>(R.id.btS).text = TimeUtil.getTimeFormat(endTimeStamp.timeInMillis,"yyyy-MM-dd")
                }
                R.id.rb30->{
                    val endTimeStamp = Calendar.getInstance()
                    contentView.findViewById<TextView>(R.id.btE).text = TimeUtil.getTimeFormat(endTimeStamp.timeInMillis,"yyyy-MM-dd")
                    endTimeStamp.add(Calendar.DAY_OF_MONTH,-30)
                    contentView.findViewById<TextView>(R.id.btS).text = TimeUtil.getTimeFormat(endTimeStamp.timeInMillis,"yyyy-MM-dd")
                }
            }
        }
        // Clicking the start field toggles: a second click while timeType is 1 closes the wheel,
        // and any other state opens it for the start field.
        contentView.findViewById<TextView>(R.id.btS).setOnClickListener {
            //选择起始时间
            if(timeType == 1){
                timeType = 0
                contentView.findViewById<LinearLayout>(R.id.loContain).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.btS).setDrawableRight(R.mipmap.ic_poptime_down,c)
                contentView.findViewById<TextView>(R.id.btS).setBackgroundResource(R.drawable.aaa_1b_22r)
                contentView.findViewById<TextView>(R.id.btE).setDrawableRight(R.mipmap.ic_poptime_down,c)
                contentView.findViewById<TextView>(R.id.btE).setBackgroundResource(R.drawable.aaa_1b_22r)
            }else {
                timeType = 1
                contentView.findViewById<LinearLayout>(R.id.loContain).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.btS).setDrawableRight(R.mipmap.ic_poptime_up, c)
                contentView.findViewById<TextView>(R.id.btS).setBackgroundResource(R.drawable._009aff_1b_22r)
                contentView.findViewById<TextView>(R.id.btE).setDrawableRight(R.mipmap.ic_poptime_down, c)
                contentView.findViewById<TextView>(R.id.btE).setBackgroundResource(R.drawable.aaa_1b_22r)
                // An empty field starts the wheel at the construction time; calendar's MONTH is
                // already zero-based, so no adjustment is needed here.
                if (contentView.findViewById<TextView>(R.id.btS).text.isNullOrEmpty()) {
                    myWheelTime.setPicker(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DATE]
                    )
                } else {
                    // The text must be three hyphen-separated numbers; the middle one is a 1-based
                    // month, so a middle part of 03 becomes month index 2 for the wheel. Other
                    // text makes the split or toInt throw.
                    myWheelTime.setPicker(
                        contentView.findViewById<TextView>(R.id.btS).text.toString().split("-")[0].toInt(),
                        contentView.findViewById<TextView>(R.id.btS).text.toString().split("-")[1].toInt() - 1,
                        contentView.findViewById<TextView>(R.id.btS).text.toString().split("-")[2].toInt()
                    )
                }
                // These wheel settings are reapplied on each opening, not only once.
                myWheelTime.setCyclic(false)
                myWheelTime.setTextColorCenter(Color.parseColor("#009aff"))
            }
        }
        // Mirrors the start-field toggle with timeType 2, and opening here unhighlights the start
        // field.
        contentView.findViewById<TextView>(R.id.btE).setOnClickListener {
            //选择结束时间
            if(timeType == 2){
                timeType = 0
                contentView.findViewById<LinearLayout>(R.id.loContain).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.btS).setDrawableRight(R.mipmap.ic_poptime_down,c)
                contentView.findViewById<TextView>(R.id.btS).setBackgroundResource(R.drawable.aaa_1b_22r)
                contentView.findViewById<TextView>(R.id.btE).setDrawableRight(R.mipmap.ic_poptime_down,c)
                contentView.findViewById<TextView>(R.id.btE).setBackgroundResource(R.drawable.aaa_1b_22r)
            }else {
                contentView.findViewById<TextView>(R.id.btS).setDrawableRight(R.mipmap.ic_poptime_down, c)
                contentView.findViewById<TextView>(R.id.btS).setBackgroundResource(R.drawable.aaa_1b_22r)
                contentView.findViewById<TextView>(R.id.btE).setDrawableRight(R.mipmap.ic_poptime_up, c)
                contentView.findViewById<TextView>(R.id.btE).setBackgroundResource(R.drawable._009aff_1b_22r)
                timeType = 2
                contentView.findViewById<LinearLayout>(R.id.loContain).visibility = View.VISIBLE
                if (contentView.findViewById<TextView>(R.id.btE).text.isNullOrEmpty()) {
                    myWheelTime.setPicker(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DATE]
                    )
                } else {
                    myWheelTime.setPicker(
                        contentView.findViewById<TextView>(R.id.btE).text.toString().split("-")[0].toInt(),
                        contentView.findViewById<TextView>(R.id.btE).text.toString().split("-")[1].toInt() - 1,
                        contentView.findViewById<TextView>(R.id.btE).text.toString().split("-")[2].toInt()
                    )
                }
                myWheelTime.setCyclic(false)
                myWheelTime.setTextColorCenter(Color.parseColor("#009aff"))
            }
        }
        // The range is set once, so the latest selectable date stays the moment the popup was
        // built.
        myWheelTime.setRangDate(sCalendar,calendar)
        // Writes the wheel's current value into whichever field is open; with timeType 0 nothing
        // changes. Whatever getTime().toString() produces must later survive the split above and
        // unKnownTimeToStamp on confirm.
        myWheelTime.setSelectChangeCallback(object : ISelectTimeCallback{
            override fun onTimeSelectChanged() {
                if(timeType == 1){
                    contentView.findViewById<TextView>(R.id.btS).text = myWheelTime.getTime().toString()
                }else if(timeType == 2){
                    contentView.findViewById<TextView>(R.id.btE).text = myWheelTime.getTime().toString()
                }
            }
        })
        contentView.findViewById<TextView>(R.id.btCancel).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.btCheck).setOnClickListener {
            //校验并回传起止时间
            if(contentView.findViewById<TextView>(R.id.btS).text.isNotEmpty() && contentView.findViewById<TextView>(R.id.btE).text.isNotEmpty()){
                val startTime = TimeUtil.unKnownTimeToStamp(contentView.findViewById<TextView>(R.id.btS).text.toString())
                val endTIme =  TimeUtil.unKnownTimeToStamp(contentView.findViewById<TextView>(R.id.btE).text.toString())
                // A null result from either parse throws here instead of being reported to the
                // user.
                if (endTIme!! < startTime!!) {
                    Toast("结束时间不能小于开始时间")
                    return@setOnClickListener
                }
                // The limit is 90 days in milliseconds; only the last factor is Long, but
                // 90*24*60*60 fits in Int before the multiplication by 1000L. For two stamps taken
                // at the same time of day, a span of exactly 90 days passes and 91 is rejected.
                if(endTIme - startTime > 90 * 24 * 60 * 60 * 1000L){//最长跨度90天
                    Toast("时间范围最长跨度90天")
                    return@setOnClickListener
                }
                // The callback receives the field texts as shown, not the parsed timestamps.
                callBack.invoke(contentView.findViewById<TextView>(R.id.btS).text.toString(),contentView.findViewById<TextView>(R.id.btE).text.toString())
                dismiss()
            }else{
                Toast("请选择起止时间")
            }
        }
    }
}
