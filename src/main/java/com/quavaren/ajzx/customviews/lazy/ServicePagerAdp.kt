/*
 * Feeds a lazy fragment pager from a fixed list of fragments and labels its tabs. Each page is
 * taken by index from the list passed in, and the page count is that list's size. destroyItem does
 * nothing, so fragments created once are kept. getPageTitle chooses a set of labels by the type
 * code, compared against ServiceListAdp constants, and then picks one by position.
 */
package com.quavaren.ajzx.customviews.lazy

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.quavaren.ajzxdoc.adapter.ServiceListAdp
import com.quavaren.ajzxdoc.customview.lazy.LazyFragmentPagerAdapter
import com.quavaren.ajzxdoc.fragments.ServiceFragment

/**
 * The order of fragmentList fixes which page gets which title, so it must match the position cases
 * in getPageTitle. If type matches none of the four ServiceListAdp codes, every title is empty.
 */
class ServicePagerAdp(
    fm: FragmentManager,
    private val fragmentList: List<Fragment>,
    val type: Int
) : LazyFragmentPagerAdapter(fm) {


    /**
     * Returns the prebuilt fragment rather than creating one; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(container: ViewGroup, position: Int): Fragment = fragmentList[position]

    // Pages are never destroyed, so their fragments stay alive
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

    }

    /**
     * Only ServiceFragment pages get a label; other pages and unknown type codes get an empty
     * string. Positions past the last numbered case share the final fallback label, for example
     * FACE position 3 or ONLINE position 4.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (fragmentList[position] is ServiceFragment) {
            when (type) {
                ServiceListAdp.ONLINE -> {
                    when (position) {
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
                        else -> {
                            "小i讲堂"
                        }
                    }
                }
                ServiceListAdp.FACE -> {
                    when (position) {
                        0 -> {
                            "全部记录"
                        }
                        1 -> {
                            "待面诊"
                        }
                        2 -> {
                            "已面诊"
                        }
                        else -> {
                            "小i讲堂"
                        }
                    }
                }
                ServiceListAdp.REMOTE -> {
                    when (position) {
                        0 -> {
                            "全部记录"
                        }
                        1 -> {
                            "待回复"
                        }
                        2 -> {
                            "已面诊"
                        }
                        else -> {
                            "小i讲堂"
                        }
                    }
                }
                // This set has five numbered cases, so its fallback label begins at position 5.
                ServiceListAdp.REMOTEMANAGER -> {
                    when (position) {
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
                        else -> {
                            "小i讲堂"
                        }
                    }
                }
                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    }

    override fun getCount(): Int = fragmentList.size
}
