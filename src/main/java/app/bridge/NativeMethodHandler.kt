/*
 * Routes platform-channel calls from the Dart side to Android services, with one handler instance
 * per channel: the constructor's kind picks the group of methods it serves. The groups are app
 * version and self-update install, location, microphone permission, the text-to-speech installer,
 * notifications, push-token state, map links, audio, camera frames, and a device signing key.
 * Every branch answers through the MethodCallResult it was given, with success, error or
 * notImplemented. Permission requests store that result on the activity so the reply can be sent
 * once the system dialog returns. The camera and push-token paths reply later from task listeners
 * that run on TaskThreads.main.
 */
package app.bridge

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.location.LocationManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.security.keystore.KeyInfo
import androidx.core.content.FileProvider
import barcode.ScanEngine
import callbacks.Callback
import channel.MethodCall
import channel.MethodCallHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.dordelor.triptranslator.MainActivity
import com.dordelor.triptranslator.WalkingTourForegroundService
import compat.Notifications
import compat.PackageFlags
import core.CoreApp
import formatting.ByteFormatter
import handlers.TokenSuccessListener
import listeners.TokenFailureListener
import calls.ResultCallback as MethodCallResult
import runnables.FirebaseTokenTask
import scanning.QrScanListener
import tasks.ContinuationListener
import tasks.PendingTask
import tasks.TaskSource
import tasks.TaskThreads
import taskutil.TaskUtils
import textrecognition.OcrEngine
import vision.CameraFrame
import java.io.File
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import java.util.regex.Pattern

/**
 * The kind value fixes which branch of onMethodCall runs for every call on this instance. The
 * values are 0 update, 1 location, 2 microphone, 3 TTS, 4 notifications, 5 push, 6 maps, 7 audio
 * and 8 camera frames, and any other value means device key.
 */
class NativeMethodHandler(val activity: MainActivity, val kind: Int) : MethodCallHandler {

    /** 处理相机帧：文字识别、二维码扫描或帧编码。 */
    private fun handleOcrFrame(call: MethodCall, result: MethodCallResult) {
        // Only three method names are accepted here; any other name gets notImplemented before the
        // arguments are read.
        val method = call.method
        if (method != "recognizeFrame" && method != "scanQrFrame" && method != "encodeFrame") {
            result.notImplemented()

        } else {
            // All four frame fields must be present, and a missing one replies with
            // invalid_ocr_frame without touching either engine.
            val bytes = call.argument<ByteArray>("bytes")
            val width = call.argument<Int>("width")
            val height = call.argument<Int>("height")
            val rotation = call.argument<Int>("rotation")
            if (bytes == null || width == null || height == null || rotation == null) {
                result.error("invalid_ocr_frame", "OCR frame is incomplete", null)

            } else {
                // encodeFrame is the only path that runs on a fresh thread. The other two paths
                // hand the frame to an engine task and return at once.
                if (method == "encodeFrame") {
                    // Encoding runs on its own thread, and BackgroundTask is given result to
                    // reply.
                    Thread(BackgroundTask(activity, bytes, width, height, rotation, result, 0)).start()

                } else {
                    try {
                        // CameraFrame.create can throw for bad sizes or bytes, and that throw is
                        // caught below and reported as ocr_failed.
                        val cameraFrame = CameraFrame.create(width, height, rotation, bytes)
                        if (method == "scanQrFrame") {
                            // The QR path gets its engine from activity.speechEngine and casts it
                            // to ScanEngine. If it holds another type, the ClassCastException ends
                            // up as ocr_failed.
                            val engine = activity.speechEngine.value as ScanEngine
                            val task = engine.process(cameraFrame)
                            val w = cameraFrame.width
                            val h = cameraFrame.height
                            // QrScanListener is given the frame's own width and height, not the
                            // raw arguments, so it sees the dimensions CameraFrame.create settled
                            // on.
                            val listener = QrScanListener(engine, w, h)
                            val executor = TaskThreads.main
                            // The QR result flows through a second task. ContinuationListener
                            // feeds the engine task's outcome through QrScanListener into
                            // completion, and the reply listeners are attached to completion
                            // rather than to the engine task.
                            val completion = PendingTask<Any?>()
                            val onComplete = ContinuationListener(executor, listener, completion)
                            // The continuation is added to the task's listener list and
                            // notifyListeners is then called, so an engine task that has already
                            // finished still passes its outcome on.
                            task.listeners.add(onComplete)
                            task.notifyListeners()
                            // Success and failure listeners both run on the main executor, so
                            // exactly one of ResultMapper or ScanErrorHandler replies for a given
                            // frame.
                            val resultMapper = ResultMapper(result, 0)
                            completion.addSuccessListener(executor, Callback(5, resultMapper))
                            completion.addFailureListener(executor, ScanErrorHandler(result, 0))

                        } else {
                            val task = (activity.translationEngine.value as OcrEngine).process(cameraFrame)
                            // Unlike the QR path, the OCR mapper gets the width and height from
                            // the call arguments.
                            val mapper = OcrResultMapper(width, height, result, 0)
                            val callback = Callback(6, mapper)
                            val executor = TaskThreads.main
                            task.addSuccessListener(executor, callback)
                            // The failure handler is built with 1 here and with 0 on the QR path.
                            // The same class serves both paths.
                            task.addFailureListener(executor, ScanErrorHandler(result, 1))
                        }
                    } catch (e: Exception) {
                        // This catch only covers the synchronous setup. A failure inside the
                        // engine task reaches ScanErrorHandler instead.
                        result.error("ocr_failed", e.message, null)
                    }
                }

            }

        }
    }

