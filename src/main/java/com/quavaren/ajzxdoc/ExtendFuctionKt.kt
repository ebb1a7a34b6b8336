/*
 * Converts between display strings and numeric codes, formats minute and second counts as text,
 * and wraps Gson JSON conversion, Glide image loading, short view animations, compound drawables
 * and RecyclerView bottom checks. Each helper is called on its own. The one piece of view state
 * they rely on is the view tag, which scaleAnima uses as a busy flag. dp2px and both image loaders
 * read DocApplication.mApp, so the application instance must exist before they run. The JvmName
 * wrappers at the end repeat several helpers with the receiver passed as the first argument.
 */
package com.quavaren.ajzxdoc

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.CustomToast
import com.quavaren.ajzxdoc.customview.NoDoubleListener
import com.quavaren.ajzxdoc.customview.StaticNoDoubleListener

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.regex.Pattern

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Matches the exact disease name and returns its numeric type code. Any name not listed falls to
 * the else branch and gets 0, the same code as "无".
 */
fun String.diseaseToType() = when (this) {
    "亚急性甲状腺炎" -> 11
    "桥本氏甲状腺炎" -> 10
    "甲状腺结节" -> 6
    "结节性甲状腺肿" -> 7
    "甲状腺腺瘤" -> 8
    "甲状腺滤泡状癌" -> 3
    "甲状腺乳头状癌" -> 2
    "甲状腺髓样癌" -> 4
    "甲状腺未/低分化癌" -> 5
    "未确诊" -> 1
    "无" -> 0
    "甲亢" -> 12
    "甲减" -> 13
    "甲状舌管囊肿"->9
    else -> 0
}
/**
 * Returns an empty string for zero, so that unit is dropped from the combined text.
 */
fun Int.toTime(unit:String)=if(this==0) "" else "$this"+unit
/**
 * Splits minutes into hours and minutes. For example, 125 gives "2小时5分钟", 60 gives "1小时" and 0
 * gives "".
 */
fun Int.toTime()=(this/60).toTime("小时")+(this%60).toTime("分钟")
/**
 * Formats minutes as a two-digit clock, so 125 becomes "02:05"; hours are not wrapped at 24.
 */
fun Int.toTime2()="${(this/60).toOO()}" +":"+"${(this%60).toOO()}"
fun Int.toOO()= if(this<10) "0$this" else "$this"


/**
 * FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing instance of the
 * target in the task instead of stacking a new one on top.
 */
fun <T> getMyIntent(c: Context?, atyClass: Class<T>) = Intent(c, atyClass).apply {
    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
}

fun BaseViewHolder.setTag(id:Int,tag:String)=getView<View>(id).setTag(tag)

var toast: Toast? = null

fun String.Toast() {
        CustomToast.showNoICon(this)
}


/**
 * With a null root, the layout params of the inflated root element are not applied until a parent
 * adds the view.
 */
fun Int.inflatLayout(c: Context)= LayoutInflater.from(c).inflate(this,null)


fun Int.dp2px(): Int {
    val displayMetrics = DocApplication.mApp.resources.displayMetrics
    // Truncates rather than rounds, so 10 dp at density 2.75 gives 27 px.
    return (this * (displayMetrics.density)).toInt()
}

/**
 * 弹性形变动画
 */
@SuppressLint("ClickableViewAccessibility")
fun View.scaleAnima(over:()->Unit){
    // Any non-null tag makes this return at once. That covers an animation already running and
    // also a tag set by BaseViewHolder.setTag.
    if(tag!=null){
        return
    }
    synchronized(this){
        tag="1"
        val animator= ValueAnimator.ofFloat(0.99f,0.8f,1f)
        animator.duration=300
        animator.addUpdateListener {animator->
            if(tag==null) {
                scaleX=1f;scaleY=1f
                animator.cancel()
            }else{
                scaleX=animator.animatedValue as Float;scaleY=animator.animatedValue as Float
                // The final frame delivers exactly the end value 1f. over() is posted, so it runs
                // after this frame, once the tag is cleared.
                if(animator.animatedValue==1f){
                    post{
                        tag=null;over()
                    }
                }

            }
        }
        animator.start()
        Unit
    }

}
/**
 * 缓慢消失
 */
