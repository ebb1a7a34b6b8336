/*
 * Shows a four-column grid of image tiles backed by a mutable list of PhotoAdpBean entries. A type
 * 3 entry is the tile that opens the EasyPhotos album, and every other entry shows its image with
 * a delete button. Photos picked in the album are compressed with Luban off the main thread and
 * inserted at the front of the list as type 2 entries. selectsPhotos mirrors those picks so the
 * album reopens with them checked, and deletions keep it in step. Tapping an image opens a
 * Transferee viewer over every non-type-3 path.
 */
package com.quavaren.ajzxdoc.adapter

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
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.loadPic
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import java.io.File

 /**
  * When isMust is true, a delete is ignored while the list holds exactly two entries. When isEdit
  * is true, the delete button is hidden on every tile.
  */
 class AddSummaryPhotoAdp(private val imgsUrl: ArrayList<PhotoAdpBean>,
                                                    private val isMust:Boolean,
                                                    private var isEdit: Boolean? = false):
        BaseQuickAdapter<PhotoAdpBean, BaseViewHolder>(R.layout.aty_remotemanager_photo_manager, imgsUrl) {

    /**
     * Created on the first bind and reused for every image preview.
     */
    var transferee: Transferee? = null
    /**
     * Photos currently checked in the album. Each album result replaces the whole list, and
     * deleting a type 2 tile removes the matching photo.
     */
    val selectsPhotos = ArrayList<Photo>()
    /**
     * Limits the total of type null/1 entries plus newly picked paths.
     */
    var maxNum = 9
     /**
      * Only the first type 4 entry seeds selectsPhotos, and only if its photo is non-null.
      */
     init {
         var cameraList=data.filter {  it.type==4  }
         if(cameraList.isNotEmpty()){
             var photo=data.filter {  it.type==4  }[0].photo
             photo?.let { selectsPhotos.add(it) }
         }
     }
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder= super.onCreateViewHolder(parent, viewType)
        return baseViewHolder
    }
     override fun convert(helper: BaseViewHolder, item: PhotoAdpBean) {
         if (transferee == null) {
             transferee = Transferee.getDefault(context)
         }
         // The RecyclerView must use a GridLayoutManager, since the item's params are cast to its
         // LayoutParams.
         val layoutParams = helper.itemView.layoutParams as GridLayoutManager.LayoutParams
         //grid:一行4个 --4
         //左右间距0  10
         when (helper.adapterPosition % 4) {
             0 -> {
                 layoutParams.setMargins(0, 0, 5, 0)
             }
             1, 2 -> {
                 layoutParams.setMargins(5, 0, 5, 0)
             }
             3 -> {
                 layoutParams.setMargins(5, 0, 0, 0)
             }
         }
         //重新设置
         helper.itemView.layoutParams = layoutParams
         val imageView = helper.getView<ImageView>(R.id.itemIcon)
         val deleteBtn = helper.getView<ImageView>(R.id.btDelete)

         // A type 3 tile gets no image load, and its delete visibility is not set here.
         if (item.type!=3){//是图片
             // Type null/1 paths go through loadPic, with null replaced by an empty string. Other
             // types load the path straight into Glide.
             if(item.type==null||item.type==1){
                 loadPic(imageView,item.imgPath?:"")
             }else{
                 Glide.with(context)
                     .load(item.imgPath)// Glide会自动识别File以及资源。
                     .into(imageView)
             }
             deleteBtn.visibility = View.VISIBLE
         }
//            删除按钮
         if (isEdit==true){
             // Edit mode overrides the visibility set just above, for image tiles too.
             deleteBtn.visibility=View.GONE
         }
         // Reads the holder's position at click time, not at bind time.
         deleteBtn.setOnClickListener {
             if(!isMust){
                 if (item.type==2){
                     // Type 2 entries are inserted at index 0 in pick order, so data holds them
                     // reversed. For example, with selectsPhotos [a,b,c] and data [c,b,a,add],
                     // deleting position 1 reverses the list to [c,b,a], removes b, and restores
                     // [a,c]. This mapping holds only while the type 2 entries occupy the front of
                     // data.
                     selectsPhotos?.reverse()
                     selectsPhotos?.removeAt(helper.adapterPosition)
                     selectsPhotos?.reverse()
                 }
                 data.removeAt(helper.adapterPosition)
             } else if (data.size == 2)
                 return@setOnClickListener else {
                 if (item.type==2){
                     selectsPhotos?.reverse()
                     selectsPhotos?.removeAt(helper.adapterPosition)
                     selectsPhotos?.reverse()
                 }
                 data.removeAt(helper.adapterPosition)
             }
             if (item.type!=null&&item.type == 1){

             }else if(item.type!=null&&item.type!=1){

             }
             // Type 3 entries still present after the removal. If there are none, an add tile is
             // appended when the list is empty or holds fewer than maxNum + 1 items.
             val colorAmount =  data.filter { (it.type!=null&&it.type == 3)}
             if (colorAmount.isEmpty()) {
                 if (itemCount == 0) {
                     data.add(
                             PhotoAdpBean("",
                                     3))
                 }else if (itemCount < maxNum + 1 && !data[itemCount - 1].equals("-1")) {
                     data.add(  PhotoAdpBean("",
                             3))
                 }
             }
             // Announces the removal, plus the appended add tile as an insertion at the end. The
             // insertion check uses colorAmount, which was computed before the append.
             notifyItemRemoved(helper.adapterPosition)
             if (colorAmount.isEmpty() && data.last().type == 3) notifyItemInserted(itemCount - 1)
         }
         // The click listener is attached one millisecond after binding, so a tap before then does
         // nothing.
         imageView.postDelayed({
             imageView.setOnClickListener {
                 if (item.type == 3) {
                     val maxTotal = maxNum
//                   本地相册最大值为 指定最大值减去本地数量
                     val max =(maxTotal - data.filter { (it.type==null||it.type == 1)}.size)
                     // GlideEngin.ins must be non-null, and the context must be a
                     // FragmentActivity.
                     EasyPhotos.createAlbum(context as FragmentActivity, true, GlideEngin.ins!!)
                             .setCount(max)
                             .setOriginalMenu(true, false, "")
                             .setFileProviderAuthority("com.quavaren.ajzx.CameraFileProvider")
                             .setSelectedPhotos(selectsPhotos)
                             .start(object : SelectCallback() {
                                 // selectsPhotos is replaced before the limit check, so an
                                 // over-limit result still updates it while data stays unchanged.
                                 override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                                     val picPaths = ArrayList<String?>()
                                     photos?.let {
                                         for (index in it){
                                             picPaths.add(index.path)
                                         }
                                         selectsPhotos?.clear()
                                         selectsPhotos?.addAll(it)
                                         var  ss=picPaths.size+ data.filter { (it.type==null||it.type == 1)}.size
                                         if (ss> maxNum) {
                                             return
                                         } else{
                                             // The album result is the full selection, so old type
                                             // 2 and type 4 entries are dropped before the new
                                             // ones go in. removeIf needs API 24; older devices
                                             // remove a filtered copy instead.
                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                 //移除type==2和type==4的数据
                                                 data.removeIf {  it.type == 2|| it.type == 4 }
                                             }else{
                                                 data.removeAll(data.filter { it.type == 2||  it.type == 4})
                                             }
                                         }
                                     }
                                     // Repeats the limit check for the case where photos was null
                                     // and picPaths stayed empty.
                                     if (picPaths.size + data.filter {
                                             (it.type==null||it.type == 1)
                                         }.size > maxNum) {
                                         return
                                     }
                                     if (picPaths.size > 0) {

                                         // The context must be a BaseAty for the loading indicator
                                         // calls.
                                         val baseAty =context as BaseAty<*,*>
                                         // Compression runs with Luban on the io scheduler.
                                         // Loading is shown on subscribe; the files are listed
                                         // and loading hidden on the UI thread afterwards.
                                         Flowable.just(picPaths)
                                                 .doOnSubscribe { baseAty.showLoading(false) }
                                                 .observeOn(Schedulers.io())
                                                 .map { t -> Luban.with(context).load(t).get() as java.util.ArrayList<File> }
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .doOnNext { files ->
                                                     for (items in files) {
                                                         // Inserting each file at index 0 reverses the order.
                                                         // For example, files [f0,f1] leave data starting
                                                         // [f1,f0], which is the order the delete handler's
                                                         // reversal relies on.
                                                         data.add(0, PhotoAdpBean(items.path, 2))
                                                     }

                                                     // At maxNum + 1 items, a trailing type 3 tile is
                                                     // dropped so the grid holds at most maxNum entries
                                                     // plus nothing else.
                                                     if (itemCount == maxNum + 1) {
                                                         val lastItem = data[itemCount - 1]
                                                         if (lastItem.type != null&&lastItem.type == 3) {
                                                             data.removeAt(itemCount - 1)
                                                         }
                                                     }
                                                     // Hides the loading indicator and redraws the whole
                                                     // grid only after all inserts and the trim are done.
                                                     baseAty.runOnUiThread(java.lang.Runnable {
                                                         baseAty.hideLoading()
                                                         notifyDataSetChanged()
                                                     })
                                                 }
                                                 .subscribe({}, { baseAty.runOnUiThread { baseAty.hideLoading() } })
                                     }

                                 }
                             })
                 } else {
                     // Type 3 tiles are skipped, and null paths become empty strings.
                     val list = ArrayList<String>()
                     for (bean in data) {
                         if (bean.type!=3) {
                             list.add(
                                 bean.imgPath?:""
                             )
                         }
                     }
                     // The adapter position is used as the index into the filtered list. This
                     // lines up only while no type 3 entry sits before the tapped tile.
                     val transferConfig = TransferConfig.build()
                             .setSourceUrlList(list)
                             .setNowThumbnailIndex(helper.adapterPosition)
                             .setImageLoader(GlideImageLoader.with(context))
                             .setIndexIndicator(NumberIndexIndicator())
                             .bindRecyclerView(recyclerView, R.id.itemIcon)
                     // transferee was created during binding, so it is set by the time this runs.
                     transferee?.apply(transferConfig)
                             ?.show()
                 }
             }
         }, 1)
     }


}
