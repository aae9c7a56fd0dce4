/*
 * Models one log record as plain data: a header describing the session, the device and an optional
 * app build, plus a list of logs that each group actions under a source string. Every action
 * carries a hardware snapshot, a name, a creation date and a type, and may add debug text, screen
 * or session parameters, or API call details. The nested data classes give value equality and
 * copy, and the mutable lists let logs and actions be appended in place.
 */
package com.cysalor.nagwalogger.domain.entity

data class LogEntity(

    val header: Header,
    val logs: MutableList<Log>
) {
    data class Header(

        val session: Session?,
        val deviceInfo: DeviceInfo,
        val applicationInfo: ApplicationInfo? = null
    ) {
        /**
         * Only id and createDate are var, so they can be reassigned after construction while the
         * other session fields stay fixed.
         */
        data class Session(

            var id: String,
            var createDate: String? = null,
            val userIdentifier: String? = null,
            val userId: String? = null,
            val portalId: String? = null
        )

        data class DeviceInfo(

            val os: String,
            val model: String,
            val language: String
        )

        data class ApplicationInfo(

            val build: String,
            val version: String
        )
    }

    data class Log(

        val source: String,
        val actions: MutableList<Action>
    ) {
        data class Action(

            val hardwareInfo: HardwareInfo,
            val name: String,
            val creationDate: String,
            val type: String,
            val debugInfo: String? = null,
            val parameters: Parameters? = null,
            val apiInfo: ApiInfo? = null

        ) {
            /**
             * All three hardware fields default to null, so HardwareInfo() is a valid empty
             * snapshot when nothing was measured.
             */
            data class HardwareInfo(

                val storageInfo: StorageInfo? = null,
                val batteryInfo: BatteryInfo? = null,
                val internetConnectionState: String? = null
            ) {
                /**
                 * Space figures are kept as strings and split between whole-device and app-only
                 * values.
                 */
                data class MemoryInfo(
                    val totalDeviceSpace: String? = null,

                    val usedDeviceSpace: String? = null,

                    val freeDeviceSpace: String? = null,

                    val totalAppSpace: String? = null,

                    val usedAppSpace: String? = null,

                    val freeAppSpace: String? = null
                )

                data class StorageInfo(

                    val fullSpace: String? = null,
                    val usedSpace: String? = null,
                    val freeSpace: String? = null
                )

                data class BatteryInfo(

                    val state: String? = null,
                    val level: String? = null
                )
            }

            /**
             * Each parameter is nullable with a null default, so an action sets only the fields
             * relevant to it, and action is the only numeric one.
             */
            data class Parameters(

                val screenName: String? = null,
                val permission: String? = null,
                val withError: Boolean? = null,
                val byEducator: Boolean? = null,
                val message: String? = null,
                val educatorId: String? = null,
                val sessionName: String? = null,
                val sessionProvider: String? = null,
                val action: Int? = null,
                val studentId: String? = null,
                val showPaymentMsg: Boolean? = null,
                val isDeactivated: Boolean? = null,
                val isSessionJoined: Boolean? = null

            )

            /**
             * The request and response details, status code included, are kept as strings rather
             * than parsed values.
             */
            data class ApiInfo(

                val url: String? = null,
                val headerFields: String? = null,
                val requestParameters: String? = null,
                val statusCode: String? = null,
                val response: String? = null,
                val errorMessage: String? = null
            )
        }
    }
}