@SuppressLint("ClickableViewAccessibility")
fun View.slowlyGone(){
    if(visibility==View.VISIBLE){
        ValueAnimator.ofFloat(1f,0f,).let { animator->
            animator.duration=100
            animator.addUpdateListener {animator->
                alpha=animator.animatedValue as Float
                // The view is hidden only once alpha reaches 0 and keeps that alpha afterwards;
                // slowlyShow animates it back to 1.
                if(animator.animatedValue==0f){
                    visibility=View.GONE
                }
            }
            animator.start()
        }
    }
}
@SuppressLint("ClickableViewAccessibility")
/**
 * 慢慢显示
 */
fun View.slowlyShow(){
    if(visibility==View.GONE||visibility==View.INVISIBLE){
        ValueAnimator.ofFloat(0f,1f,).let { animator->
            animator.duration=100
            animator.addUpdateListener {animator->
                visibility=View.VISIBLE
                alpha=animator.animatedValue as Float
            }
            animator.start()
        }
    }
}

/**
 * The gray placeholder shows while loading, and the error image shows on failure or a null url.
 */
fun ImageView.loadPic(url:String?){
    Glide.with(DocApplication.mApp).load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.mipmap.gray).dontAnimate().error(R.mipmap.error_today)
        .into(this)
}

fun Any.toJsonStr():String = Gson().toJson(this)

fun <T> String.toBean(classOfT: Class<T>): T = Gson().fromJson(this, classOfT)


/**
 * Uses T::class.java, so type arguments are erased. For List<Foo>, Gson fills the list with maps
 * rather than Foo, and the Type overload is needed instead.
 */
inline fun <reified T> String.toBean(): T = Gson().fromJson(this, T::class.java)

/**
 *
 * Any.toJsonStr() 将 Bean 对象(包含列表)转换成 Json 字符串
 * String.toBean()  将 Json 字符串 转换成 Bean 对象 (包含 List 对象)
 *
 */


/**
 * 使用 Type 将 json 转bean
 */
fun <T> String.toBean(typeofT: Type): T = Gson().fromJson(this, typeofT)

fun View.setDelayClickListener(l: (View) -> Unit) {
    setOnClickListener(NoDoubleListener(l))
}
fun View.setStaticDelayClick(l: (View) -> Unit)=setOnClickListener(StaticNoDoubleListener(l) )
fun TextView.setHtml(html: String?,c:Context){
    this.text=android.text.Html.fromHtml(html, object : Html.ImageGetter{
        override fun getDrawable(p0: String?): Drawable? {
           return null
        }
    },null)

}
fun String.isNull() = android.text.TextUtils.isEmpty(this)
/**
 * Uses the default locale for the decimal separator; for example, 3.14159.keep(2) gives "3.14" and
 * keep(0) gives "3".
 */
fun Double.keep(num:Int)=String.format("%.${num}f", this)!!
fun RecyclerView.setLayoutManager(c: Context) {
    layoutManager = LinearLayoutManager(c, RecyclerView.VERTICAL, false)
}
/**
 * When rootView is given, LayoutInflater attaches the view to it and returns rootView, not the
 * inflated child.
 */
fun Context.inflate(rsId: Int, rootView: ViewGroup? = null): View {
    return LayoutInflater.from(this).inflate(rsId, rootView)
}
fun String.isInt(): Boolean {
    try {
        // Fails for anything outside the Int range, so "3000000000" returns false, as do "" and
        // "12a".
        Integer.parseInt(this)
    } catch (e: Exception) {
        return false
    }
    return true
}


fun ImageView.loadIOHead(url:String?){
    Glide.with(DocApplication.mApp).load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.mipmap.man).dontAnimate().error(R.mipmap.man)
        .into(this)
}




fun String.logIt() { //日志输出，当前为空实现
}

fun String.logs(tag: String) { //日志输出，当前为空实现
}

