/*
 * Turns a NotificationScheduler alarm broadcast into a posted notification. It reads the id, title
 * and type extras, picks a message from the type, and posts on the scheduler's channel. On API 33
 * and above nothing is shown without notification permission.
 */
package com.solravan.mobile.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.solravan.mobile.R

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) return
        }

        // The notification id is the activity id truncated to Int, so a later reminder for the
        // same activity replaces one still shown. If the extra is missing, the truncated current
        // time is used instead.
        val id = intent.getLongExtra(EXTRA_ID, System.currentTimeMillis()).toInt()
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty().ifBlank { "Creator activity" }
        val type = intent.getStringExtra(EXTRA_TYPE).orEmpty()
        // The first case-insensitive substring match wins. A type such as "Edit and Upload" gets
        // the edit message because Edit is checked before Upload.
        val message = when {
            type.contains("Record", ignoreCase = true) -> "Time to record your YouTube video"
            type.contains("Edit", ignoreCase = true) -> "Time to edit your video"
            type.contains("Thumbnail", ignoreCase = true) -> "Time to create a thumbnail"
            type.contains("Brainstorm", ignoreCase = true) -> "Time to brainstorm video ideas"
            type.contains("Team", ignoreCase = true) -> "Your team meeting starts soon"
            type.contains("Upload", ignoreCase = true) -> "Your scheduled upload is coming up"
            else -> "Your Sky Creator Pro activity is coming up"
        }

        val notification = NotificationCompat.Builder(context, NotificationScheduler.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, notification)
    }

    companion object {
        /**
         * These keys are shared with NotificationScheduler.pendingIntent, so renaming one side
         * leaves the other reading defaults.
         */
        const val EXTRA_ID = "activity_id"
        const val EXTRA_TITLE = "activity_title"
        const val EXTRA_TYPE = "activity_type"
    }
}
