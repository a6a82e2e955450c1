/*
 * Runs one of many unrelated small jobs as a Runnable, choosing the job by the integer kind and
 * reading its inputs from the three untyped slots first, second and third. Each branch of run
 * casts those slots to the types it expects, so whoever builds the task must put matching objects
 * in matching slots, or a cast fails with ClassCastException only when the task runs. Secondary
 * constructors fix the kind for some jobs; the rest come through the primary constructor with an
 * explicit kind, and any kind not matched earlier falls to the last branch. Kind 1 is the largest:
 * it signs a push token with a key from the Android key store, uploads it, then reports the
 * outcome to the job service.
 */
package app.dispatch

import A1.e_2
import C1.j_2
import C1.k_2
import C1.l_2
import D.I_2
import D.Q0_2
import D.w_2
import H1.b_2
import H1.c
import J.C_2
import J.I0_2
import J.J0_2
import J.Y0_2
import J1.h_2
import L0.q_2
import T.o_2
import U2.v_2
import a0.F_2
import a0.H_2
import a0.N_2
import a0.T_2
import a0.U_2
import a0.p_2
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.y_2
import com.google.common.util.concurrent.ListenableFuture
import com.dordelor.triptranslator.PushTokenSyncJobService
import h0.A_2
import h0.u_2
import h0.z_2
import ui.R0_2
import support.B0_2
import support.Z_2
import support.i7
import support.w0_2
import support.x0_2
import j2.G_2
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import org.json.JSONObject
import app.bridge.RetryStatus as PushSyncResult
import w.k0_2

/**
 * kind selects the branch in run, and first, second and third carry that branch's inputs; JvmField
 * exposes them as plain public fields with no getters.
 */
