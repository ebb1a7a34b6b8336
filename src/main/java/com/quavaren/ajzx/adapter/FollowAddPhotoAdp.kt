/*
 * Shows a four-column grid of photo entries, where a type-3 entry is the add tile and every other
 * entry is a thumbnail with a delete button. Tapping the add tile opens an EasyPhotos album, and
 * the picked paths are compressed by Luban on an io thread. The compressed files are then inserted
 * at the front of the data as type-2 entries on the main thread. Tapping a thumbnail opens a
 * Transferee viewer over every non-tile entry. The delete, pick and preview handlers all share the
 * adapter's data list and selectsPhotos, and maxNum caps how many images can be held.
 */
package com.quavaren.ajzx.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.GlideImageLoader
import com.quavaren.ajzxdoc.customview.glide.GlideEngin
import com.quavaren.ajzxdoc.ktbean.AddSurgeryInfoBean.Data.ViewDate.TypeValue.ListValueBean
import com.quavaren.ajzxdoc.loadPic
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import java.io.File

/**
 * imgsUrl is handed to the base adapter as its data. When isMust is true, a delete is ignored
 * while the data holds exactly two entries.
 */
class FollowAddPhotoAdp(private val imgsUrl: ArrayList<ListValueBean>, private val isMust:Boolean) :
    BaseQuickAdapter<ListValueBean, BaseViewHolder>(R.layout.aty_remotemanager_photo_manager, imgsUrl) {
    /**
     * Created lazily in convert, because it needs the adapter's context.
     */
    var transferee: Transferee? = null
    /**
     * Holds the Photos from the last album result and is passed back to the album as preselected,
     * so earlier picks stay checked.
     */
    val selectsPhotos= arrayListOf<Photo>()
    var maxNum=9
    init {
        // The add tile is appended only if none exists and fewer than maxNum entries are present.
        // For example, with nine entries no tile is added and the grid stays full.
        if(data.filter { it.type==3 }.isNullOrEmpty()&&data.size<maxNum){
            data.add(ListValueBean("", "", 3))
        }
        // Only the first type-4 entry's photo seeds the album selection.
        if(data.filter{it.type==4}.isNotEmpty()){
            var photo=data.filter{it.type==4}[0].photo
            if(photo!=null){
                selectsPhotos.add(photo)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var holder = super.onCreateViewHolder(parent, viewType)
        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ListValueBean) {
        if(transferee==null){
            transferee= Transferee.getDefault(context)
        }
        val layoutParams = helper.itemView.layoutParams as GridLayoutManager.LayoutParams
        // Outer columns get a margin on their inner side only, and middle columns get margins on
        // both sides. For example, position 6 gives 6 % 4 = 2, so it gets 5 px left and right.
        when (helper.adapterPosition % 4) {
            0 -> layoutParams.setMargins(0, 0, 5, 0)
            1 -> layoutParams.setMargins(5, 0, 5, 0)
            2 -> layoutParams.setMargins(5, 0, 5, 0)
            3 -> layoutParams.setMargins(5, 0, 0, 0)
        }
       helper.itemView.layoutParams = layoutParams
        val itemIcon = helper.getView<ImageView>(R.id.itemIcon)
        val btDelete = helper.getView<ImageView>(R.id.remove)
        // The add tile hides its delete button but keeps the button's space, because it uses
        // INVISIBLE rather than GONE.
        when(item.type){
           3->{
               btDelete.visibility = View.INVISIBLE
           }
            else->{
                // Entries of type null or 1 load through loadPic. Other types, such as type-2
                // local file paths, load through Glide directly.
                if(item.type==null||item.type==1){
                    itemIcon.loadPic(item.ATT_NAME?:"")
                }else{
                    Glide.with(context).load(item.ATT_NAME).into(itemIcon)
                }
                btDelete.visibility = View.VISIBLE
            }
        }

        btDelete?.setOnClickListener{
            if(isMust){
                if(data.size==2){
                    return@setOnClickListener
                }else{
                    if(item.type==2){
                        // Reversing before removeAt makes the adapter position count from the end
                        // of selectsPhotos. This matches picks being inserted at the front of the
                        // data. For example, with [a, b, c] and position 0, the list becomes [c,
                        // b, a], then [b, a], then [a, b], so the last pick is dropped.
                        selectsPhotos.reverse()
                        selectsPhotos.removeAt(helper.adapterPosition)
                        selectsPhotos.reverse()
                    }
                    data.removeAt(helper.adapterPosition)
                }
            }else{
                if(item.type==2){
                    selectsPhotos.reverse()
                    selectsPhotos.removeAt(helper.adapterPosition)
                    selectsPhotos.reverse()
                }
                data.removeAt(helper.adapterPosition)
            }
            when (item.type) {
                1, null -> {

                }
                2 -> {

                }
            }
            // The check runs after the removal. If no add tile is left, one is appended when the
            // list is empty or still below maxNum + 1 entries.
            val noTile = data.filter { it.type == 3 }.isNullOrEmpty()
            if (noTile) {
                if (itemCount == 0) {
                    data.add(ListValueBean("", "", 3))
                } else if (itemCount < maxNum+1 && !data[itemCount - 1].equals("-1")) {
                    data.add(ListValueBean("", "", 3))
                }
            }
            // The row removal is signalled first, then the insertion of a tile appended at the
            // end.
            notifyItemRemoved(helper.adapterPosition)
            if (noTile && data.last().type == 3) notifyItemInserted(itemCount - 1)
        }
        itemIcon.postDelayed({
            itemIcon.setOnClickListener {
                when (item.type) {
                    3 -> {
                        // Only type-1 and null entries count against the limit. For example, with
                        // four of them the album allows 9 − 4 = 5 picks.
                        var needSelect = maxNum-data.filter{it.type==1||it.type==null}.size
                        EasyPhotos.createAlbum(context as FragmentActivity, true, GlideEngin.ins!!).setCount(needSelect)
                            .setOriginalMenu(true, false, "")
                            .setFileProviderAuthority("com.quavaren.ajzx.CameraFileProvider")
                            .setSelectedPhotos(selectsPhotos)
                            .start(object : SelectCallback() {
                                // selectsPhotos is replaced by the full new selection before the
                                // size check. If the selection fits, earlier type-2 and type-4
                                // entries are dropped, because the new selection replaces them.
                                override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                                    val imgUrlList = ArrayList<String>()
                                    photos?.run {
                                        for (i in photos){
                                            imgUrlList.add(i.path)
                                        }
                                        selectsPhotos.clear()
                                        selectsPhotos.addAll(photos)
                                        if(photos.size+data.filter{it.type==1||it.type==null}.size>maxNum){
                                            return
                                        }
                                        // removeIf needs API 24 (N); older versions remove a
                                        // filtered copy instead.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            data.removeIf { item: ListValueBean -> item.type == 2||item.type==4 }
                                        }else{
                                            data.removeAll(data.filter { it.type==2||it.type==4 })
                                        }
                                    }
                                    // When photos is null, imgUrlList is empty, so this check and
                                    // the size test below add nothing.
                                    if(imgUrlList.size+data.filter{it.type==1||it.type==null}.size>maxNum){
                                        return
                                    }
                                    if (imgUrlList.size > 0) {
                                        val aty = context as BaseAty<*, *>
                                        // Luban compression runs on the io thread; data is
                                        // changed and refreshed back on the UI thread.
                                        Flowable.just(imgUrlList)
                                            .doOnSubscribe { aty.showLoading(false) }
                                            .observeOn(Schedulers.io())
                                            .map { paths: ArrayList<String> ->
                                                Luban.with(context).load(paths).get() as ArrayList<File>
                                            }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext { fileDbBeanList: ArrayList<File> ->
                                                for (i in fileDbBeanList.indices) {
                                                    // Each file is inserted at index 0, which reverses
                                                    // the order, so the last compressed file ends up
                                                    // first.
                                                    data.add(
                                                        0,
                                                        ListValueBean("",fileDbBeanList[i].path,2)
                                                    )
                                                }
                                                // If the list reaches maxNum + 1 entries with the
                                                // tile last, the tile is dropped. For example, nine
                                                // images plus the tile makes ten entries, so the
                                                // tile is removed.
                                                if (itemCount == maxNum+1) {
                                                    if (data[itemCount-1].type==3) {
                                                        data.removeAt(itemCount - 1)
                                                    }
                                                }
                                                // doOnNext already runs on the main thread. This
                                                // posts hiding the loader and a full refresh after
                                                // the data changes above.
                                                aty.runOnUiThread {
                                                    aty.hideLoading()
                                                    notifyDataSetChanged()
                                                }
                                            }
                                            .subscribe({}, { aty.runOnUiThread { aty.hideLoading() } })
                                    }
                                }
                            })

                    }
                    else -> {
                        // The preview list follows data order and skips only the add tile, so
                        // adapterPosition serves as the starting index.
                        val imgList = ArrayList<String>()
                        data.forEach {
                            if(it.type!=3){
                                imgList.add(it.ATT_NAME ?: "")
                            }
                        }
                        // Binding the recyclerView and the itemIcon id lets the viewer find each
                        // thumbnail's view for its transition. The config is shown through the
                        // lazily created transferee.
                        var transferConfig = TransferConfig.build()
                            .setSourceUrlList(imgList)
                            .setNowThumbnailIndex(helper.adapterPosition)
                            .setImageLoader(GlideImageLoader.with(context))
                            .setIndexIndicator(NumberIndexIndicator())
                            .bindRecyclerView(recyclerView, R.id.itemIcon)
                        transferee?.apply(transferConfig)?.show()
                    }
                }

            }
        },1)

    }
}
