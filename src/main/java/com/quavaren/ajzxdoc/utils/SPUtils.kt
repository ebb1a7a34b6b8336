/*
 * Persists login, profile, first-run and notification flags in one SharedPreferences file, and
 * environment settings in a separate "env" file. Every call opens the file through
 * DocApplication.mApp, so that must be set before any use. Writes use apply, so later reads see
 * them at once while the disk write happens in the background. Each getter supplies its own
 * default when the key was never written.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context.MODE_PRIVATE
import com.quavaren.ajzxdoc.DocApplication

object SPUtils {


    /**
     * Name of the main preferences file; the env methods use "env" instead, so clearing one file
     * leaves the other intact.
     */
    private var spKey = "spKey"

    /**
     * The ID is both key and value, so this works as a membership check: after saveCmid("a1"),
     * getCmid("a1") returns "a1" while getCmid("b2") returns "".
     */
    fun  getCmid(cmid: String): String? {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        return preferences.getString(cmid, "")
    }

    fun  saveCmid( cmid: String) {
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putString(cmid, cmid).apply()
    }

    fun  saveNotice( notice : Boolean) {
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putBoolean("isNotice", notice).apply()
    }

    /**
     * Defaults to true, so notifications count as on until saveNotice(false) is stored.
     */
    fun  getIsNotice( ): Boolean {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        return preferences.getBoolean("isNotice", true)
    }

    fun  saveIsLogin( isLogin : Boolean) {
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putBoolean("isLogin", isLogin).apply()
    }

    val isLogin: Boolean get() {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        // Stays false until saveIsLogin(true) has been written.
        return preferences.getBoolean("isLogin", false)
    }

    fun  saveWxNick( nick : String?) {
        // Passing null to putString removes the key, so a later wxNick read returns "" rather than
        // null; the other Wx fields behave the same way.
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putString("nick", nick).apply()
    }

    val wxNick: String? get() {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        return preferences.getString("nick", "")
    }

    fun  saveWxOpenId( openId : String?) {
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putString("openId", openId).apply()
    }

    val wxOpenId: String? get() {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        return preferences.getString("openId", "")
    }

    fun  saveWxUId( uid : String?) {
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putString("uid", uid).apply()
    }

    val wxUid: String? get() {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        return preferences.getString("uid", "")
    }

    fun  saveWxAva( ava : String?) {
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putString("ava", ava).apply()
    }

    val wxAva: String? get() {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        return preferences.getString("ava", "")
    }

    fun  saveIsFirst( firstTime : Boolean) {
        DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE).edit().putBoolean("isFirst", firstTime).apply()
    }

    fun  getIsFirst( ): Boolean {
        val preferences = DocApplication.mApp.getSharedPreferences(spKey, MODE_PRIVATE)
        // True on a fresh install until saveIsFirst(false) is stored.
        return preferences.getBoolean("isFirst", true)
    }

    fun  saveEnv( type : Int) {
        DocApplication.mApp.getSharedPreferences("env", MODE_PRIVATE).edit().putInt("env", type).apply()
    }

    fun  getEnv( ): Int {
        val preferences = DocApplication.mApp.getSharedPreferences("env", MODE_PRIVATE)
        // Returns 0 when no environment has been saved.
        return preferences.getInt("env", 0)
    }

    fun  saveEnvStr( envStr : String) {
        DocApplication.mApp.getSharedPreferences("env", MODE_PRIVATE).edit().putString("envStr", envStr).apply()
    }

    fun  getEnvStr( ): String? {
        val preferences = DocApplication.mApp.getSharedPreferences("env", MODE_PRIVATE)
        // Unlike the other string getters, this returns null when nothing was saved.
        return preferences.getString("envStr", null)
    }

}
