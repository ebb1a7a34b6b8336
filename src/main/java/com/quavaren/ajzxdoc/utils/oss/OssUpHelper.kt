/*
 * Uploads local files to Alibaba Cloud OSS. For each file, upFile asks the server (Api.ossBucket)
 * for a bucket and object key, then puts the file with either the SDK's asynchronous call (upSync)
 * or its blocking one (up), and reports a presigned URL or the bare key. upFiles and upFilePaths
 * start one upFile per file and send one list callback once every file has succeeded; upFilePaths
 * also sorts that list by original index. All uploads share one lazily built OSSClient.
 */
package com.quavaren.ajzxdoc.utils.oss

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.DocApplication
import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.ktbean.modelEntity.OssResponseModule
import com.quavaren.ajzxdoc.ktbean.response.BucketBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.utils.SPUtil
import io.reactivex.Observable
import java.io.File
import java.util.Collections

object OssUpHelper {
    /**
     * Object-wide counter for dealResult, touched only while holding the OssUpHelper monitor and
     * reloaded from each batch's own done first.
     */
    var num: Int = 0

    /**
     * Built on first use; credentials come from the STS endpoint through
     * OSSAuthCredentialsProvider, and at most 5 requests run at once, each retried up to 2 times.
     * The address follows the env setting as UrlPaths.baseUrl does: env 4 and up use envStr.
     */
    private val oss: OSSClient by lazy {
        val provider: OSSCredentialProvider = OSSAuthCredentialsProvider(UrlPaths.sts)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        OSSClient(DocApplication.mApp, if (SPUtil.getEnv() > 3) SPUtil.getEnvStr() else "https://oss-cn-chengdu.aliyuncs.com", provider, conf)
    }

    /**
     * Results stay in completion order, so callers match them by OssResponseModule.index. An empty
     * list starts nothing and calls nothing back.
     */
    fun upFiles(c: Context, files: ArrayList<File>, completeCallBack: OssUPCallBack, isAsync: Boolean? = true, showLoading: Boolean? = true) {
        var done: Int = 0
        val urls = ArrayList<OssResponseModule>()
        files.forEachIndexed { index, file ->
            upFile(c, file, object : OssUPCallBack {
                override fun upResponse(url: String) {
                    // Callbacks can arrive on different SDK threads, so done and urls change under
                    // the urls lock; with 3 files, the second completion reports (2/3*100).toInt()
                    // = 66.
                    synchronized(urls) {
                        done++
                        completeCallBack.onProgress((done.toFloat() / files.size * 100).toInt())
                        urls.add(OssResponseModule(index, url))
                        if (done == files.size) {
                            completeCallBack.upResponse(urls)
                        }
                    }
                }

                // A failed file never increments done, so upResponse(urls) is not reached for this
                // batch.
                override fun onError(msg: String) {
                    completeCallBack.onError(msg)
                }
            }, isAsync, showLoading)
        }
    }

    /**
     * 多线程操作时，sort机制保证顺序通过，sync机制保证条件分支的操作不会被重复执行
     */
    fun upFilePaths(c: Context, files: ArrayList<String>, completeCallBack: OssUPCallBack, isAsync: Boolean? = true, showLoading: Boolean? = true, isSign: Boolean? = true) {
        val urls = ArrayList<OssResponseModule>()
        // done counts finished uploads for this batch; num is object-wide, so each completion
        // loads done into num under the object lock and reads it back.
        var done = 0
        files.forEachIndexed { index, s ->
            logs("处理第$index-$s","锁")
            upFile(c, File(s), object : OssUPCallBack {
                override fun upResponse(url: String) {
                    // dealResult is @Synchronized on this same monitor, so the lock is re-entered.
                    // Example with 3 files: done 1 loads num 1, dealResult raises it to 2 and
                    // reports 66, and done becomes 2.
                    synchronized(this@OssUpHelper) {
                        num = done
                        dealResult(completeCallBack, files, urls, index, url)
                        done = num
                    }
                }

                override fun onError(msg: String) {
                    completeCallBack.onError(msg)
                }
            }, isAsync, showLoading, isSign)
        }
    }

