/*
 * Shows one detail record, fetched by the presenter using the "askId" value from the launching
 * intent. initView stores that value in id_2 and gives each of the two RecyclerViews an adapter
 * with a header, and logicStart passes id_2 to getDetail. setDetail then receives the bean, fills
 * in the change summary and exception count, and appends the normal and exceptional logs to the
 * two lists the adapters hold. A scroll listener switches the top bar between transparent and
 * opaque.
 */
package com.quavaren.ajzxdoc.atys

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DynamicDataListAdp
import com.quavaren.ajzxdoc.iview.DynamicDetailView
import com.quavaren.ajzxdoc.ktbean.response.DynamicDetailBean
import com.quavaren.ajzxdoc.presenter.DynamicDetailPresenter
import com.quavaren.ajzxdoc.utils.TimeUtil
import kotlinx.android.synthetic.main.aty_dynamic_detail.*
import kotlin.math.abs

class DynamicDetailAty: BaseAty<DynamicDetailView, DynamicDetailPresenter>(), DynamicDetailView {
    /**
     * Stays empty when the intent has no "askId" extra, and that empty value is what logicStart
     * sends to getDetail.
     */
    private var id_2:String = ""
    private lateinit var goodListadp:DynamicDataListAdp
    private lateinit var badListadp:DynamicDataListAdp
    /**
     * These lists are handed to the adapters in initView, and setDetail appends to them without
     * clearing first, so each further setDetail call adds its logs after the earlier ones.
     */
    private var goodListData = arrayListOf<DynamicDetailBean.Log>()
    private var badListData = arrayListOf<DynamicDetailBean.Log>()
    private var type:Int = 1
    private lateinit var goodHead:View
    private lateinit var badHead:View
    override fun bindView(): DynamicDetailView {
        return this
    }

    override fun createPresenter(): DynamicDetailPresenter {
        return DynamicDetailPresenter()
    }

    override fun logicStart() {
        presenter?.getDetail(this,id_2)
    }

    override fun getLayout(): Int {
        return R.layout.aty_dynamic_detail
    }

    override fun initView() {
        tvTitle.text = ""
        btLeft.setColorFilter(Color.parseColor("#ffffff"))
        btLeft.visibility = View.VISIBLE
        id_2 = intent.getStringExtra("askId")?:""
        type = intent.getIntExtra("type",2)
        goodListadp = DynamicDataListAdp(goodListData,1)
        badListadp = DynamicDataListAdp(badListData,1)
        goodList.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        goodList.adapter = goodListadp
        badList.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        badList.adapter = badListadp
        goodHead = LayoutInflater.from(this).inflate(R.layout.dynamic_good_head,null)
        badHead = LayoutInflater.from(this).inflate(R.layout.dynamic_bad_head,null)
        goodListadp.addHeaderView(goodHead)
        badListadp.addHeaderView(badHead)
    }

    override fun setListener() {
        // The top bar becomes opaque once the content has scrolled past 30px
        scrollView.setOnScrollChangeListener(object:NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView?,
                                        scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if(scrollY > 30){
                    loTop.setBackgroundColor(Color.parseColor("#009AFF"))
                }else{
                    loTop.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }

        })
    }

    override fun setDetail(dynamicDetailBean: DynamicDetailBean) {
        tvCheckTime.text = "评测时间:"+TimeUtil.timeToTime(dynamicDetailBean.createDateTime,
            "yyyy-MM-dd HH:mm:ss","yyyy/M/d")
        // Only an explicit true hides the change row; a null firstFlag goes to the else branch and
        // shows it.
        if(dynamicDetailBean.firstFlag == true){
            tv2.visibility = View.GONE
            tvChangeNum.visibility = View.GONE
        }else{
            tv2.visibility = View.VISIBLE
            tvChangeNum.visibility = View.VISIBLE
            // Null counts count as 0; for example, 5 now and 3 last time gives 2, which takes the
            // increase branch and shows "2项" with the up arrow.
            val num = (dynamicDetailBean.resultsExceptionalNum?:0) - (dynamicDetailBean.lastResultsExceptionalNum?:0)
            if(num > 0){
                tv2.text = "相较上次评估增加了:"
                tvChangeNum.text = "${abs(num)}项"
                tvChangeNum.setTextColor(Color.parseColor("#FE5F0F"))
                val drawable = getDrawable(R.mipmap.icon_add_arrow)
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // first or the arrow would not appear.
                drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvChangeNum.setCompoundDrawables(null, null, drawable, null)
            }else if(num < 0 && dynamicDetailBean.resultsExceptionalNum != 0){
                tv2.text = "相较上次评估减少了:"
                tvChangeNum.text = "${abs(num)}项"
                tvChangeNum.setTextColor(Color.parseColor("#20CFA2"))
                val drawable = getDrawable(R.mipmap.icon_down_arrow)
                drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvChangeNum.setCompoundDrawables(null, null, drawable, null)
            }else{
                tv2.visibility = View.GONE
                tvChangeNum.visibility = View.GONE
            }
        }
        // A count above zero shows the exception block with the number and hides the OK tag; a
        // null or zero count does the reverse.
        if((dynamicDetailBean.resultsExceptionalNum?:0) > 0){
            tvException.text = "${dynamicDetailBean.resultsExceptionalNum}"
            exceptionLo.visibility = View.VISIBLE
            tagOk.visibility = View.GONE
        }else{
            exceptionLo.visibility = View.GONE
            tagOk.visibility = View.VISIBLE
        }
        // A null log list leaves its backing list unchanged.
        dynamicDetailBean.normalLogs?.let { goodListData.addAll(it) }
        dynamicDetailBean.exceptionalLogs?.let { badListData.addAll(it) }
        goodListadp.notifyDataSetChanged()
        badListadp.notifyDataSetChanged()
        // Each card is hidden when its list has nothing in it after the append.
        if(goodListData.isEmpty()){
            loCardGood.visibility = View.GONE
        }else{
            loCardGood.visibility = View.VISIBLE
        }
        if(badListData.isEmpty()){
            loCardNo.visibility = View.GONE
        }else{
            loCardNo.visibility = View.VISIBLE
        }
    }
}
