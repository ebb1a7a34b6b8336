/*
 * Full-screen viewer for a single image whose URL arrives in the "imgUrl" extra and is shown in a
 * PhotoView. A tap closes the screen. A long press saves what the view currently draws: saveImg
 * renders and writes the bitmap on an IO thread, then on the main thread registers it with
 * MediaStore and asks the media scanner to index the file.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.bm.library.PhotoView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.customview.SimplerObserver
import com.quavaren.ajzxdoc.iview.PhotoViewView
import com.quavaren.ajzxdoc.javabean.SavePicBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.presenter.PhotoViewPresenter
import com.quavaren.ajzxdoc.utils.FileUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhotoViewAty : BaseAty<PhotoViewView, PhotoViewPresenter>(), PhotoViewView {
    override fun getLayout(): Int {
        return R.layout.aty_photoview
    }

    override fun initView() {
        // A missing extra falls back to an empty string. Both loaders receive the same URL, and
        // loadPic runs after loadIOHead.
        findViewById<PhotoView>(R.id.photo).loadIOHead(intent.getStringExtra("imgUrl") ?: "")
        findViewById<PhotoView>(R.id.photo).loadPic(intent.getStringExtra("imgUrl") ?: "")
        findViewById<PhotoView>(R.id.photo).enable()
    }

    override fun logicStart() {

    }

    override fun bindView(): PhotoViewView? = this

    private fun saveImg() {
        Observable.create<SavePicBean> {
            // Captures what the view draws rather than the source file, so the saved picture
            // matches the current display.
            val img = FileUtil.getBitmapByCanvas(findViewById(R.id.photo))
            // Prefixing epoch milliseconds gives each save its own name, e.g.
            // 1700000000123ltgx.png.
            val savePic = FileUtil.saveBitmap(img, "${System.currentTimeMillis()}ltgx.png")
            it.onNext(SavePicBean(savePic, img))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimplerObserver<SavePicBean>(this,true) {
                override fun onNext(t: SavePicBean) {
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        t.bit,
                        t.file!!.name,
                        null
                    )
                    // 最后通知图库更新
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(t.file)
                    intent.data = uri
                    sendBroadcast(intent)
                    Toast("已保存到相册")
                }
            })
    }

    override fun setListener() {
        findViewById<PhotoView>(R.id.photo).setOnClickListener {
            finish()
        }

        // Returning true consumes the long press, so the click listener does not also fire and
        // close the screen.
        findViewById<PhotoView>(R.id.photo).setOnLongClickListener{
            saveImg()
            true
        }
    }

}
