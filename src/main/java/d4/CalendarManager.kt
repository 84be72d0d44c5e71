/*
 * Pairs a calendar event with a Pref entry per user. addEvent inserts a daily event with a
 * reminder and then stores the event id under currentKey. isMarked checks for that entry, and
 * removeMark deletes both the event and the entry. Without calendar permission the provider calls
 * fail: addEvent then answers false, and removeMark still clears the entry.
 */
package d4

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.bravatro.wennuanxiaozhen.application.App
import java.util.Calendar
import java.util.TimeZone

/** The daily sign-in reminder in the system calendar; a mark (in Pref) keeps its event id. */
object CalendarManager {
    /**
     * All guests share one key, kept apart from each signed-in user's key.
     */
    fun currentKey(): String = "calendar_sign_" + (App.currentUser()?.userId() ?: "guest")

    fun isMarked(key: String): Boolean = !Pref.getString(key, "").isNullOrEmpty()

    /** Deletes the marked event and the mark. */
    fun removeMark(key: String) {
        // An entry that is not a number skips the delete, but the entry is still removed below.
        Pref.getString(key, "")?.toLongOrNull()?.let {
            runCatching {
                BaseApp.instance().contentResolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, it), null, null)
            }
        }
        // The entry is removed even when the delete failed, so isMarked turns false either way.
        Pref.edit().remove(key).apply()
    }

    /** Adds a daily 9:00 reminder to the first calendar and marks it; false without a calendar. */
    fun addEvent(): Boolean = runCatching {
        // Everything runs inside runCatching, so any thrown failure, a missing calendar permission
        // among them, ends as false.
        val resolver = BaseApp.instance().contentResolver
        // Takes the first calendar the provider returns, whatever account it belongs to; when
        // there is none, the result is false.
        val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        // Starts tomorrow at 9:00 local time; for example, a call on the 10th at 20:00 gives a
        // first alert on the 11th at 9:00.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, "每日签到提醒")
            put(Events.DESCRIPTION, "记得回来签到领取金币")
            put(Events.DTSTART, start.timeInMillis)
            // A repeating event takes a duration instead of an end time; here it is ten minutes.
            put(Events.DURATION, "PT10M")
            put(Events.RRULE, "FREQ=DAILY")
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(Events.HAS_ALARM, 1)
        }
        val eventId = resolver.insert(Events.CONTENT_URI, event)?.let { ContentUris.parseId(it) } ?: return false
        resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            put(Reminders.EVENT_ID, eventId)
            // With zero minutes, the alert fires at the event's start.
            put(Reminders.MINUTES, 0)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
        // The entry is stored under the key of the user who is current at the time of adding.
        Pref.edit().putString(currentKey(), eventId.toString()).apply()
        true
    }.getOrDefault(false)
}
