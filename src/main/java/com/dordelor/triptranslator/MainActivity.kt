/*
 * Hosts the app's screen and the native side of its channels. configureEngine binds each named
 * channel to a handler, and the activity holds the state those handlers share: pending permission
 * callbacks, the location sink and the lazily built engines. Location fixes go from
 * LocationManager into onLocationChanged and then out through locationSink to whichever listener
 * opened the location_updates stream. A permission request parks a callback in a field, and
 * onRequestPermissionsResult answers and clears it by request code. onStart and onStop keep
 * isActivityVisible current for code outside the activity, and onDestroy releases listeners,
 * sessions and engines.
 */
package com.dordelor.triptranslator

import A0.CommunicationHelper
import K3.BaseActivity
import U2.TourSession
import calls.ResultCallback
import V3.LocationSink
import android.Manifest
import app.bridge.NativeMethodHandler
import channel.EngineMessenger
import channel.StreamHandler
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import e3.SpeechEngineProvider
import i3.SpeechEngine
import java.io.ByteArrayOutputStream
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.ECGenParameterSpec
import k3.TranslationEngine
import l3.EngineProvider
import ranging.RangingState
import streams.EventStream

class MainActivity : BaseActivity(), LocationListener {
    companion object {
        @JvmField
        @Volatile
        var isActivityVisible = false

        /**
         * Turns an NV21 preview frame into JPEG bytes at quality 84, rotated clockwise by
         * rotationDegrees, and throws IllegalStateException if any encode or decode step fails.
         * Any nonzero rotation costs a second lossy JPEG pass: the first JPEG is decoded to a
         * bitmap, rotated and compressed again.
         */
        @JvmStatic
        fun encodeCameraFrame(width: Int, height: Int, rotationDegrees: Int, data: ByteArray): ByteArray {
            val jpegBuffer = ByteArrayOutputStream()
            val yuvImage = YuvImage(data, ImageFormat.NV21, width, height, null)
            if (!yuvImage.compressToJpeg(Rect(0, 0, width, height), 84, jpegBuffer)) {
                throw IllegalStateException("Could not encode camera frame")
            }
            // With zero rotation the first JPEG is returned as is, which skips the decode and the
            // re-encode.
            if (rotationDegrees == 0) return jpegBuffer.toByteArray()
            val source = jpegBuffer.toByteArray()
            val bitmap = BitmapFactory.decodeByteArray(source, 0, source.size)
                ?: throw IllegalStateException("Could not decode camera frame")
            val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            val rotatedBuffer = ByteArrayOutputStream()
            if (!rotated.compress(Bitmap.CompressFormat.JPEG, 84, rotatedBuffer)) {
                throw IllegalStateException("Could not rotate camera frame")
            }
            // createBitmap may return the source bitmap itself, so the identity check keeps one
            // object from being recycled twice.
            if (rotated !== bitmap) rotated.recycle()
            bitmap.recycle()
            return rotatedBuffer.toByteArray()
        }
    }

    /**
     * Holds a value while a listener is subscribed to location_updates and is null otherwise;
     * onLocationChanged drops fixes while it is null.
     */
    var locationSink: LocationSink? = null
    /**
     * Each pending callback waits for the result with its matching request code;
     * onRequestPermissionsResult answers it once and then sets it back to null.
     */
    var pendingLocationCallback: ResultCallback? = null
    var pendingNotificationCallback: ResultCallback? = null
    var pendingAudioCallback: ResultCallback? = null
    var pendingPermissionRequest: TourSession? = null
    val keyAlias = "tripapp-device-signing-v1"

