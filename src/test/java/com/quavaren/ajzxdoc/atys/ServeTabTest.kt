package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.fragments.ServiceFragment
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The service lists of the workspace (the "type" extra) and the screens their rows open. Only the
 * multi-disciplinary list is tested: the others page on while pages have rows, and the backend
 * stand-in serves one file per path, so their load-more never reaches the empty page that ends it.
 */
@RunWith(RobolectricTestRunner::class)
class ServeTabTest {
    @Test
    fun multiDisciplinaryConsultations() {
        AppRun.start("serve")
        SPUtil.saveIsLogin(true)
        val intent = Intent().putExtra("type", WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code)
        val aty = Robolectric.buildActivity(ServeTabAty::class.java, intent).setup().get()
        assertEquals("多学科会诊", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        lateinit var list: RecyclerView
        // BRVAH counts its empty view in itemCount: the rows are its data.
        assertTrue(AppRun.settle {
            val page = aty.supportFragmentManager.fragments.firstOrNull { it is ServiceFragment }?.view
            (page?.findViewById<RecyclerView>(R.id.listView)?.also { list = it }?.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 1
        })
        assertEquals("pageNum=1&pageSize=10", AppRun.backend.last("getReservedPatientList")!!.query)
        ScreenUi.row<View>(list, 0).performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(MultiDocDetailAty::class.java.name, next.component?.className)
        assertEquals("r1", next.getStringExtra("id"))
    }
}
