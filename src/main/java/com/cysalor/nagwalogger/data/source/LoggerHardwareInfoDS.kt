/*
 * Produces JSON text describing the device's hardware state for log entries. getMemoryInfo gives a
 * one-off memory snapshot, and getBatteryAndStorageUpdates reports storage, battery and
 * connectivity differences between calls. The differences depend on baseline fields that each call
 * overwrites, so the instance has to be kept and reused across calls. Both methods serialise
 * HardwareInfo objects with Gson.
 */
package com.cysalor.nagwalogger.data.source

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Debug
import android.os.Environment
import android.os.StatFs
import com.google.gson.Gson
import com.cysalor.nagwalogger.domain.entity.LogEntity.Log.Action.HardwareInfo
import com.cysalor.nagwalogger.extention.isNetworkConnected
import com.cysalor.nagwalogger.extention.toReadableUnit
import timber.log.Timber

/**
 * These strings become the internetConnectionState value in the JSON.
 */
private const val CONNECTED = "connected"
private const val DISCONNECTED = "disconnected"

internal class LoggerHardwareInfoDS(
    private val context: Context
) {

    /**
     * Lazy until the first update; the stats it holds are refreshed on each call by restat.
     */
    private val statFs by lazy { StatFs(Environment.getDataDirectory().absolutePath) }
    private val gson by lazy { Gson() }

    /**
     * Filled once during init, so getMemoryInfo reports device memory as it was when this object
     * was built.
     */
    private lateinit var deviceMemoryInfo: ActivityManager.MemoryInfo
    private lateinit var batteryManager: BatteryManager

    /**
     * Default-constructed baselines, so the first call compares real readings against these
     * defaults.
     */
    private var currentStorageInfo = HardwareInfo.StorageInfo()
    private var currentBatteryInfo = HardwareInfo.BatteryInfo()
    private var currentHardwareInfo = HardwareInfo()
    /**
     * Empty string never equals "connected" or "disconnected", so the first call always reports
     * the connection state.
     */
    private var currentConnectionStatus = ""

    init {
        getDeviceMemoryInfo()
        getBatteryManager()
    }

    /*
    * Returns only the storage, battery and connection values that changed since the previous call,
    * as a JSON fragment prefixed with a comma, or null when nothing new has changed.
    * */
    fun getBatteryAndStorageUpdates(): String? {
        // StatFs keeps the figures it read earlier; without restat, storage would never appear to
        // change.
        statFs.restat(Environment.getDataDirectory().absolutePath)
        val storageInfo = HardwareInfo.StorageInfo(
            toReadableUnit(statFs.getTotalBytes()),
            toReadableUnit(statFs.getTotalBytes() - statFs.getAvailableBytes()),
            toReadableUnit(statFs.getAvailableBytes()),
        )

        val connectionStatus = getConnectionString()

        val batteryInfo = HardwareInfo.BatteryInfo(
            geBatteryState(),
            getBatteryLevel()
        )

        // Equal fields are compared with equals and set to null. Example: only the battery level
        // moved from "80" to "79", so storage and connection drop out of the delta.
        val hardwareInfo = HardwareInfo(
            storageInfo = if (currentStorageInfo == storageInfo) null else storageInfo,
            batteryInfo = if (currentBatteryInfo == batteryInfo) null else batteryInfo,
            internetConnectionState = if (currentConnectionStatus == connectionStatus) null else connectionStatus
        )

        // Baselines move even when nothing is returned, so each call compares against the previous
        // reading, not the last reported one.
        currentStorageInfo = storageInfo
        currentBatteryInfo = batteryInfo
        currentConnectionStatus = connectionStatus

        // Also suppresses a delta equal to the last one returned.
        return if (currentHardwareInfo != hardwareInfo && !hardwareInfo.isEmpty()) {
            timber.log.Timber.d("HardwareInfo: new hardware info = $hardwareInfo ")
            currentHardwareInfo = hardwareInfo
            ",${gson.toJson(hardwareInfo)}"
        } else {
            timber.log.Timber.d("HardwareInfo: same hardware info ")
            null
        }
    }

    private fun HardwareInfo.isEmpty(): Boolean {
        return batteryInfo == null && storageInfo == null && internetConnectionState == null
    }

    /**
     * Returns an opening brace with a trailing comma, so the caller has to append more fields and
     * close the object.
     */
    fun getMemoryInfo(): String {
        return HardwareInfo.MemoryInfo(
            totalDeviceSpace = getDeviceTotalSpace(),
            usedDeviceSpace = getDeviceUsedSpace(),
            freeDeviceSpace = getDeviceFreeSpace(),
            totalAppSpace = getAppTotalMemorySpace(),
            usedAppSpace = getAppUsedMemorySpace(),
            freeAppSpace = getAppFreeMemorySpace()
        ).let {
            """{"memoryInfo":${gson.toJson(it)},"""
        }
    }

    private fun getConnectionString(): String {
        return if (context.isNetworkConnected()) CONNECTED
        else DISCONNECTED
    }

    private fun getDeviceTotalSpace(): String {
        return toReadableUnit(deviceMemoryInfo.totalMem)
    }

    private fun getDeviceUsedSpace(): String {
        return toReadableUnit(deviceMemoryInfo.totalMem - deviceMemoryInfo.availMem)
    }

    private fun getDeviceFreeSpace(): String {
        return toReadableUnit(deviceMemoryInfo.availMem)
    }

    private fun getDeviceMemoryInfo() {
        deviceMemoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(deviceMemoryInfo)
    }

    private fun getAppTotalMemorySpace(): String {
        // Debug figures cover the native heap only, not the Java heap.
        return toReadableUnit(Debug.getNativeHeapSize())
    }

    private fun getAppUsedMemorySpace(): String {
        return toReadableUnit(Debug.getNativeHeapSize() - Debug.getNativeHeapFreeSize())
    }

    private fun getAppFreeMemorySpace(): String {
        return toReadableUnit(Debug.getNativeHeapFreeSize())
    }

    private fun geBatteryState(): String {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver returns the sticky battery broadcast without registering anything.
        val batteryStatus: Intent? = context.registerReceiver(null, ifilter)
        // A missing intent or extra yields -1, which falls through to "discharging".
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val isCharging =
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        return if (isCharging) "charging" else "discharging"
    }

    private fun getBatteryLevel(): String {
        // Capacity is a percentage, sent as text such as "79".
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
    }

    private fun getBatteryManager() {
        batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }
}