    @Synchronized
    private fun dealResult(completeCallBack: OssUPCallBack, files: ArrayList<String>, urls: ArrayList<OssResponseModule>, index: Int, url: String) {
        num++
        logs("一共处理${num}次-现在处理第$index-$url","锁")
        completeCallBack.onProgress((num.toFloat() / files.size * 100).toInt())
        urls.add(OssResponseModule(index, url))
        if (num == files.size) {
            // Sorts ascending by the forEachIndexed index, so completions 2, 0, 1 come out as 0,
            // 1, 2.
            Collections.sort(urls) { o1, o2 -> o1!!.index!!.minus(o2!!.index!!) }
            completeCallBack.upResponse(urls)
        }
    }


    fun upFile(c: Context, file: File, completeCallBack: OssUPCallBack, isAsync: Boolean? = true, showLoading: Boolean? = true, isSign: Boolean? = true) {
        val name = file.name
        // If Api.ossBucket returns null, nothing is uploaded and completeCallBack is never called.
        val observable: Observable<BaseResponse<BucketBean.Data>>? = Api.ossBucket(name)
        observable?.run {
            subscribe(object : CustomAction<BucketBean.Data>(c, showLoading ?: true) {
                override fun httpSuccess(data: BucketBean.Data?) {
                    // Only true takes asyncPutObject; false or null runs the blocking putObject on
                    // the thread that delivers httpSuccess.
                    if (isAsync == true) {
                        upSync(data, file, completeCallBack, isSign)
                    } else {
                        up(data, file, completeCallBack, isSign)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    completeCallBack.onError("获取bucket失败")
                }

            })
        }

    }

    private fun up(bucketBean: BucketBean.Data?, file: File, completeCallBack: OssUPCallBack?, isSign: Boolean? = true) {
        val put = PutObjectRequest(bucketBean?.bucketName, bucketBean?.objectKey, file.absolutePath)
        // Example: 512 of 2048 bytes gives 25. Batch callers pass a callback with the empty
        // default onProgress, so per-file values are dropped there.
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
            val i = (currentSize.toFloat() / totalSize * 100).toInt()
            completeCallBack?.onProgress(i)
        }

        // Either exception reports onError and returns, so upResponse is skipped for this file.
        try {
            oss.putObject(put)
        } catch (e: ClientException) {
            e.printStackTrace()
            completeCallBack?.onError("${e.message ?: ""}-null")
            return
        } catch (e: ServiceException) {
            e.printStackTrace()
            completeCallBack?.onError("-${e.message}")
            return
        }
        // In the blocking path, the result is reported once putObject has returned.
        val s = if (isSign == true) {
            // With isSign true, the caller gets a URL presigned for 1800 seconds. Otherwise it
            // gets the raw key, or empty text when the server sent no data.
            oss.presignConstrainedObjectURL(bucketBean?.bucketName, bucketBean?.objectKey, 1800)
        } else {
            bucketBean?.objectKey ?: ""
        }
        logs("图片上传-" + file.path + "-" + s, "图片上传")
        completeCallBack?.upResponse(s)
    }

    private fun upSync(bucketBean: BucketBean.Data?, file: File, completeCallBack: OssUPCallBack?, isSign: Boolean? = true) {
        val put = PutObjectRequest(bucketBean?.bucketName, bucketBean?.objectKey, file.absolutePath)
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
            val i = (currentSize.toFloat() / totalSize * 100).toInt()
            completeCallBack?.onProgress(i)
        }

        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val s = if (isSign == true) {
                    oss.presignConstrainedObjectURL(bucketBean?.bucketName, bucketBean?.objectKey, 1800)
                } else {
                    bucketBean?.objectKey ?: ""
                }
                logs("图片上传-" + file.path + "-" + s, "图片上传")
                completeCallBack?.upResponse(s)

            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
                // Client and service messages are joined by a dash: a missing client message
                // becomes empty text, and a missing service message prints as null.
                completeCallBack?.onError("${clientException?.message ?: ""}-${serviceException?.message}")
            }
        })
    }

    /**
     * @param objectKey 储存在服务器端的文件的名字
     * @return URL 用户访问的地址
     */
    fun sign(objectKey: String): String {
        // Upload signing uses the bucket the server returned, but this method always uses
        // Constant.bucket.
        return oss.presignConstrainedObjectURL(Constant.bucket, objectKey, 1800)
    }

    /**
     * Every member has an empty default: the String upResponse is per file and the list form is
     * per batch.
     */
    interface OssUPCallBack {
        fun onProgress(progress: Int) {}
        fun upResponse(url: String) {}
        fun upResponse(urls: ArrayList<OssResponseModule>) {}
        fun onError(msg: String) {}


    }
}
