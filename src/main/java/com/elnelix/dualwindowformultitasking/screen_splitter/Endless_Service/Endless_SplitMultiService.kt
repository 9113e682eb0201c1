/*
 * An accessibility service that records the foreground app's package from window-state events and
 * toggles split screen when a long click's text is "Back" or "Home" and the matching stored flag
 * is set. When the service connects, it loads the package list from a string-array resource and
 * assigns the static instance. If the stored SERVICE_STATUS flag is set, it also starts
 * Endless_SplitServiceClass. On destroy, it stops that service and clears both flags.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import com.elnelix.dualwindowformultitasking.screen_splitter.R
import prefs.PrefsHelper

class Endless_SplitMultiService : AccessibilityService() {

    /**
     * Stays null until the first qualifying window-state event, and while it is null no excluded
     * package matches.
     */
    var currentPackage: String? = null
    lateinit var packages : List<String>
    lateinit var excludedPackages : ArrayList<String>

    companion object {

        // Assigned in onServiceConnected, so reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var instance: Endless_SplitMultiService



    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this

        packages = listOf(*resources.getStringArray(R.array.packages))
        // Holds the same entries as packages, copied into a mutable list.
        excludedPackages = ArrayList(packages)

        if (PrefsHelper.getFlag(instance, "SERVICE_STATUS")) {
            startService(Intent(instance, Endless_SplitServiceClass::class.java))
            PrefsHelper.setFlag(instance, "FLOATING_KEY", true)
        }

    }

    /**
     * Concatenates every text fragment of the event, so ["Ho", "me"] gives "Home" and an empty
     * text list gives an empty string.
     */
    fun getEventText(event: AccessibilityEvent): String {
        val sb = StringBuilder()
        event.text.forEach { sb.append(it) }
        return sb.toString()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {

        when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_LONG_CLICKED -> {
                val backEnabled = PrefsHelper.getFlag(applicationContext, "ANSWER_KEY")
                val homeEnabled = PrefsHelper.getFlag(applicationContext, "DECLINE_KEY")
                // Long press on Back or Home acts only when its setting is enabled
                if (if (getEventText(event) == "Back") {
                        backEnabled
                    } else if (getEventText(event) == "Overview") {
                        // A long click on Overview never toggles.
                        false
                    } else if (getEventText(event) == "Home") {
                        homeEnabled
                    } else {
                        false
                    }
                ) {
                    toggleSplitScreen()
                }
            }
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                // Events missing either the package name or the class name leave the last recorded
                // package unchanged.
                if (event.packageName != null && event.className != null) {
                    currentPackage = event.packageName.toString()
                }
            }
        }
    }

    override fun onInterrupt() {

    }

    override fun onCreate() {
        super.onCreate()
    }


    override fun onDestroy() {
        super.onDestroy()
        stopService(Intent(instance, Endless_SplitServiceClass::class.java))
        PrefsHelper.setFlag(instance, "FLOATING_KEY", false)
        PrefsHelper.setFlag(instance, "SERVICE_STATUS", false)
    }

    // Toggles split screen unless the foreground app is in the package list
    fun toggleSplitScreen() {
        if (!excludedPackages.contains(currentPackage)) {
            performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN)
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // Falls back to 1 millisecond when no duration is stored.
            val vibrationDuration = PrefsHelper.getInt(applicationContext, "VIBRATION_TIME", 1)
            // API 26 and later use a one-shot VibrationEffect at default amplitude, while older
            // versions take the duration directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(vibrationDuration.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(vibrationDuration.toLong())
            }
        } else {
            // When the foreground app is excluded, neither the toggle nor the vibration happens.
            Toast.makeText(instance, resources.getString(R.string.please_open), Toast.LENGTH_SHORT).show()
        }
        }
    }
