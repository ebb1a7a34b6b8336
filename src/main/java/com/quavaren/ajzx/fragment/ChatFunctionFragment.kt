/*
 * Shows a four-column grid of chat action buttons whose set depends on an integer type, and turns
 * taps into calls on a host-supplied callback or into a photo pick. getIns stores the type in the
 * arguments, doBeforInit reads it back, initView builds the adapter over the shared datas list,
 * and logicStart fills that list, so initView must run before logicStart and setListener. Picked
 * photos leave the fragment only as a PhotosEvent on the default EventBus, either as picked or
 * after compression.
 */
package com.quavaren.ajzx.fragment

import android.Manifest
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.ChatFunctionItemAdp
import com.quavaren.ajzxdoc.customview.glide.GlideEngin
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import java.io.File

class ChatFunctionFragment :
    BaseFgm<BaseView, BasePresenter<*, BaseView>>(), BaseView {
    /**
     * The named values are item kinds stored in TempBean.type, not the screen types that getIns
     * takes; logicStart matches screen types by literal numbers 1 to 6.
     */
    companion object {
        val photo = 1
        val consultHistory = 2
        val prescription = 3
        val write = 4
        val diagnosisHistory = 5
        val checkFile = 6
        val voice = 7
        val video = 8
        /**
         * The type is kept in the arguments bundle under "type" so doBeforInit can read it back;
         * doBeforInit falls back to 0 when there are no arguments.
         */
        fun getIns(type: Int): ChatFunctionFragment {
            val fgm = ChatFunctionFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fgm.arguments = bundle
            return fgm
        }
    }

    /**
     * Only clickHis and confirmManager must be implemented; the other actions default to doing
     * nothing, so a host that skips them gets silent taps.
     */
    interface OnRegularClick {
        fun clickHis()
        fun confirmManager()
        fun goPrescription() {}
        fun writeRecord() {}
        fun checkFile() {}
        fun callVoice() {}
        fun callVideo() {}
    }

    private lateinit var adp: ChatFunctionItemAdp
    /**
     * Every dispatch goes through a safe call, so taps do nothing until the host assigns this.
     */
    var callback: OnRegularClick? = null
    /**
     * Shared with the adapter by reference, so logicStart refills it in place and then notifies
     * the adapter instead of replacing it.
     */
    val datas = ArrayList<TempBean>()
    private var type = 1
    override fun getContentId() = R.layout.fragment_chat_function

    override fun doBeforInit() {
        type = arguments?.getInt("type") ?: 0
    }

    /**
     * When non-zero it overrides the argument type at the next logicStart, so it has to be set
     * before that runs.
     */
    var diagnosisType = 0

    override fun initView() {
        adp = ChatFunctionItemAdp(datas)
        getRootView().findViewById<RecyclerView>(R.id.listView).apply {
            layoutManager = GridLayoutManager(this@ChatFunctionFragment.context, 4)
            adapter = adp
        }
    }

    override fun bindView() = this

    /**
     * Returns a presenter whose module setup does nothing.
     */
    override fun createPresenter(): BasePresenter<*, BaseView> =
        object : BasePresenter<BaseModule, BaseView>() {
            override fun createModule() {}
        }

    /**
     * The list is cleared first, so repeated calls rebuild it rather than append. For example,
     * type 1 yields photo then consultHistory, and type 5 yields video, prescription, write,
     * diagnosisHistory, photo in that order. A type outside 1 to 6, including the 0 fallback,
     * leaves an empty grid.
     */
    override fun logicStart() {
        datas.clear()
        if (diagnosisType != 0)
            type = diagnosisType
        when (type) {
            3 -> {
                datas.add(TempBean("", "", type = photo))
                datas.add(TempBean("", "", type = prescription))
                datas.add(TempBean("", "", type = write))
                datas.add(TempBean("", "", type = diagnosisHistory))
            }
            2 -> {
                datas.add(TempBean("", "", type = photo))
                datas.add(TempBean("", "", type = prescription))
                datas.add(TempBean("", "", type = checkFile))
            }
            1 -> {
                datas.add(TempBean("", "", type = photo))
                datas.add(TempBean("", "", type = consultHistory))
            }
            6 -> {
                datas.add(TempBean("", "", type = photo))
                datas.add(TempBean("", "", type = prescription))
            }
            5 -> {
                datas.add(TempBean("", "", type = ChatFunctionFragment.video))
                datas.add(TempBean("", "", type = prescription))
                datas.add(TempBean("", "", type = write))
                datas.add(TempBean("", "", type = diagnosisHistory))
                datas.add(TempBean("", "", type = photo))
            }
            4 -> {
                datas.add(TempBean("", "", type = voice))
                datas.add(TempBean("", "", type = prescription))
                datas.add(TempBean("", "", type = write))
                datas.add(TempBean("", "", type = diagnosisHistory))
                datas.add(TempBean("", "", type = photo))
            }
        }
        adp.notifyDataSetChanged()

    }

    override fun setListener() {
        // The position indexes datas directly, which holds because the adapter was built over that
        // same list.
        adp.setOnItemClickListener { _, _, position ->
            when (datas[position].type) {
                prescription -> {
                    callback?.goPrescription()
                }
                write -> {
                    callback?.writeRecord()
                }
                checkFile -> callback?.checkFile()
                photo -> {
                    // The picker is opened at once only when both camera and storage read
                    // permissions are already held; otherwise a dialog explains why first.
                    if (RxpermissionUtil.checkPer(Manifest.permission.CAMERA) &&
                        RxpermissionUtil.checkPer(Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) choosePhoto()
                    else CommenDialogBuidler(context!!).setTitle("为了发送图片消息，我们将申请对应权限").setCallBack(object :
                        CommonDialog.YesCallBack {
                        override fun yes() {
                            RxpermissionUtil.requestPer(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )?.subscribe {
                                // If the user denies the request, nothing further happens and the
                                // tap is dropped.
                                if (it) choosePhoto()
                            }
                        }

                        override fun no() {
                            super.no()
                        }
                    }).get()?.showit()
                }
                // Consult history and diagnosis history both lead to the same clickHis call.
                consultHistory -> callback?.clickHis()
                diagnosisHistory -> callback?.clickHis()
                ChatFunctionFragment.voice -> callback?.callVoice()
                ChatFunctionFragment.video -> callback?.callVideo()
            }
        }
    }

    /**
     * Opens an album that also allows the camera, with up to nine picks and an option to keep
     * originals.
     */
    fun choosePhoto() {
        EasyPhotos.createAlbum(
            this,
            true,
            GlideEngin.Companion.ins!!
        )
            .setFileProviderAuthority("com.quavaren.ajzxdoc.CameraFileProvider")
            .setOriginalMenu(true, true, "原图1")
            .setCount(9)
            .start(object : SelectCallback() {
                // A null result leaves both lists empty, so an empty PhotosEvent is still posted.
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    val contentPaths = ArrayList<String>()
                    val oldPaths = ArrayList<String>()
                    photos?.forEach {
                        contentPaths.add(it.path)
                        oldPaths.add(it.path)
                    }
                    // With the original option chosen, the picked paths are posted unchanged and
                    // no compression runs.
                    if (isOriginal) {
                        EventBus.getDefault().post(PhotosEvent().apply { this.photos = contentPaths })
                    } else {
                        //压缩后再发送图片事件
                        Flowable.just(oldPaths)
                            .doOnSubscribe {
                                // The toast runs at subscription, before the work moves to the io
                                // scheduler.
                                Toast("压缩中")
                            }
                            .observeOn(Schedulers.io())
                            .map {
                                // Luban compresses the picked paths synchronously on the io
                                // thread, and the result is cast to a list of files.
                                Luban.with(context)
                                    .load(it)
                                    .get() as ArrayList<File>
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // The same list is reused: its picked paths are replaced by the
                                // compressed files' paths before posting, on the main thread.
                                contentPaths.clear()
                                for (item in it) {
                                    contentPaths.add(item.path)
                                }
                                EventBus.getDefault().post(PhotosEvent().apply { this.photos = contentPaths })
                            }, {
                                // If compression fails, the picked paths are posted as they are.
                                EventBus.getDefault().post(PhotosEvent().apply { this.photos = contentPaths })
                            })
                    }
                }
            })
    }

    private fun chooseFile() {

    }
}