fun getSpannableString(content: String, label: String, c: Context, textSize: Int, padding: Int): SpannableString {
    //得到要显示的字符串
    val spannableString=SpannableString(content)

    val matcher = Pattern.compile("[a-zA-Z]").matcher(label) //正则匹配

    while (matcher.find()){
    }

    /*
    * 这里是设置首行缩进宽度
    * */

    val rect = Rect()
    val paint= Paint()
    paint.setTextSize(textSize!!.toFloat())
    paint.getTextBounds(label, 0, label.length, rect)
    // Indents the first line of each paragraph by the pixel width of label at textSize plus 9, and
    // leaves the following lines at margin 0.
    spannableString.setSpan(LeadingMarginSpan.Standard(rect.width()+9,0), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    return spannableString
}


fun isVisBottom(recyclerView: RecyclerView): Boolean {
    // Throws if the list has no LinearLayoutManager.
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    //屏幕中最后一个完全可见子项的position
    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
    //当前屏幕的子项个数
    val childCount = layoutManager.childCount
    //当前RecyclerView的所有子项个数
    val itemCount = layoutManager.itemCount
    //RecyclerView的滑动状态
    val state = recyclerView.scrollState
    // True only when the list is idle, has children and shows the last item completely; with 20
    // items that means position 19.
    val result = (childCount > 0
            && lastVisibleItemPosition == itemCount - 1
            && state == RecyclerView.SCROLL_STATE_IDLE)
    "结果${childCount > 0}-${lastVisibleItemPosition}-$itemCount-${lastVisibleItemPosition == itemCount}-${state==RecyclerView.SCROLL_STATE_IDLE}".logs("fhp")
    return result
}

fun isVisBottom2(recyclerView: RecyclerView): Boolean {
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    //屏幕中最后一个完全可见子项的position
    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
    //当前屏幕的子项个数
    val childCount = layoutManager.childCount
    //当前RecyclerView的所有子项个数
    val itemCount = layoutManager.itemCount
    //RecyclerView的滑动状态
    val state = recyclerView.scrollState
    // Same test as isVisBottom but one item earlier: with 20 items it is true when position 18 is
    // the last completely visible one.
    val result = (childCount > 0
            && lastVisibleItemPosition == itemCount - 2
            && state == RecyclerView.SCROLL_STATE_IDLE)
    (result.toString() + "-" + childCount+"-"+lastVisibleItemPosition.toString() + "-" + itemCount+"-"+state+"----").logs("fhp")
    return result
}
/**
 *将lis中的集合全部拼接到一个stringbuffer中
 */
fun ArrayList<String>.appendList():String{
    var buffer=   StringBuffer()
    forEach {
        // Every element gets a trailing separator, so ["a","b"] becomes "a;b;".
        buffer.append("${it};")
    }
    return buffer.toString()
}


fun String.yyToNum(): String {
    // Unknown values give "0", which numToYY maps back to an empty string rather than the original
    // text.
    return when (this) {
        "阳性" -> {
            "1"
        }
        "阴性" -> {
            "2"
        }
        "未测" -> {
            "3"
        }
        else -> {
            "0"
        }
    }
}

fun String.numToYY(): String {
    return when (this) {
        "1" -> {
            "阳性"
        }
        "2" -> {
            "阴性"
        }
        "3" -> {
            "未测"
        }
        else -> {
            ""
        }
    }
}
fun ArrayList<String>.appendTake():String{
    var buffer= StringBuffer()
    // Lists with fewer than seven entries give "". Only the first seven are used, in Monday to
    // Sunday order.
    if(size>=7) {
        buffer.append("周一${this[0]}ug/天;周二${this[1]}ug/天;周三"+
        "${this[2]}ug/天;周四${this[3]}ug/天;周五${this[4]}ug/天;周六"+
    "${this[5]}ug/天;周日${this[6]}ug/天;")
    }

    return buffer.toString()
}
/**
 * Pads single digits only: 7 gives "07" and 123 stays "123".
 */
fun Int.toFormat()= if(this<10) "0$this" else "$this"
fun Long.toFormat()= if(this<10) "0$this" else "$this"

fun String.isPhone(): Boolean {
   // Accepts exactly 11 digits whose first three match the listed prefixes; spaces or a country
   // code make it fail.
   return Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$").matcher(this).matches()

}


fun String.subZeroAndDot():String{
   // Requires a dot after the first character, so ".5" is returned unchanged. "12.500" becomes
   // "12.5" and "3.0" becomes "3".
   return  if (indexOf(".") > 0) {
        //正则表达
       var value=replace("0+?$".toRegex(),"")//去掉多余的0
       value=value.replace("[.]$".toRegex(),"")//如最后一位是.则去掉
        value
    } else {
        this
    }
}


fun TextView.setDrawableLeft(id: Int?,c:Context) {
    if(id==null){
        // A null id removes all four compound drawables, not just the left one.
        setCompoundDrawables(null, null, null, null)
    }else{
        val nav_up = ContextCompat.getDrawable(c, id)
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        nav_up?.setBounds(0, 0, nav_up.minimumWidth, nav_up.minimumHeight)
        setCompoundDrawables(nav_up,null,null,null)
    }

}


fun TextView.setDrawableRight(id:Int,c:Context){
    val nav_up = ContextCompat.getDrawable(c, id)
    nav_up?.setBounds(0, 0, nav_up.minimumWidth, nav_up.minimumHeight)
    setCompoundDrawables(null, null, nav_up,  null)
}
fun TextView.setDrawableTop(id:Int,c:Context){
    val nav_up = ContextCompat.getDrawable(c, id)
    nav_up?.setBounds(0, 0, nav_up.minimumWidth, nav_up.minimumHeight)
    setCompoundDrawables(null, nav_up,  null, null)
}

fun ViewPager.bindMagic(tablayout:MagicIndicator) {

    // Forwards scroll, offset and selection events so the indicator follows the pager. The
    // indicator gets no event until the pager next scrolls or changes page.
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            tablayout.onPageScrollStateChanged(state);
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tablayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        override fun onPageSelected(position: Int) {
            tablayout.onPageSelected(position);
        }

    });

}

