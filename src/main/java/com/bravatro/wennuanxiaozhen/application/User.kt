/*
 * Holds the session user's id, token, nickname, avatar and invite code, and saves them under one
 * Pref key as JSON. Setters save at once. load rebuilds the user from that key, clear removes it,
 * and visitor makes a new tokenless user with a random id.
 */
package com.bravatro.wennuanxiaozhen.application

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.base.helper.Pref
import com.bumptech.glide.Glide
import y.Json
import java.util.UUID

/** The session's user, kept in Pref as JSON. */
class User(
    private val userId: String,
    private val token: String?,
    private var nickname: String?,
    private var avatar: String?,
    internal val inviteCode: String? = null
) {
    fun userId() = userId
    fun token() = token
    fun nickname() = nickname
    fun avatar() = avatar

    fun setAvatarUrl(url: String?) {
        avatar = url
        // Each change rewrites the whole saved JSON.
        save()
    }

    fun setNickName(name: String?) {
        nickname = name
        save()
    }

    fun bindNickName(tv: TextView) {
        tv.text = nickname
    }

    /** The avatar into an ImageView; a TextView in the avatar's place shows the user id. */
    fun loadAvatar(view: View) {
        when (view) {
            is ImageView -> Glide.with(view).load(avatar).into(view)
            is TextView -> view.text = "ID：$userId"
        }
    }

    fun save() = Pref.edit().putString(KEY, Json.toJson(this)).apply()

    companion object {
        private const val KEY = "session_user"

        // A missing or empty value gives null instead of a parse.
        fun load(): User? = Pref.getString(KEY, "").takeUnless { it.isNullOrEmpty() }
            ?.let { Json.gson().fromJson(it, User::class.java) }

        fun clear() = Pref.edit().remove(KEY).apply()

        // The id is "v" followed by the first 8 characters of a random UUID, nine characters in
        // all, with no token, nickname or avatar.
        fun visitor() = User("v" + UUID.randomUUID().toString().take(8), null, null, null)
    }
}