    /**
     * Returns the P-256 signing key stored under keyAlias and creates it on first use, limited to
     * SHA-256 signing with no user authentication. generateKeyPair saves the pair in
     * AndroidKeyStore under the alias, so the entry is read back from the store; the final cast
     * throws if the alias holds another kind of entry.
     */
    fun getOrCreateSigningKey(): KeyStore.PrivateKeyEntry {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getEntry(keyAlias, null) as? KeyStore.PrivateKeyEntry)?.let { return it }
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore").run {
            initialize(KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(false).build()
            )
            generateKeyPair()
        }
        return keyStore.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry
    }
    val signatureDigest = "99fd444b87d47fec2700df1de26341ba84a3d38055dbc192fe027d0e35139f07"
    val locationRequestCode = 7201
    val notificationRequestCode = 7202
    val audioRequestCode = 7203

    val translationEngine: EngineProvider by lazy { TranslationEngine() }
    val speechEngine: SpeechEngineProvider by lazy { SpeechEngine() }

    /**
     * Branch order matters. A grant wins first. A missing location_requested flag means the prompt
     * was never shown. After that, rationale true means the user refused but can be asked again,
     * and false means the system will no longer show the prompt.
     */
    fun locationPermissionState(): String = when {
        hasLocationPermission() -> "granted"
        !getSharedPreferences("tripapp_permissions", MODE_PRIVATE).getBoolean("location_requested", false) -> "not_determined"
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) -> "denied"
        else -> "denied_forever"
    }

    fun notificationPermissionState(): String = when {
        // Before Android 13 there is no runtime notification permission, so notifications count as
        // granted.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> "granted"
        checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> "granted"
        !getSharedPreferences("tripapp_permissions", MODE_PRIVATE).getBoolean("notification_requested", false) -> "not_determined"
        shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> "denied"
        else -> "denied_forever"
    }


    /**
     * "system" gives routing back to the platform and restores normal mode. Every other value
     * switches to communication mode, and any route other than "speaker" picks the earpiece. On
     * Android 12 and later, if no available device matches, the mode still changes but no device
     * is chosen.
     */
    @Suppress("DEPRECATION")
    fun setAudioRoute(route: String) {
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        if (route == "system") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) audio.clearCommunicationDevice() else audio.isSpeakerphoneOn = false
            audio.mode = AudioManager.MODE_NORMAL
            return
        }
        audio.mode = AudioManager.MODE_IN_COMMUNICATION
        val targetType = if (route == "speaker") AudioDeviceInfo.TYPE_BUILTIN_SPEAKER else AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val device = audio.getAvailableCommunicationDevices().firstOrNull { it.type == targetType }
            if (device != null) CommunicationHelper.setCommunicationDevice(audio, device)
        } else {
            audio.isSpeakerphoneOn = route == "speaker"
        }
    }

    fun hasLocationPermission(): Boolean {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Registers this activity as listener on each enabled provider, with callbacks on the main
     * looper, and answers result once. The network request is slower and coarser: intervalMs 5000
     * with distanceMeters 10 gives GPS 5000 ms and 10 m, but network 6000 ms and 20 m.
     */
    fun startLocationUpdates(result: ResultCallback, intervalMs: Long, distanceMeters: Float) {
        if (!hasLocationPermission()) {
            result.error("location_permission_denied", "请先允许定位权限", null)
            return
        }
        try {
            val manager = getSystemService(LOCATION_SERVICE) as LocationManager
            var hasProvider = false
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    intervalMs,
                    distanceMeters,
                    this,
                    Looper.getMainLooper()
                )
                hasProvider = true
            }
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    intervalMs + 1000L,
                    distanceMeters * 2,
                    this,
                    Looper.getMainLooper()
                )
                hasProvider = true
            }
            if (!hasProvider) {
                result.error("location_unavailable", "请打开手机定位服务", null)
                return
            }
            result.success(null)
        } catch (error: Exception) {
            result.error("location_failed", error.message, null)
        }
    }

    /**
     * Removes this listener from every provider so LocationManager keeps no reference to a
     * destroyed activity, disposes any TourSession still waiting on a permission answer, and
     * closes both engines.
     */
    override fun onDestroy() {
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        pendingPermissionRequest?.let { requestState ->
            requestState.session?.dispose()
            requestState.session = null
            requestState.callback = null
        }
        (translationEngine as TranslationEngine).close()
        (speechEngine as SpeechEngine).close()
        super.onDestroy()
    }

    /**
     * A result with an unknown request code is ignored. Each branch clears its callback before
     * returning, so a later result cannot answer it twice.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val requestState = pendingPermissionRequest
            // An audio request with a pending TourSession answers its callback with a Boolean.
            // Otherwise the audio branch below answers pendingAudioCallback with a string.
            if (requestState != null && requestCode == audioRequestCode) {
                // An empty grantResults, which Android sends when the request is interrupted,
                // counts as refused.
                requestState.callback?.success(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                requestState.callback = null
                return
            }
        if (requestCode == locationRequestCode) {
            // The reply is a state string recomputed after the request rather than taken from
            // grantResults, so it can tell denied from denied_forever.
            pendingLocationCallback?.success(locationPermissionState())
            pendingLocationCallback = null
            return
        }
        if (requestCode == notificationRequestCode) {
            pendingNotificationCallback?.success(notificationPermissionState())
            pendingNotificationCallback = null
            return
        }
        if (requestCode == audioRequestCode) {
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            pendingAudioCallback?.success(if (granted) "granted" else "denied")
            pendingAudioCallback = null
        }
    }

    /**
     * One channel per NativeMethodHandler kind, in kind order, plus the location event stream whose
     * listener receives every fix from onLocationChanged, plus the ranging channel and its event stream.
     */
    override fun configureEngine(messenger: EngineMessenger) {
        // Each name's index is its handler kind, from update 0 to device_key 9, so reordering or
        // inserting names changes which kind serves each channel.
        listOf("update", "location", "microphone", "tts", "notifications", "push", "maps", "audio", "camera", "device_key")
            .forEachIndexed { kind, name -> messenger.setMethodCallHandler("tripapp/$name", NativeMethodHandler(this, kind)) }
        messenger.setStreamHandler("tripapp/location_updates", object : StreamHandler {
            // A new listener replaces locationSink, so only the latest subscriber gets fixes;
            // onCancel stops delivery until the next listen.
            override fun onListen(arguments: Any?, events: EventStream) { locationSink = LocationSink { events.send(it) } }
            override fun onCancel(arguments: Any?) { locationSink = null }
        })
        // One RangingState serves both the ranging method channel and its event stream, so calls
        // and events share its state.
        val ranging = RangingState(applicationContext)
        messenger.setMethodCallHandler("tripapp/ranging", ranging)
        messenger.setStreamHandler("tripapp/ranging_events", ranging)
    }

    override fun onStart() { super.onStart(); isActivityVisible = true }
    override fun onStop() { isActivityVisible = false; super.onStop() }

    /**
     * Speed and heading are -1.0 when the fix lacks them, and timestamp_ms is the fix's own time
     * in epoch milliseconds, not when it was delivered.
     */
    override fun onLocationChanged(location: Location) {
        locationSink?.deliver(
            mapOf(
                "latitude" to location.latitude,
                "longitude" to location.longitude,
                "accuracy" to location.accuracy.toDouble(),
                "speed" to if (location.hasSpeed()) location.speed.toDouble() else -1.0,
                "heading" to if (location.hasBearing()) location.bearing.toDouble() else -1.0,
                "timestamp_ms" to location.time
            )
        )
    }
}