class DispatchTask(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Runnable {

    // The schedule callback is told the outcome of kind 0
    private var scheduleCallback: A0.c? = null

    /**
     * Builds a kind 0 task: scheduler, context and event fill the three slots, and the callback is
     * kept in its own field because no slot is left for it.
     */
    constructor(scheduler: c?, context: k_2?, callback: A0.c?, event: j_2?) : this(scheduler, context, event, 0) {
        scheduleCallback = callback
    }

    /**
     * The converter argument is not stored; callback, session and target fill the slots in the
     * layout that kind 21 and the final branch cast back.
     */
    constructor(callback: J.p_2?, converter: t.g_2?, session: k0_2?, target: Any?, kind: Int) : this(callback, session, target, kind)

    /**
     * Fixes kind 5, whose branch reads processor, dynamic range and completer back in this order.
     */
    constructor(processor: T.f?, dynamicRange: I_2?, completer: n0.i_2?) : this(processor, dynamicRange, completer, 5)

    /**
     * Same layout as the kind 5 constructor but with kind 8, so the branch casts first to U.e_2
     * instead.
     */
    constructor(processor: U.e_2?, dynamicRange: I_2?, completer: n0.i_2?) : this(processor, dynamicRange, completer, 8)

    /**
     * The code argument is not stored; encoder, message and cause go to the slots that kind 15
     * reads.
     */
    constructor(encoder: h0.m?, code: Int, message: String?, cause: Throwable?) : this(encoder, message, cause, 15)

    /**
     * Every cast sits inside its own branch, so a wrong slot type shows up only for the kind that
     * is run.
     */
    override fun run() {
        when (kind) {
            0 -> run {
                val scheduler = first as c
                val context = second as k_2
                // The backend is looked up by this name from the context.
                val backendName = context.a
                val event = third as j_2?
                val logger = c.f
                // Every exception is logged and handed to the schedule callback; success hands
                // it null.
                try {
                    val backend = scheduler.c.a(backendName)
                    // An unknown backend name is not thrown: it is logged, reported to the
                    // callback as IllegalArgumentException, and nothing is scheduled.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        scheduleCallback?.a(IllegalArgumentException(message))
                    } else {
                        // The backend's a returns the event that is scheduled; the b_2 built from
                        // scheduler, context and that event is then passed to j on scheduler.e.
                        val decorated = (backend as e_2).a(event)
                        (scheduler.e as h_2).j(b_2(scheduler, context, decorated, 0))
                        // Success is reported only after j returns, so an exception from j reaches
                        // the catch instead and the callback gets that exception.
                        scheduleCallback?.a(null)
                    }
                } catch (e: Exception) {
                    // When e.message is null, the log line ends with the text null.
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback?.a(e)
                }
            }
            // The sync block yields exactly one PushSyncResult, and only RETRY later asks the job
            // scheduler to reschedule.
            1 -> run {
                val service = first as PushTokenSyncJobService
                val token = second as String
                val params = third as JobParameters
                val prefs = service.getSharedPreferences("tripapp_push", Context.MODE_PRIVATE)
                val deviceId = prefs.getString("device_id", null)
                val result = run sync@{
                    // The device id must be exactly 32 lowercase hex characters; null, uppercase
                    // letters or any other length give PERMANENT_FAILURE before any network
                    // access.
                    if (deviceId == null || !Pattern.compile("^[a-f0-9]{32}$").matcher(deviceId).matches()) return@sync PushSyncResult.PERMANENT_FAILURE
                    // The base URL comes from a JVM system property with a built-in default, and
                    // trailing slashes are trimmed so the path can be appended with its own
                    // leading slash: a value ending in /api/ becomes /api and the request goes to
                    // /api/v1/push-token. The host checks that follow are substring tests, so
                    // '.local' anywhere in the URL is refused.
                    val baseUrl = System.getProperty("tripapp.api.baseUrl", "https://backend.example/api").trimEnd('/')
                    // Only send the token over HTTPS to a non-local host
                    if (!baseUrl.startsWith("https://") || baseUrl.contains("localhost") || baseUrl.contains(".local")) return@sync PushSyncResult.PERMANENT_FAILURE

                    // The body is serialised once and the same UTF-8 bytes are both hashed and
                    // uploaded, so the signed hash matches exactly what is sent.
                    val body = JSONObject().put("platform", "android").put("environment", "production").put("token", token).toString()
                    val bodyBytes = body.toByteArray(Charsets.UTF_8)
                    // Whole seconds since the epoch, as a decimal string.
                    val timestamp = (System.currentTimeMillis() / 1000L).toString()
                    val nonceBytes = ByteArray(24)
                    // A new nonce is drawn on every run.
                    SecureRandom().nextBytes(nonceBytes)
                    // Without padding, 24 random bytes give a 32-character nonce.
                    val nonce = Base64.encodeToString(nonceBytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    // Each byte of the SHA-256 digest becomes two lowercase hex digits, for 64
                    // characters in all; 0x0a gives 0a and a negative byte such as 0xff gives ff.
                    // The canonical request then joins the scheme tag, method, path, timestamp,
                    // nonce and this hash with newlines, in that order.
                    val contentHash = MessageDigest.getInstance("SHA-256").digest(bodyBytes).joinToString("") { "%02x".format(it) }
                    // Canonical request that is signed with the device key
                    val canonical = listOf("TRIPAPP1", "PUT", "/v1/push-token", timestamp, nonce, contentHash).joinToString("\n").toByteArray(Charsets.UTF_8)

                    val keyStore: KeyStore
                    try {
                        // AndroidKeyStore has to be loaded with a null parameter before entries
                        // can be read; any failure here counts as permanent and is not retried.
                        keyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                    } catch (e: Exception) {
                        return@sync PushSyncResult.PERMANENT_FAILURE
                    }
                    val signature: ByteArray
                    try {
                        // A missing alias, or an entry that is not a private key entry, ends the
                        // sync with PERMANENT_FAILURE.
                        val entry = keyStore.getEntry("tripapp-device-signing-v1", null) as? KeyStore.PrivateKeyEntry ?: return@sync PushSyncResult.PERMANENT_FAILURE
                        // SHA256withECDSA hashes its input itself, so the raw canonical bytes are
                        // passed to update; a key that is not EC throws at initSign and, like any
                        // signing error, gives PERMANENT_FAILURE.
                        val signer = Signature.getInstance("SHA256withECDSA")
                        signer.initSign(entry.privateKey)
                        signer.update(canonical)
                        signature = signer.sign()
                    } catch (e: Exception) {
                        return@sync PushSyncResult.PERMANENT_FAILURE
                    }

                    val connection: HttpURLConnection
                    try {
                        // Failures from here on are treated as transient and give RETRY, unlike
                        // key store and signing errors.
                        connection = URL(baseUrl + "/v1/push-token").openConnection() as HttpURLConnection
                        connection.requestMethod = "PUT"
                        // Connect and read timeouts are 12 seconds each, so a stalled server ends
                        // in an exception and RETRY.
                        connection.connectTimeout = 12000
                        connection.readTimeout = 12000
                    } catch (e: Exception) {
                        return@sync PushSyncResult.RETRY
                    }
                    try {
                        // doOutput has to be true before outputStream is requested for the upload
                        // below.
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/json")
                        // These headers carry the same device id, timestamp, nonce and hash that
                        // went into the signed canonical request.
                        connection.setRequestProperty("X-TripApp-Device-ID", deviceId)
                        connection.setRequestProperty("X-TripApp-Timestamp", timestamp)
                        connection.setRequestProperty("X-TripApp-Nonce", nonce)
                        connection.setRequestProperty("X-TripApp-Content-SHA256", contentHash)
                        // The header value holds no line breaks.
                        connection.setRequestProperty("X-TripApp-Signature", Base64.encodeToString(signature, Base64.NO_WRAP))
                    } catch (e: Exception) {
                        return@sync PushSyncResult.RETRY
                    }
                    try {
                        // The body is written and closed by use before responseCode waits for the
                        // server's status.
                        connection.outputStream.use { it.write(bodyBytes) }
                        when (connection.responseCode) {
                            200 -> {
                                // Only a 200 records the token as registered; apply writes the
                                // preference in the background.
                                prefs.edit().putString("registered_fcm_token", token).apply()
                                PushSyncResult.SUCCESS
                            }
                            // 401 and 403 are not retried; every other status, including other 2xx
                            // codes, gives RETRY.
                            401, 403 -> PushSyncResult.PERMANENT_FAILURE
                            else -> PushSyncResult.RETRY
                        }
                    } catch (e: Exception) {
                        PushSyncResult.RETRY
                    } finally {
                        // disconnect runs on every outcome of the upload, including the 200 case.
                        connection.disconnect()
                    }
                }
                // jobFinished is skipped once service.stopped is set; its second argument is true
                // only for RETRY, so SUCCESS and PERMANENT_FAILURE both end the job without a
                // reschedule.
                if (!service.stopped) service.jobFinished(params, result == PushSyncResult.RETRY)
            }
            // A non-null first is the error and goes to onError; otherwise third goes to a as the
            // result list, so exactly one of the two is called.
            2 -> if (first != null) (second as J.a_2).b.onError(first as Throwable) else (second as J.a_2).b.a(third as List<Nothing>?)
            3 -> run {
                val target = first as ArrayList<C_2>
                val outputMediaDescription = second as y_2?
                val surfaceGroupId = third as String?
                try {
                    // Applies the description to the first entry whose j() equals the id; no match
                    // or a null L() does nothing, and an IllegalArgumentException from i is
                    // swallowed.
                    target.firstOrNull { it.j() == surfaceGroupId }?.L()?.i(outputMediaDescription)
                } catch (e: IllegalArgumentException) {
                    // ignored
                }
            }
            4 -> run {
                val pendingLoad = first as l_2
                val loaderCallback = second as x0_2
                val workerExecutor = third as ThreadPoolExecutor
                try {
                    // A null provider becomes a RuntimeException so it takes the same catch path
                    // as any other failure.
                    val provider = w0_2.a(pendingLoad.a) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The executor is written to f while holding the lock d, then a is called with
                    // an L0.m built from the loader callback and executor.
                    synchronized((provider.a as q_2).d) { (provider.a as q_2).f = workerExecutor }
                    provider.a.a(L0.m(loaderCallback, workerExecutor))
                } catch (t: Throwable) {
                    // On any Throwable the loader callback gets the error and the worker executor
                    // from third is shut down.
                    loaderCallback.a(t)
                    workerExecutor.shutdown()
                }
            }
            5 -> {
                val processor = first as T.f
                val dynamicRange = second as I_2?
                val completer = third as n0.i_2
                try {
                    // The completer is settled either way: a with null after e returns, or c with
                    // the RuntimeException that e threw.
                    processor.i.e(dynamicRange)
                    completer.a(null)
                } catch (e: RuntimeException) {
                    completer.c(e)
                }
            }
            6 -> run {
                // Exactly one runnable runs: second when the processor's r is true, third
                // otherwise.
                if ((first as T.f).r) (second as Runnable).run() else (third as Runnable).run()
            }
            // Passes second and third unchanged to k on the v_2 in first.
            7 -> run { (first as v_2).k(second as o_2?, (third as Map.Entry<Object, Object>?)) }
            8 -> {
                // Same steps as kind 5, for a U.e_2 processor.
                val processor = first as U.e_2
                val dynamicRange = second as I_2?
                val completer = third as n0.i_2
                try {
                    processor.i.e(dynamicRange)
                    completer.a(null)
                } catch (e: RuntimeException) {
                    completer.c(e)
                }
            }
            9 -> run {
                // Same choice as kind 6, keyed on the processor's n.
                if ((first as U.e_2).n) (second as Runnable).run() else (third as Runnable).run()
            }
            10 -> run {
                val target = first as U2.g_2
                val intent = second as Intent?
                val completion = third as q2.h_2
                try {
                    // completion.b(null) runs in finally, so completion is signalled even when b
                    // throws; that exception still leaves run.
                    target.b(intent)
                } finally {
                    completion.b(null)
                }
            }
            11 -> run {
                val target = first as F_2
                val request = second as Q0_2
                val videoInputTimebase = third as Y0_2

                // A request whose j future is already done is only logged and ignored.
                if (request.h.j.isDone) return@run Z_2.k("Recorder", "Ignore the SurfaceRequest $request isServiced: ${request.h.j.isDone} VideoEncoderSession: ${target.g.c0} has been configured with a persistent in-progress recording.")

                val currentSession = target.g.c0
                // The value from w_2.b for the session's state decides: 0, 2 and 4 always
                // reconfigure, 1 and 3 only when the session holds a different request or s() is
                // true, and any other value throws.
                val encodingState = w_2.b(currentSession.g)

                val shouldReconfigure = when (encodingState) {
                    0, 2, 4 -> true
                    1, 3 -> currentSession.f !== request || target.g.s()
                    else -> throw IllegalStateException("State " + C1.a_2.m(currentSession.g) + " is not handled")
                }

                if (!shouldReconfigure) return@run Z_2.k("Recorder", "Ignore the SurfaceRequest $request isServiced: ${request.h.j.isDone} VideoEncoderSession: ${target.g.c0} has been configured with a persistent in-progress recording.")

                // A fresh U_2 is built from the recorder's e, d and c on every reconfigure, and it
                // replaces c0 below whether or not configure succeeds.
                var videoEncoderSession = U_2(target.g.e, target.g.d, target.g.c)
                val videoOutput = H_2.o(target.g.E) as p_2
                val dynamicRange = request.c

                val encoderInfo = g0.f.c(dynamicRange, videoOutput, target.g.v)
                val encoderProfiles = encoderInfo.b

                // With encoder profiles the spec is built by R0_2 from them; without, g0.g_2
                // builds it. Both results are read with get() and cast to h0.d_2.
                var videoMediaSpec = (if (encoderProfiles != null) {
                    R0_2(encoderInfo.a, videoInputTimebase, videoOutput.a, request.b, encoderProfiles, dynamicRange, request.d).get()
                } else {
                    g0.g_2(encoderInfo.a, videoInputTimebase, videoOutput.a, request.b, dynamicRange, request.d).get()
                }) as h0.d_2
                val updateVideoMediaSpec = target.g.k0

                // Only a spec whose f equals h0.e_2.d is examined, and it is replaced only when k0
                // is true and the quirk is present.
                if (videoMediaSpec.f == h0.e_2.d) {
                    val dataSpaceQuirk = f0.a_2.a.b(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?

                    // Copy the spec with the replacement data space when the quirk applies
                    if (updateVideoMediaSpec && dataSpaceQuirk != null) {
                        // Every field is copied, j included, and then j is set to h0.e_2.f, so the
                        // new spec differs only in that value.
                        val builder = h0.c()
                        builder.a = videoMediaSpec.a
                        builder.b = videoMediaSpec.b
                        builder.h = videoMediaSpec.c
                        builder.i = videoMediaSpec.d
                        builder.c = videoMediaSpec.e
                        builder.j = videoMediaSpec.f
                        builder.d = videoMediaSpec.g
                        builder.e = videoMediaSpec.h
                        builder.f = videoMediaSpec.i
                        builder.g = videoMediaSpec.j
                        builder.j = h0.e_2.f
                        videoMediaSpec = builder.a()
                    }
                }

                // d0 holds the spec chosen for this request, replaced or not.
                target.g.d0 = videoMediaSpec

                val configureFuture: ListenableFuture<*>

                // A session whose state does not map to 0 gets an already failed future carrying
                // IllegalStateException.
                if (w_2.b(videoEncoderSession.g) != 0) {
                    val e = IllegalStateException("configure() shouldn't be called in " + C1.a_2.m(videoEncoderSession.g))
                    configureFuture = O.i_2(1, e)
                } else {
                    // The state is set to 2 and the request recorded before the futures below are
                    // created.
                    videoEncoderSession.g = 2
                    videoEncoderSession.f = request
                    Z_2.a("VideoEncoderSession", "Create VideoEncoderSession: $videoEncoderSession")

                    videoEncoderSession.h = i7.a(T_2(videoEncoderSession, 0))
                    videoEncoderSession.j = i7.a(T_2(videoEncoderSession, 1))

                    // X.e_2 is attached to mediaSpecActiveFuture on the session's executor b, and
                    // configureFuture is derived from it by O.g_2.e.
                    val mediaSpecActiveFuture = i7.a(b_2(videoEncoderSession, request, videoMediaSpec, 4))
                    O.g_2.a(mediaSpecActiveFuture, X.e_2(2, videoEncoderSession), videoEncoderSession.b)

                    configureFuture = O.g_2.e(mediaSpecActiveFuture)
                }

                // The recorder switches to the new session before configure finishes; S1.x_2 is
                // then attached to configureFuture on the recorder's executor d.
                target.g.c0 = videoEncoderSession
                O.g_2.a(configureFuture, S1.x_2(17, target, videoEncoderSession), target.g.d)
            }
            12 -> run {
                // Must run on the main thread; it sets the flag to true and removes the updated
                // entry from both config.b.k and config.e.
                val target = first as AtomicBoolean
                val config: I0_2 = second as J0_2
                val updated = third as N_2?
                G_2.f("Surface update cancellation should only occur on main thread.", B0_2.b())
                target.set(true)
                (config.b.k as ArrayList<N_2?>).remove(updated)
                config.e.remove(updated)
            }
            13 -> run {
                val audioSource = first as d0.e_2
                val callbackExecutor = second as Executor?
                val callback = third as S1.x_2?

                val sourceState: Int = w_2.b(audioSource.g)
                // Callback executor and callback are stored only in state 0; states 1 and 2 throw
                // AssertionError, and any other value leaves both unchanged.
                when (sourceState) {
                    0 -> {
                        audioSource.j = callbackExecutor
                        audioSource.k = callback
                    }

                    1, 2 -> {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                }
            }
            14 -> run {
                val target = first as d0.o_2
                val callback = second as a4.k_2?
                val executor = third as N.i_2?
                val mAudioStream = target.g
                val isRecordingInProgress = mAudioStream.d
                // Fails when recording is already in progress, then calls a() before storing
                // callback and executor.
                G_2.f("AudioStream can not be started when setCallback.", !isRecordingInProgress.get())
                mAudioStream.a()
                mAudioStream.h = callback
                mAudioStream.i = executor

                // On API 29 and above any existing k is first passed to a1.a_2.m, k is created
                // only if still null and so is reused, and it is passed with the executor to
                // a1.a_2.h; below 29 only the fields are set.
                if (Build.VERSION.SDK_INT >= 29) {
                    mAudioStream.k?.let { a1.a_2.m(mAudioStream.a, it) }

                    if (mAudioStream.k == null) mAudioStream.k = d0.i_2(mAudioStream)

                    a1.a_2.h(mAudioStream.a, executor, mAudioStream.k)
                }
            }
            15 -> run {
                // Wraps message and cause in an h0.h_2 and passes it to j on the encoder callback.
                val encoderCallback = first as h0.m
                val message = second as String?
                val cause = third as Throwable?
                encoderCallback.j(h0.h_2(message, cause))
            }
            16 -> {
                val encoder = first as A_2
                val pendingBuffers = second as ArrayList<*>
                val task = third as Runnable
                // Unless F is 8, the codec is stopped or flushed before task runs.
                if (encoder.F != 8) {
                    if (!pendingBuffers.isEmpty()) Z_2.a(encoder.a, "encoded data and input buffers are returned")

                    // Flush is only possible when f is a z_2, C is false and the quirk is absent;
                    // then s picks stop or flush, and B records that this path was taken.
                    if ((encoder.f is z_2) && !encoder.C && f0.a_2.a.b(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                        if (encoder.s) {
                            Z_2.a(encoder.a, "mMediaCodec.stop()")
                            encoder.e!!.stop()
                        } else {
                            Z_2.a(encoder.a, "mMediaCodec.flush()")
                            encoder.e!!.flush()
                        }
                        encoder.B = true
                    } else {
                        Z_2.a(encoder.a, "mMediaCodec.stop()")
                        encoder.e!!.stop()
                    }
                }

                task.run()

                // F is read after task.run, so a state change made by the task decides the
                // follow-up.
                val state = encoder.F

                // State 7 calls f(); otherwise h() runs unless B is set, then j(1), and states 5
                // and 6 also call l(), with 6 adding e(). For F equal to 6 and B false: h(), j(1),
                // l(), e().
                if (state == 7) {
                    encoder.f()
                } else {
                    if (!encoder.B) encoder.h()

                    encoder.j(1)
                    if (state == 5 || state == 6) {
                        encoder.l()
                        if (state == 6) encoder.e()
                    }
                }
            }
            17 -> run {
                val input = first as h0.w_2
                val observer = second as J.x0_2
                val executor = third as Executor
                // The observer is registered with its executor first and is then sent the current
                // state j on that executor.
                input.i.put(observer, executor)
                val state = input.j
                executor.execute(u_2(observer, state))
            }
            18 -> run {
                val codecCallback = first as h0.y_2
                val notifyExecutor = second as Executor
                val target = third as h0.m?
                val encoder = codecCallback.l
                // When F is not 8, an h0.x_2 for target is posted; a null target makes
                // requireNonNull throw NullPointerException, which the catch does not handle,
                // while a rejected post is only logged.
                if (encoder.F != 8) {
                    try {
                        Objects.requireNonNull(target)
                        notifyExecutor.execute(h0.x_2(target, 1))
                    } catch (e: RejectedExecutionException) {
                        Z_2.c(encoder.a, "Unable to post to the supplied executor.", e)
                    }
                }
            }
            19 -> run {
                val target = first as o1.f
                val password = second as String?
                val remoteUserId = third

                val innerImpl = target.j

                // Nothing happens when j is null; otherwise x gets password, remoteUserId and a
                // null third argument.
                if (innerImpl != null) innerImpl.x(password, remoteUserId, null)
            }
            20 -> run {
                // A null target makes this branch do nothing.
                val target = first as V3.o_2?
                val remoteUserId = second as String?
                val password = third as String?

                if (target != null) target.c(remoteUserId, password, null)
            }
            21 -> run {
                // Converts the override with t.g_2.g and passes it with the callback to b; the
                // final branch does the same with c and handles every kind not matched above,
                // including any above 21.
                val target = first as J.p_2
                val override = second as k0_2?
                val purchaseCallback = third as o.v_2?
                target.b(t.g_2.g(override), purchaseCallback)
            }
            else -> run {
                val target = first as J.p_2
                val override = second as k0_2?
                val purchaseCallback = third as d3.a_2?
                target.c(t.g_2.g(override), purchaseCallback)
            }
        }
    }
}