fun Int.secToHM(): String {
    val min = this /  60
    val hour = min / 60
    val dan=hour /24

    val h = hour % 24
    val m = min % 60

    // For example, 90061 seconds gives "1天1小时1分" and 3600 gives "1小时0分". Anything under 60 seconds
    // reports "1分钟".
    return when{
        dan>0->{
            "${dan}天${h}小时${m}分"

        }
        h > 0 -> {
            "${h}小时${m}分"
        }
        m == 0 -> {
            "1分钟"
        }
        else -> {
            "${m}分钟"
        }
    }

}

// The extensions above in the static form that most callers use, the receiver first.
@JvmName("ToastOf") fun Toast(msg: String) = msg.Toast()
@JvmName("logsOf") fun logs(msg: String, tag: String) = msg.logs(tag)
@JvmName("logItOf") fun logIt(msg: String) = msg.logIt()
@JvmName("toJsonStrOf") fun toJsonStr(any: Any) = any.toJsonStr()
/**
 * Passes a Class, so the same erasure applies as with the reified toBean.
 */
@JvmName("toBeanOf") fun <T> toBean(json: String, classOfT: Class<T>) = json.toBean(classOfT)
@JvmName("inflatLayoutOf") fun inflatLayout(id: Int, c: Context) = id.inflatLayout(c)
@JvmName("dp2pxOf") fun dp2px(dp: Int) = dp.dp2px()
@JvmName("keepOf") fun keep(num: Double, n: Int) = num.keep(n)
@JvmName("numToYYOf") fun numToYY(num: String) = num.numToYY()
@JvmName("secToHMOf") fun secToHM(sec: Int) = sec.secToHM()
@JvmName("toTime2Of") fun toTime2(min: Int) = min.toTime2()
@JvmName("loadPicOf") fun loadPic(iv: ImageView, url: String?) = iv.loadPic(url)
@JvmName("loadIOHeadOf") fun loadIOHead(iv: ImageView, url: String?) = iv.loadIOHead(url)
@JvmName("setDrawableLeftOf") fun setDrawableLeft(tv: TextView, id: Int?, c: Context) = tv.setDrawableLeft(id, c)
@JvmName("setDelayClickListenerOf") fun setDelayClickListener(v: View, l: (View) -> Unit) = v.setDelayClickListener(l)
@JvmName("bindMagicOf") fun bindMagic(vp: ViewPager, indicator: MagicIndicator) = vp.bindMagic(indicator)
@JvmName("slowlyGoneOf") fun slowlyGone(v: View) = v.slowlyGone()
@JvmName("slowlyShowOf") fun slowlyShow(v: View) = v.slowlyShow()
