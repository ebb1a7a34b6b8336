/*
 * Supplies a fixed list of fragments to a lazy pager and derives each tab title from the work-room
 * function code passed in as type. getItem and getCount both read the same list, so a page's index
 * is also the index used to pick its title. destroyItem is left empty, so pages are not torn down
 * when they scroll away. Only ServiceFragment pages get a title; any other page, or a type that
 * matches no branch, gets an empty title.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavaren.ajzxdoc.customview.lazy.LazyFragmentPagerAdapter
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.fragments.ServiceFragment

class ServicePagerAdp(fm: FragmentManager, private val fragmentList: List<Fragment>,
                      val type: Int
) : LazyFragmentPagerAdapter(fm) {

    override fun getItem(container: ViewGroup, position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * No super call is made, so whatever removal the base adapter would do here is skipped.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Pages are kept alive; nothing is destroyed here
    }

    /**
     * The position indexes fragmentList directly, so it must be below getCount or the lookup
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence {
        if (fragmentList[position] is ServiceFragment) {
            // Each branch maps the first few positions to fixed labels and sends every higher
            // position to the shared fallback label; with ONLINE_CONSULTATION, position 2 gives
            // the third label and position 5 falls to the else case.
            if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) {
                return when (position) {
                    0 -> {
                        "全部记录"
                    }
                    1 -> {
                        "待回复"
                    }
                    2 -> {
                        "进行中"
                    }
                    3 -> {
                        "已完成"
                    }
                    else -> "小i讲堂"
                }
            } else if (type == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code) {
                return when (position) {
                    0 -> {
                        "全部记录"
                    }
                    1 -> {
                        "待面诊"
                    }
                    2 -> {
                        "已面诊"
                    }
                    else -> "小i讲堂"
                }
            } else if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
                return when (position) {
                    0 -> {
                        "全部记录"
                    }
                    1 -> {
                        "待回复"
                    }
                    2 -> {
                        "已面诊"
                    }
                    else -> "小i讲堂"
                }
            } else if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
                return when (position) {
                    0 -> {
                        "全部记录"
                    }
                    1 -> {
                        "待回复"
                    }
                    2 -> {
                        "进行中"
                    }
                    3 -> {
                        "已完成"
                    }
                    4 -> {
                        "待随访"
                    }
                    else -> "小i讲堂"
                }
            }

        }
        // Reached when the page is not a ServiceFragment or when type matched none of the
        // branches.
        return ""
    }


}