    /**
     * getPackageInfo in the installedVersion branch is outside any try, so a NameNotFoundException
     * there propagates to the channel caller. The same call inside installApk is caught.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun onMethodCall(call: MethodCall, result: MethodCallResult) {
        // Each branch must end in exactly one reply. The early returns below only leave branches
        // that have already replied.
        when (kind) {
            0 -> {
                val method = call.method
                // installedVersion replies with a map of version, buildNumber, applicationId and
                // the fixed platform "android".
                if (method == "installedVersion") {
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    val buildNumber: Long
                    // From API 28 longVersionCode carries the full 64-bit code. Older releases
                    // only have the int versionCode, which is widened to Long so both paths give
                    // the same type.
                    if (Build.VERSION.SDK_INT >= 28) {
                        buildNumber = packageInfo.longVersionCode
                    } else {
                        buildNumber = packageInfo.versionCode.toLong()
                    }
                    val versionName = packageInfo.versionName
                    // A package with no versionName reports "0" instead of null.
                    val version = versionName ?: "0"
                    val info = arrayOf<Pair<String, Any?>>(Pair("version", version), Pair("buildNumber", buildNumber), Pair("applicationId", activity.packageName), Pair("platform", "android"))
                    result.success(mapOf(*info))

                } else if (method == "installApk") {
                    // installApk replies launched, permission_required, or an error code, and
                    // every rejection of the file itself uses invalid_update.
                    val apkPath = call.argument<String>("path")
                    var signers: List<Signature> = emptyList()
                    // A null or whitespace-only path fails before any file access.
                    if (apkPath == null || apkPath.isBlank()) {
                        result.error("invalid_update", "\u66f4\u65b0\u6587\u4ef6\u65e0\u6548\u3002", null)

                    } else {
                        try {
                            // canonicalFile resolves "..", "." and symlinks first, so the
                            // cache-directory check below compares real locations rather than the
                            // text the caller sent.
                            val canonicalFile = File(apkPath).canonicalFile
                            val cacheDir = activity.cacheDir.canonicalFile
                            // The path must be an existing regular file whose name ends in ".apk".
                            // Directories and missing files give invalid_update.
                            if (canonicalFile.isFile) {
                                val name = canonicalFile.name
                                if (name.endsWith(".apk")) {
                                    // The check appends the separator to the cache path. A file at
                                    // cache/updates/a.apk passes, while cache-old/a.apk and the
                                    // cache directory itself fail even though they share the text
                                    // prefix.
                                    val path = canonicalFile.path
                                    // 只接受缓存目录内的安装包
                                    if (path.startsWith(cacheDir.path + File.separator, ignoreCase = false)) {
                                        val sdkInt = Build.VERSION.SDK_INT
                                        val packageArchiveInfo: PackageInfo?
                                        if (sdkInt >= 33) {
                                            // The archive is parsed with the signing-info flag
                                            // that fits the release: a helper on API 33+,
                                            // GET_SIGNING_CERTIFICATES on 28–32 and GET_SIGNATURES
                                            // below 28. The result is null when the file cannot be
                                            // parsed.
                                            packageArchiveInfo = activity.packageManager.getPackageArchiveInfo(canonicalFile.path, PackageFlags.signingFlags())

                                        } else {
                                            packageArchiveInfo = activity.packageManager.getPackageArchiveInfo(canonicalFile.path, if (sdkInt >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES)
                                        }
                                        // signers stays the empty list set above when the archive
                                        // or its signer array is null, so an unparsable APK
                                        // reaches the trust check with no signers.
                                        var list: List<Signature>?
                                        if (sdkInt >= 28) {
                                            // On API 28+ the signers come from
                                            // SigningInfo.apkContentsSigners, which holds the
                                            // certificates that actually signed the APK contents.
                                            val signingInfo: SigningInfo? = packageArchiveInfo?.signingInfo
                                            val apkContentsSigners: Array<Signature>? = signingInfo?.apkContentsSigners
                                            if (packageArchiveInfo != null && apkContentsSigners != null) {
                                                list = apkContentsSigners.toList()

                                            } else {
                                                list = null
                                            }
                                            if (list != null) {
                                                signers = list
                                            }

                                        } else {
                                            // Before API 28 the legacy signatures array is the
                                            // only source.
                                            val signatures: Array<Signature>? = packageArchiveInfo?.signatures
                                            if (packageArchiveInfo != null && signatures != null) {
                                                list = signatures.toList()

                                            } else {
                                                list = null
                                            }
                                            if (list != null) {
                                                signers = list
                                            }
                                        }
                                        // 任一签名的 SHA-256 摘要与应用记录的摘要一致才算可信
                                        var trustedSigner = 0
                                        // The trust rule needs at least one signer. With an empty
                                        // list trustedSigner stays 0, and the install is refused
                                        // further down.
                                        if (signers.isNotEmpty()) {
                                            val iterator: Iterator<Signature> = signers.iterator()
                                            while (true) {
                                                if (!iterator.hasNext()) {
                                                    break

                                                }
                                                // A new MessageDigest is made for each signer. Each
                                                // certificate's encoded bytes are hashed on their
                                                // own, and no digest state carries over from one
                                                // signer to the next.
                                                val digest = MessageDigest.getInstance("SHA-256").digest(iterator.next().toByteArray())

                                                // Each digest byte is turned into text by
                                                // ByteFormatter(1) and joined with no separator, and
                                                // the joined string must equal
                                                // activity.signatureDigest exactly. The first match
                                                // stops the loop.
                                                if (digest.joinToString("", transform = ByteFormatter(1)) == activity.signatureDigest) {
                                                    trustedSigner = 1
                                                    break

                                                }
                                            }
                                        } else {
                                            trustedSigner = 0
                                        }
                                        // The installed package's own version is read to compare
                                        // against the archive.
                                        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                                        val sdkVersion = Build.VERSION.SDK_INT
                                        // The archive version defaults to 0 when no archive info
                                        // was parsed. In that case the package-name test below
                                        // already fails, because null never equals the app's
                                        // package name.
                                        var archiveVersion = 0L
                                        if (sdkVersion >= 28) {
                                            if (packageArchiveInfo != null) {
                                                archiveVersion = packageArchiveInfo.longVersionCode
                                            }

                                        } else {
                                            if (packageArchiveInfo != null) {
                                                archiveVersion = packageArchiveInfo.versionCode.toLong()

                                            } else {
                                                archiveVersion = 0

                                            }
                                        }
                                        // The installed version is read the same way as in
                                        // installedVersion, so both sides of the comparison use
                                        // the same scale.
                                        val installedVersion: Long
                                        if (sdkVersion >= 28) {
                                            installedVersion = packageInfo.longVersionCode
                                        } else {
                                            installedVersion = packageInfo.versionCode.toLong()

                                        }
                                        // Three conditions must all hold: the same package name, a
                                        // trusted signer, and a strictly newer version. With
                                        // version 41 installed, an archive at 42 proceeds, while
                                        // 41 or 40 is rejected as untrusted_update.
                                        if (packageArchiveInfo?.packageName == activity.packageName && trustedSigner != 0 && archiveVersion > installedVersion) {
                                            // On API 26+ the app needs the user's per-app
                                            // permission to install packages. Without it the user
                                            // is sent to that settings page and the call replies
                                            // permission_required, so the caller has to ask again
                                            // afterwards.
                                            if (sdkVersion >= 26 && !activity.packageManager.canRequestPackageInstalls()) {
                                                // The settings screen is opened for this app's own
                                                // package so the user lands on its toggle.
                                                val uri = Uri.parse("package:" + activity.packageName)

                                                activity.startActivity(Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri))

                                                result.success("permission_required")

                                            } else {
                                                // The file is shared through this app's FileProvider
                                                // authority (package name plus ".fileprovider"). For
                                                // that to work, the provider's configured paths must
                                                // include the cache directory.
                                                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", canonicalFile)

                                                // FLAG_GRANT_READ_URI_PERMISSION lets the system
                                                // installer read the content URI. The reply is
                                                // launched once the installer screen starts; the
                                                // install itself is not reported.
                                                activity.startActivity(Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))

                                                result.success("launched")

                                            }

                                        } else {
                                            // This error covers a wrong package name, a missing or
                                            // unmatched signer, and a version that is not newer,
                                            // without saying which one failed.
                                            result.error("untrusted_update", "\u66f4\u65b0\u5305\u7b7e\u540d\u6216\u7248\u672c\u4e0d\u6b63\u786e\u3002", null)

                                        }

                                    } else {
                                        // This branch is reached when the canonical file lies
                                        // outside the cache directory.
                                        result.error("invalid_update", "\u66f4\u65b0\u6587\u4ef6\u65e0\u6548\u3002", null)

                                    }

                                } else {
                                    // This branch is reached when the file name does not end in
                                    // ".apk".
                                    result.error("invalid_update", "\u66f4\u65b0\u6587\u4ef6\u65e0\u6548\u3002", null)

                                }

                            } else {
                                // This branch is reached when the canonical path is not an
                                // existing regular file.
                                result.error("invalid_update", "\u66f4\u65b0\u6587\u4ef6\u65e0\u6548\u3002", null)

                            }

                        } catch (e: Exception) {
                            // Any exception in the steps above becomes update_install_failed, with
                            // a fixed message that drops the exception text. Causes include
                            // canonicalization, getPackageInfo, FileProvider rejecting the path,
                            // or no activity to handle the intent.
                            result.error("update_install_failed", "\u65e0\u6cd5\u6253\u5f00\u7cfb\u7edf\u5b89\u88c5\u9875\u9762\u3002", null)

                        }

                    }

                } else {
                    // Any kind-0 method other than the two above is not implemented.
                    result.notImplemented()

                }

            }
            // Location channel. Permission state and the update logic live on the activity, and
            // this branch only dispatches to it.
            1 -> {
                when (call.method) {
                    "permissionState" -> {
                        // The state string comes from activity.locationPermissionState and is
                        // passed back unchanged.
                        result.success(activity.locationPermissionState())
                    }
                    "stopUpdates" -> {
                        // Updates are removed with the activity as the listener, so this stops
                        // updates that were registered with the activity as their listener.
                        val systemService = activity.getSystemService("location")
                        (systemService as LocationManager).removeUpdates(activity)

                        result.success(null)

                    }
                    "requestWhenInUsePermission" -> {
                        // If permission is already held the call replies granted at once, without
                        // showing a dialog.
                        if (activity.hasLocationPermission()) {
                            result.success("granted")

                        } else if (activity.pendingLocationCallback != null) {
                            // Only one location request may be in flight. While
                            // pendingLocationCallback is non-null, a second request replies busy
                            // instead of replacing the stored result, which would leave the first
                            // caller unanswered.
                            result.error("location_permission_busy", "\u6b63\u5728\u7533\u8bf7\u5b9a\u4f4d\u6743\u9650", null)

                        } else {
                            // The result is stored before the system dialog opens, so the activity
                            // can answer it when the permission outcome arrives.
                            activity.pendingLocationCallback = result

                            // The location_requested flag records that the app has asked at least
                            // once. It is written before the dialog shows.
                            activity.getSharedPreferences("tripapp_permissions", Context.MODE_PRIVATE).edit().putBoolean("location_requested", true).apply()

                            // Fine and coarse location are requested together under
                            // activity.locationRequestCode, which the activity uses to match the
                            // outcome back to this request.
                            activity.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), activity.locationRequestCode)

                        }

                    }
                    "startWalkingUpdates" -> {
                        // The walking and driving modes share startLocationUpdates and differ only
                        // in the two values passed to it.
                        activity.startLocationUpdates(result, 3000L, 10.0f)

                    }
                    "startDrivingUpdates" -> {
                        // Driving passes a shorter first value and a larger second value than
                        // walking.
                        activity.startLocationUpdates(result, 2000L, 25.0f)

                    }
                    "setBackgroundUpdatesEnabled" -> {
                        // Only an explicit true enables updates. A missing or false argument takes
                        // the stop branch.
                        val enabled = (call.argument<Boolean>("enabled") == true)
                        try {
                            val intent = Intent(activity, WalkingTourForegroundService::class.java)
                            if (enabled) {
                                // Starting the service is refused without location permission. The
                                // early return keeps this call from also replying success below.
                                if (!activity.hasLocationPermission()) {
                                    result.error("location_permission_denied", "\u8bf7\u5148\u5141\u8bb8\u5b9a\u4f4d\u6743\u9650", null)

                                    return
                                }
                                // On API 26+ the service is started through the Notifications
                                // helper as a foreground service. Older releases use a plain
                                // startService.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    Notifications.startForegroundService(activity, intent)

                                } else {
                                    activity.startService(intent)

                                }
                            } else {
                                // Stopping calls stopService even when the service is not running,
                                // and still replies success.
                                activity.stopService(intent)

                            }
                            // Success is sent once the service call returns, which does not mean
                            // the service has already started.
                            result.success(null)

                        } catch (e: Exception) {
                            result.error("background_location_failed", e.message, null)

                        }
                    }
                    else -> {
                        result.notImplemented()

                    }
                }
            }
            // Microphone channel. It only handles requestPermission and follows the same
            // pending-callback rule as location.
            2 -> {
                if (call.method == "requestPermission") {
                    // A granted RECORD_AUDIO permission replies at once, without storing a
                    // callback.
                    if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        result.success("granted")

                    } else if (activity.pendingAudioCallback != null) {
                        result.error("microphone_permission_busy", "\u6b63\u5728\u7533\u8bf7\u9ea6\u514b\u98ce\u6743\u9650", null)

                    } else {
                        // The result waits on the activity and is matched back through
                        // audioRequestCode. Any other request while it is set gets
                        // microphone_permission_busy.
                        activity.pendingAudioCallback = result

                        activity.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), activity.audioRequestCode)

                    }

                } else {
                    result.notImplemented()

                }

            }
            // TTS channel. openInstaller tries the voice-data installer first, then the system TTS
            // settings screen.
            3 -> {
                if (call.method != "openInstaller") {
                    result.notImplemented()

                } else {
                    // The order of this list is the order of preference, and the first intent that
                    // resolves to an activity wins.
                    val intents = listOf(Intent("android.speech.tts.engine.INSTALL_TTS_DATA"), Intent("com.android.settings.TTS_SETTINGS"))
                    var iterator = intents.iterator()
                    // The loop ends either by launching an intent, which returns after replying
                    // true, or by running out of intents.
                    while (true) {
                        if (!iterator.hasNext()) {
                            // The error is sent only after every intent has failed to resolve or
                            // thrown, so there is never a second reply.
                            result.error("tts_settings_unavailable", "\u8fd9\u53f0\u624b\u673a\u6ca1\u6709\u63d0\u4f9b\u8bed\u97f3\u5b89\u88c5\u9875\u9762", null)

                            break

                        }
                        val intent = iterator.next()

                        try {
                            // An intent that resolves to no activity is skipped quietly, and the
                            // loop goes on to the next candidate.
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(intent)

                                result.success(true)

                                return
                            }
                        } catch (e: Exception) {
                            // A start that throws, for example because the activity is not
                            // exported, also moves on to the next intent.
                            continue
                        }
                    }
                }
            }
            // Notification channel. It covers permission state, settings, permission requests and
            // tour suggestions.
            4 -> {
                when (call.method) {
                    "permissionState" -> {
                        result.success(activity.notificationPermissionState())

                    }
                    "openSettings" -> {
                        try {
                            // The app's package is passed in the settings extra so the system
                            // opens this app's notification page. Any failure to start it replies
                            // notification_settings_unavailable.
                            activity.startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", activity.packageName))

                            result.success(null)

                        } catch (e: Exception) {
                            result.error("notification_settings_unavailable", "\u65e0\u6cd5\u6253\u5f00\u901a\u77e5\u8bbe\u7f6e", null)

                        }
                        return
                    }
                    "clearActiveStatus" -> {
                        result.success(null)

                    }
                    "showActiveStatus" -> {
                        result.success(null)

                    }
                    "requestPermission" -> {
                        // Below API 33 there is no runtime notification permission, so the call
                        // reports granted without checking.
                        if (Build.VERSION.SDK_INT < 33) {
                            result.success("granted")

                        } else if (activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                            result.success("granted")

                        } else if (activity.pendingNotificationCallback != null) {
                            result.error("notification_permission_busy", "\u6b63\u5728\u7533\u8bf7\u901a\u77e5\u6743\u9650", null)

                        } else {
                            // As with location, one pending request at a time.
                            // notification_requested is written before the dialog, and the outcome
                            // is matched through notificationRequestCode.
                            activity.pendingNotificationCallback = result

                            activity.getSharedPreferences("tripapp_permissions", Context.MODE_PRIVATE).edit().putBoolean("notification_requested", true).apply()

                            activity.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), activity.notificationRequestCode)

                        }

                    }
                    "showWalkingSuggestion" -> {
                        val title = call.argument<String>("title")
                        val body = call.argument<String>("body")
                        // Title and body must both be present and non-blank, with at most 100 and
                        // 300 characters. A 101-character title is rejected before any
                        // notification work.
                        if (title == null || title.isBlank() || body == null || body.isBlank() || title.length > 100 || body.length > 300) {
                            result.error("invalid_tour_notification", "\u6e38\u89c8\u63d0\u9192\u5185\u5bb9\u65e0\u6548", null)

                            return
                        }
                        // Permission is checked through the same state string that permissionState
                        // reports, and only the exact value "granted" passes.
                        if (activity.notificationPermissionState() != "granted") {
                            result.error("notification_permission_denied", "\u8bf7\u5148\u5141\u8bb8\u901a\u77e5\u6743\u9650", null)

                            return
                        }
                        val systemService = activity.getSystemService("notification")

                        val manager = systemService as NotificationManager
                        val sdkInt = Build.VERSION.SDK_INT
                        // On API 26+ a notification must belong to a channel, so the helper's
                        // channel is registered with the manager before the notification is built.
                        if (sdkInt >= 26) {
                            Notifications.prepare()
                            val channel: NotificationChannel = Notifications.createChannel()

                            Notifications.configureChannel(channel)
                            manager.createNotificationChannel(channel)

                        }
                        // Tapping the notification reopens the app through its launch intent. When
                        // the package has no launch intent, the notification is shown with no tap
                        // action.
                        val launchIntentForPackage = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                        val intent: PendingIntent?
                        if (launchIntentForPackage != null) {
                            // FLAG_IMMUTABLE is required for PendingIntents from API 31.
                            // FLAG_UPDATE_CURRENT refreshes the extras of an existing
                            // PendingIntent with request code 0.
                            intent = PendingIntent.getActivity(activity, 0, launchIntentForPackage, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                        } else {
                            intent = null
                        }
                        val notification: Notification
                        // Both builders set the same fields. Only API 26+ goes through the helper,
                        // which can attach the channel.
                        if (sdkInt >= 26) {
                            val builder: Notification.Builder = Notifications.builder(activity)
                            notification = builder.setSmallIcon(activity.applicationInfo.icon).setContentTitle(title).setContentText(body).setAutoCancel(true).setContentIntent(intent).build()

                        } else {
                            val builder: Notification.Builder = Notification.Builder(activity)

                            notification = builder.setSmallIcon(activity.applicationInfo.icon).setContentTitle(title).setContentText(body).setAutoCancel(true).setContentIntent(intent).build()

                        }
                        // The id comes from the clock with the sign bit masked off, so it is a
                        // non-negative Int. For example, 0x18F0000ABCD keeps 0x0000ABCD, giving
                        // 43981. Suggestions posted a millisecond or more apart get separate ids
                        // and do not replace each other.
                        manager.notify((System.currentTimeMillis() and 2147483647L).toInt(), notification)

                        result.success(null)

                    }
                    else -> {
                        result.notImplemented()

                    }
                }
            }
            // Push channel. It keeps two preference keys: fcm_token is the latest token known on
            // the device, and registered_fcm_token is the token the caller confirmed.
            5 -> {
                when (call.method) {
                    "registrationState" -> {
                        // Both values are read from the same tripapp_push preferences file.
                        val sharedPreferences = activity.getSharedPreferences("tripapp_push", Context.MODE_PRIVATE)
                        val token = sharedPreferences.getString("fcm_token", null)
                        val registeredToken = sharedPreferences.getString("registered_fcm_token", null)

                        val state: String
                        // A null or blank token means waiting. A token equal to the registered one
                        // means ready. Any other token, including one that was never registered,
                        // means connecting.
                        if (token != null && !token.isBlank()) {
                            if (token == registeredToken) {
                                state = "ready"

                            } else {
                                state = "connecting"

                            }
                        } else {
                            state = "waiting"

                        }
                        result.success(state)

                    }
                    "setDeviceId" -> {
                        val deviceId = call.argument<String>("deviceId")
                        // The device id must be exactly 32 lowercase hex characters. Uppercase
                        // letters or a 31-character id fail and are not stored.
                        if (deviceId != null && Pattern.compile("^[a-f0-9]{32}$").matcher(deviceId).matches()) {
                            activity.getSharedPreferences("tripapp_push", Context.MODE_PRIVATE).edit().putString("device_id", deviceId).apply()

                            result.success(null)

                        } else {
                            result.error("invalid_device_id", "\u8fd9\u53f0\u624b\u673a\u8fd8\u6ca1\u6709\u52a0\u5165\u5bb6\u5ead", null)

                        }
                        return
                    }
                    "markRegistered" -> {
                        val token = call.argument<String>("token")
                        val sharedPreferences = activity.getSharedPreferences("tripapp_push", Context.MODE_PRIVATE)
                        val savedToken = sharedPreferences.getString("fcm_token", null)
                        // The token is stored as registered only when it still equals the saved
                        // fcm_token. If the token changed in between, the call replies
                        // push_token_changed and the registered value is left as it was.
                        if (token == null || token.isBlank() || token != savedToken) {
                            result.error("push_token_changed", "\u6d88\u606f\u63d0\u9192\u6b63\u5728\u91cd\u65b0\u8fde\u63a5", null)

                        } else {
                            // Once written, registrationState reports ready for as long as
                            // fcm_token stays equal to this value.
                            sharedPreferences.edit().putString("registered_fcm_token", token).apply()

                            result.success(null)

                        }
                        return
                    }
                    "getToken" -> {
                        // The FirebaseMessaging instance for the default app is fetched inside a
                        // lock on the class.
                        var firebaseMessaging = synchronized(FirebaseMessaging::class.java) {
                            FirebaseMessaging.getInstance(CoreApp.getDefault())
                        }

                        val task: PendingTask<String>
                        // When d.p() is true, the call gets an already-failed task, and the
                        // failure listener below reports it.
                        if (firebaseMessaging.d.p()) {
                            task = TaskUtils.failedTask(IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."))

                        } else {
                            val taskSource = TaskSource<String>()

                            // Otherwise FirebaseTokenTask runs on the g executor and completes
                            // taskSource. The reply waits for that task.
                            firebaseMessaging.g.execute(FirebaseTokenTask(14, firebaseMessaging, taskSource))
                            task = taskSource.task

                        }
                        // Both listeners are given the activity along with the result, and they
                        // run on TaskThreads.main. Only one of them fires for the task.
                        val tokenSuccessListener = TokenSuccessListener(1, activity, result)
                        val callback = Callback(4, tokenSuccessListener)
                        val executor = TaskThreads.main
                        task.addSuccessListener(executor, callback)
                        task.addFailureListener(executor, TokenFailureListener(3, activity, result))

                    }
                    else -> {
                        result.notImplemented()

                    }
                }
            }
            // Map channel. openPlace builds a geo: URI for the Google Maps app and falls back to a
            // web search URL.
            6 -> {
                if (call.method != "openPlace") {
                    result.notImplemented()

                } else {
                    // The title is trimmed and cut to 120 characters, and a missing title becomes
                    // "". It is only used as the label when coordinates are valid.
                    val rawTitle = call.argument<String>("title")
                    val trimmedTitle: String?
                    if (rawTitle != null) {
                        trimmedTitle = rawTitle.trim()

                    } else {
                        trimmedTitle = null
                    }
                    val title = (trimmedTitle ?: "").take(120)
                    val rawAddress = call.argument<String>("address")
                    val trimmedAddress: String?
                    if (rawAddress != null) {
                        trimmedAddress = rawAddress.trim()

                    } else {
                        trimmedAddress = null
                    }
                    // The address is trimmed and cut to 300 characters. It is the query only when
                    // there are no usable coordinates.
                    var query = (trimmedAddress ?: "").take(300)

                    // Any Number is accepted, so integer and floating-point arguments both work.
                    val latitudeArg = call.argument<Number>("latitude")
                    val latitude: Double?
                    if (latitudeArg != null) {
                        latitude = latitudeArg.toDouble()

                    } else {
                        latitude = null
                    }
                    val longitudeArg = call.argument<Number>("longitude")
                    val longitude: Double?
                    if (longitudeArg != null) {
                        longitude = longitudeArg.toDouble()

                    } else {
                        longitude = null
                    }
                    // Coordinates count only when both are present and in range. Latitude 95 or
                    // longitude −181 drops them, and the address is used instead.
                    var hasCoordinates = false
                    if (latitude != null && longitude != null) {
                        val lat: Double = latitude
                        if (-90.0 <= lat && lat <= 90.0) {
                            val lng: Double = longitude
                            if (-180.0 <= lng && lng <= 180.0) {
                                hasCoordinates = true

                            }
                        }
                    }
                    // With no valid coordinates and an empty address there is nothing to open, so
                    // the call replies missing_place.
                    if (!hasCoordinates && query.length == 0) {
                        result.error("missing_place", "\u8fd9\u9879\u5b89\u6392\u8fd8\u6ca1\u6709\u5730\u5740\u3002", null)

                    } else {
                        if (hasCoordinates) {
                            // A blank title is replaced by a fixed label, so the query always has
                            // something between the parentheses.
                            var label = title
                            if (title.length == 0) {
                                label = "\u884c\u7a0b\u5730\u70b9"

                            }
                            // With coordinates the address is thrown away. For example, 48.8584,
                            // 2.2945 with title "Tower" gives the query "48.8584,2.2945(Tower)".
                            query = StringBuilder().append(latitude).append(",").append(longitude).append("(").append(label).append(")").toString()

                        }
                        // The prefix is "geo:lat,lng?q=" when coordinates are present and
                        // "geo:0,0?q=" otherwise. In the second case the map app searches by the
                        // query text.
                        var prefix = StringBuilder().append("geo:").append(if (hasCoordinates) "${latitude},${longitude}" else "0,0").append("?q=").toString()

                        // The query is percent-encoded, so commas, parentheses and spaces in the
                        // label or address cannot break the URI.
                        val encodedQuery = Uri.encode(query)

                        val uri = Uri.parse(prefix + encodedQuery)

                        try {
                            // setPackage limits the intent to the Google Maps app, and
                            // startActivity throws when that app is missing. That throw leads to
                            // the web fallback.
                            activity.startActivity(Intent("android.intent.action.VIEW", uri).setPackage("com.google.android.apps.maps"))

                            result.success(null)

                        } catch (e: Exception) {
                            // The web fallback uses the same query, so a coordinate query keeps
                            // its "lat,lng(label)" form in the search parameter.
                            prefix = StringBuilder().append("https://www.google.com/maps/search/?api=1&query=").toString()

                            val webUri = Uri.parse(prefix + Uri.encode(query))
                            try {
                                activity.startActivity(Intent("android.intent.action.VIEW", webUri))

                                result.success(null)

                            } catch (webError: Exception) {
                                // This error is sent only when both the app intent and the browser
                                // intent fail to start.
                                result.error("map_unavailable", "\u65e0\u6cd5\u6253\u5f00\u624b\u673a\u5730\u56fe\u3002", null)

                            }

                        }

                    }

                }

            }
            // Audio channel. It reports whether other audio is playing and sets the audio route.
            7 -> {
                val method = call.method
                if (method == "isOtherAudioPlaying") {
                    val systemService = activity.getSystemService("audio")

                    // AudioManager.isMusicActive returns true when any app is playing music, not
                    // only this one.
                    result.success((systemService as AudioManager).isMusicActive)

                } else if (method != "setMode") {
                    result.notImplemented()

                } else {
                    // A missing mode is passed as "system". What counts as a valid mode is up to
                    // setAudioRoute, and its exceptions become audio_route_failed.
                    val mode = call.argument<String>("mode")
                    try {
                        activity.setAudioRoute(mode ?: "system")

                        result.success(null)

                    } catch (e: Exception) {
                        result.error("audio_route_failed", e.message, null)

                    }

                }

            }
            // Kind 8 hands camera-frame calls to handleOcrFrame, which does its own method-name
            // check.
            8 -> {
                handleOcrFrame(call, result)

            }
            else -> {
                // Device-key channel, for every kind not matched above. One catch covers all three
                // methods and turns any exception into device_key_failed with its message.
                try {
                    val method = call.method
                    if (method != null) {
                        // A null method name gets notImplemented, the same as an unknown name.
                        if (method != "getOrCreatePublicKey") {
                            if (method != "sign") {
                                if (method != "verifyContentSignature") {
                                    result.notImplemented()

                                } else {
                                    // All three byte arrays are required. A missing one replies
                                    // invalid_verification_data rather than throwing.
                                    val publicKey = call.argument<ByteArray>("publicKey")
                                    val data = call.argument<ByteArray>("data")
                                    val signature = call.argument<ByteArray>("signature")

                                    if (publicKey != null && data != null && signature != null) {
                                        // The public key bytes must be an X.509
                                        // SubjectPublicKeyInfo encoding of an EC key. Other
                                        // encodings throw and are reported as device_key_failed.
                                        val pubKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(publicKey))

                                        // Verification uses SHA256withECDSA, the same algorithm
                                        // sign uses, so signatures from this device's key can be
                                        // checked here.
                                        val verifier = java.security.Signature.getInstance("SHA256withECDSA")

                                        verifier.initVerify(pubKey)

                                        verifier.update(data)
                                        // The reply is a Boolean. A well-formed signature that
                                        // does not match gives false, while a malformed signature
                                        // can throw instead.
                                        result.success(verifier.verify(signature))

                                    } else {
                                        result.error("invalid_verification_data", "Verification data is missing", null)

                                    }

                                }

                            } else {
                                // A null data array replies invalid_signing_data. An empty array
                                // is still signed.
                                val data = call.argument<ByteArray>("data")
                                if (data == null) {
                                    result.error("invalid_signing_data", "Signing data is missing", null)

                                } else {
                                    val signer = java.security.Signature.getInstance("SHA256withECDSA")

                                    // getOrCreateSigningKey runs on every sign call. Whether an
                                    // existing key is reused is up to that activity method.
                                    signer.initSign(activity.getOrCreateSigningKey().privateKey)

                                    signer.update(data)
                                    result.success(signer.sign())

                                }

                            }

                        } else {
                            // The public key is taken from the entry's certificate and sent as its
                            // encoded bytes. The "spki" format tag tells the caller how to parse
                            // them, and they are the form verifyContentSignature expects.
                            val entry = activity.getOrCreateSigningKey()
                            val publicKeyPair = Pair("publicKey", entry.certificate.publicKey.encoded)
                            val formatPair = Pair("format", "spki")
                            var hardwareBacked = false
                            try {
                                // The KeyFactory comes from the AndroidKeyStore provider for the
                                // key's algorithm, and it can return a KeyInfo for a key held in
                                // the keystore.
                                val keyFactory = KeyFactory.getInstance(entry.privateKey.algorithm, "AndroidKeyStore")
                                // A failed KeyInfo lookup is ignored on purpose, and
                                // hardwareBacked stays false. The key is still returned in that
                                // case.
                                hardwareBacked = keyFactory.getKeySpec(entry.privateKey, KeyInfo::class.java).isInsideSecureHardware

                            } catch (e: Exception) {

                            }
                            // The reply map always has exactly three entries: publicKey, format
                            // and hardwareBacked.
                            val entries = arrayOf<Pair<String, Any?>>(publicKeyPair, formatPair, Pair("hardwareBacked", hardwareBacked))
                            result.success(mapOf(*entries))

                        }

                    } else {
                        result.notImplemented()

                    }

                } catch (e: Exception) {
                    // The exception message can be null, and that null is passed on as the error
                    // message.
                    result.error("device_key_failed", e.message, null)

                }

            }
        }
    }
}
