/*
 * Persists small pieces of app state in private SharedPreferences: flags, tokens, WeChat profile
 * fields, one failed-message object, search history and environment settings. Every accessor
 * fetches the preferences again through DocApplication.mApp, so that instance must exist before
 * any call, and this object caches nothing itself. Writes use apply(), so a read later in the same
 * process sees the new value at once while the disk write finishes afterwards. Most values live in
 * the file named by spKey, and the environment pair lives in a separate file named "env". Objects
 * and lists are stored as JSON text via toJsonStr and read back with Gson.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context

import com.google.gson.Gson
import com.quavaren.ajzxdoc.DocApplication
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.ktbean.response.FailedMsgObject

object SPUtil {

    /**
     * Name of the preferences file used by every accessor except the environment ones.
     */
    private var spKey = "spKey"

    fun saveJP(value: Boolean){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putBoolean("jpush", value).apply()
    }

    /**
     * Reads false until saveJP has stored a value.
     */
    val jp: Boolean get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getBoolean("jpush", false)
    }


    /**
     * Stored as one JSON string under a fixed key, so each save replaces the previous object and
     * only one is kept.
     */
    fun saveFailed(failed: FailedMsgObject){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("failed", failed.toJsonStr()).apply()
    }

    /**
     * Returns null when nothing was saved; otherwise Gson builds a new FailedMsgObject from the
     * stored JSON.
     */
    fun getFailed():FailedMsgObject?{
        var json = DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("failed", null)
        if (json != null){
            return Gson().fromJson(json, FailedMsgObject::class.java)
        }
        return null
    }

    fun clearSearch(){
        // Putting null through the editor removes the key, so getSearch then returns null rather
        // than an empty list.
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("searchHis", null).apply()
    }

    /**
     * Puts str at the front of the stored history without removing duplicates or limiting the
     * size; e.g. stored ["a","b"] followed by saveSearch("a") stores ["a","a","b"].
     */
    fun saveSearch(str:String){
        var existed = DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("searchHis", null)
        var  exist = if (existed != null){
            // Gson turns a JSON array of strings into a raw ArrayList whose elements are Strings,
            // which this unchecked cast relies on.
            Gson().fromJson(existed,ArrayList::class.java) as ArrayList<String>
        }else null
        var filtered = arrayListOf<String>()
        if (exist != null){
            filtered.addAll(exist)
        }
        filtered.add(0, str)
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("searchHis", filtered.toJsonStr()).apply()
    }

    /**
     * The newest entry comes first because saveSearch inserts at index 0; returns null if history
     * was never saved or was cleared.
     */
    fun getSearch():ArrayList<String>?{
        var json = DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("searchHis", null)
        if (json != null){
            return Gson().fromJson(json, ArrayList::class.java) as ArrayList<String>
        }else{
            return null
        }
    }

    fun saveDocId(docId: String?) {
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("docId", docId).apply()
    }

    val docId: String? get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("docId", null)
    }

    /**
     * Passing null removes the key, so refreshToken then returns null.
     */
    fun saveRefreshToken(token: String?) {
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("rtoken", token).apply()
    }

    val refreshToken: String? get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("rtoken", null)
    }

    /**
     * Passing null removes the key, so getToken then returns null.
     */
    fun saveToken(token: String?){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("token", token).apply()
    }

    fun getToken(): String? {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("token", null)
    }

    /**
     * The id itself is the key: returns the id if saveconsultId was called with it, and the
     * empty-string default otherwise.
     */
    fun getconsultId(consultId: String): String? {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString(consultId,"")
    }

    /**
     * Stores the id under a key equal to itself, which marks it as present for getconsultId.
     */
    fun  saveconsultId(consultId: String){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString(consultId,consultId) .apply()
    }

    fun saveNotice(value: Boolean){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putBoolean("isNotice", value).apply()
    }

    /**
     * Defaults to true until saveNotice stores a value.
     */
    val isNotice: Boolean get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getBoolean("isNotice", true)
    }

    fun saveIsLogin(value: Boolean){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putBoolean("isLogin", value).apply()
    }

    /**
     * Defaults to false until saveIsLogin stores a value.
     */
    val isLogin: Boolean get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getBoolean("isLogin", false)
    }

    fun saveWxNick(nick:String?){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("nick",nick).apply()
    }

    /**
     * A null sex is stored as -1, the same value getWxSex returns when nothing was saved, so the
     * two cases read the same.
     */
    fun saveWxSex(sex:Int?){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putInt("wxSex", sex ?: -1).apply()
    }

    fun getWxSex():Int{
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getInt("wxSex", -1)
    }

    /**
     * Returns "" when the key is absent; saving null removes the key, so it reads back as "" and
     * not null. The openId, uid and avatar getters below behave the same way.
     */
    val wxNick: String? get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("nick", "")
    }

    fun saveWxOpenId(openId:String?){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("openId",openId).apply()
    }

    val wxOpenId: String? get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("openId", "")
    }

    fun saveWxUId(uid:String?){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("uid",uid).apply()
    }

    val wxUid: String? get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("uid", "")
    }

    fun saveWxAva(ava:String?){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putString("ava", ava).apply()
    }

    val wxAva: String? get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getString("ava", "")
    }

    fun saveIsFirst(value: Boolean){
        DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).edit().putBoolean("isFirst", value).apply()
    }

    /**
     * Defaults to true, so it stays true until saveIsFirst(false) is called.
     */
    val isFirst: Boolean get() {
        return DocApplication.mApp.getSharedPreferences(spKey, Context.MODE_PRIVATE).getBoolean("isFirst", true)
    }


    /**
     * Kept in the separate "env" file, so it is independent of everything written to the spKey
     * file.
     */
    fun saveEnv(type: Int){
        DocApplication.mApp.getSharedPreferences("env", Context.MODE_PRIVATE).edit().putInt("env", type).apply()
    }

    /**
     * Returns 0 when no value has been saved.
     */
    fun getEnv(): Int{
        return DocApplication.mApp.getSharedPreferences("env", Context.MODE_PRIVATE).getInt("env", 0)
    }

    fun saveEnvStr(str: String){
        DocApplication.mApp.getSharedPreferences("env", Context.MODE_PRIVATE).edit().putString("envStr", str).apply()
    }

    fun getEnvStr(): String?{
        return DocApplication.mApp.getSharedPreferences("env", Context.MODE_PRIVATE).getString("envStr", null)
    }
}
