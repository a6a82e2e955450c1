/*
 * Builds one of thirteen kinds of value on demand, chosen by the integer kind fixed at
 * construction, and returns a fresh DefaultState for any kind outside 0 to 12. Each invoke call
 * evaluates its branch again, so the returned value is newly assembled each time, apart from what
 * the called factories and singletons keep themselves. The ML Kit kinds fetch a factory from the
 * component registry and combine its task, executor and a logger into a client. The codec kind
 * builds profile tables per color range, the stream kinds build ordered lists of stream
 * combinations, and kind 12 turns a system property into a set of bit indices.
 */
package app.bridge

import android.os.Build

import androidx.datastore.preferences.protobuf.o_2

import codec.CodecProfiles
import codec.ProfileTable

import combos.GuaranteedCombinations

import configs.StreamConfigs

import defaults.DefaultState

import fixes.FixChecker

import mlcommon.MlKitComponents

import modes.ModeProvider

import profiles.ProfileWriter

import properties.PropertyResolver

import range.ColorRange

import recognitionlog.RecognitionLogger
import recognitionlog.RecognitionLoggers

import recognizer.RecognitionTask
import recognizer.RecognizerClient
import recognizer.RecognizerFactory

import recognizeroptions.RecognizerOptions

import scanlog.ScanLogger
import scanlog.ScanLoggers

import scanner.BarcodeScannerClient
import scanner.ScanTask
import scanner.ScannerFactory
import scanner.ScannerSupport

import scanneroptions.ScannerOptions

import streams.StreamCombination
import streams.StreamDefaults
import streams.StreamFormat
import streams.StreamSize
import streams.StreamUseCase

import java.util.BitSet
import java.util.concurrent.Executor

/** Creates the value selected by [kind] each time it is invoked. */
class MultiProvider(val kind: Int) : () -> Any {

  /**
   * Selects kind 12, the branch that reads the backported-fix alias bit set from the system
   * properties.
   */
  constructor(resolver: PropertyResolver) : this(12)

  /**
   * The result is typed Any, so callers must cast to what their kind yields: a client for 0 and 1,
   * a Map for 6, a List for 7 to 10, a Boolean for 11 and a Set<Int> for 12.
   */
  override fun invoke(): Any = when (kind) {
    0 -> {
      val options = RecognizerOptions.DEFAULT
      val factory = MlKitComponents.getInstance().get(RecognizerFactory::class.java) as RecognizerFactory
      // The task comes from the factory's instance holder, keyed by the same options object that
      // is later passed to the client.
      val task = factory.instances.getOrCreate(options) as RecognitionTask
      val selector = factory.executorSelector
      val executor = selector.executorProvider.get() as Executor
      val logger: RecognitionLogger = RecognitionLoggers.forLibrary(options.libraryName())
      RecognizerClient(task, executor, logger, options)
    }

    1 -> {
      val options = ScannerOptions(256)
      val factory = MlKitComponents.getInstance().get(ScannerFactory::class.java) as ScannerFactory
      val task = factory.instances.getOrCreate(options) as ScanTask
      val executor = factory.executorSelector.executorProvider.get() as Executor
      // The library name given to the logger depends on whether the scanner is bundled, so the two
      // deployment forms log under different names.
      val logger: ScanLogger = ScanLoggers.forLibrary(
        if (ScannerSupport.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
      )
      BarcodeScannerClient(options, task, executor, logger)
    }

    2 -> FixChecker()

    3 -> ModeProvider(0)

    4 -> ModeProvider(1)

    5 -> ModeProvider(2)

    6 -> {
      val sdr = ColorRange.SDR
      val hevc = CodecProfiles.VIDEO_HEVC
      // Each color range gets an outer map keyed by writer index; the inner map is created through
      // getOrPut before the writer receives it, so writes land in the map that the ProfileTable
      // later wraps.
      val sdrProfiles = LinkedHashMap<Int, MutableMap<String, List<Int>>>()
      ProfileWriter(0, sdrProfiles.getOrPut(0) { LinkedHashMap() }).write(
        listOf(
          "video/avc",
          "video/mp4v-es",
          "video/3gpp",
          hevc,
          CodecProfiles.VIDEO_MPEG2,
          CodecProfiles.VIDEO_AV1,
          CodecProfiles.VIDEO_DOLBY_VISION
        ),
        CodecProfiles.defaultProfiles.value
      )
      ProfileWriter(1, sdrProfiles.getOrPut(1) { LinkedHashMap() }).write(
        listOf("video/x-vnd.on2.vp8", CodecProfiles.VIDEO_VP9),
        CodecProfiles.vpProfiles.value
      )
      val sdrPair = Pair(sdr, ProfileTable(sdrProfiles))

      val hlg = ColorRange.HLG
      val hlgProfiles = LinkedHashMap<Int, MutableMap<String, List<Int>>>()
      ProfileWriter(0, hlgProfiles.getOrPut(0) { LinkedHashMap() }).write(
        listOf(hevc, CodecProfiles.VIDEO_AV1, CodecProfiles.VIDEO_DOLBY_VISION),
        CodecProfiles.defaultProfiles.value
      )
      val hlgPair = Pair(hlg, ProfileTable(hlgProfiles))

      val hdr10 = ColorRange.HDR10
      val hdr10Profiles = LinkedHashMap<Int, MutableMap<String, List<Int>>>()
      ProfileWriter(0, hdr10Profiles.getOrPut(0) { LinkedHashMap() }).write(
        listOf(hevc, CodecProfiles.VIDEO_AV1, CodecProfiles.VIDEO_DOLBY_VISION),
        CodecProfiles.defaultProfiles.value
      )
      // Under HDR10, index 0 holds the default-profile MIME types and index 1 holds VP9 with the
      // VP profiles.
      val vp9Writer = ProfileWriter(1, hdr10Profiles.getOrPut(1) { LinkedHashMap() })
      val vp9 = CodecProfiles.VIDEO_VP9
      // listOfNotNull drops a null VP9 value, in which case the writer gets an empty list.
      vp9Writer.write(listOfNotNull(vp9), CodecProfiles.vpProfiles.value)
      val hdr10Pair = Pair(hdr10, ProfileTable(hdr10Profiles))

      val hdr10Plus = ColorRange.HDR10_PLUS
      val hdr10PlusProfiles = LinkedHashMap<Int, MutableMap<String, List<Int>>>()
      ProfileWriter(0, hdr10PlusProfiles.getOrPut(0) { LinkedHashMap() }).write(
        listOf(hevc, CodecProfiles.VIDEO_AV1),
        CodecProfiles.defaultProfiles.value
      )

      // HDR10+ has only index 0, and both Dolby Vision ranges share the default table instead of a
      // hand-built one.
      mapOf(
        sdrPair,
        hlgPair,
        hdr10Pair,
        Pair(hdr10Plus, ProfileTable(hdr10PlusProfiles)),
        Pair(ColorRange.DOLBY_VISION_8_BIT, CodecProfiles.defaultTable()),
        Pair(ColorRange.DOLBY_VISION_10_BIT, CodecProfiles.defaultTable())
      )
    }

    7 -> listOf("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb")

    8 -> listOf("audio/vorbis", CodecProfiles.AUDIO_OPUS)

    9 -> {
      // The order is kept: two single-stream PRIV combinations (1080p, then 720p) come first,
      // followed by the guaranteed combinations for each size pair in the order listed.
      val list = ArrayList<StreamCombination>()
      val first = StreamCombination()
      val priv = StreamFormat.PRIV
      val s1080p = StreamSize.S1080P_16_9
      val useCase: StreamUseCase = StreamDefaults.USE_CASE
      first.add(StreamConfigs.of(priv, s1080p, useCase))
      list.add(first)
      val second = StreamCombination()
      val s720p = StreamSize.S720P_16_9
      second.add(StreamConfigs.of(priv, s720p, useCase))
      list.add(second)
      val maximum = StreamSize.MAXIMUM_16_9
      list.addAll(GuaranteedCombinations.forSizes(s1080p, maximum))
      val uhd = StreamSize.UHD
      list.addAll(GuaranteedCombinations.forSizes(s1080p, uhd))
      list.addAll(GuaranteedCombinations.forSizes(s1080p, StreamSize.S1440P_16_9))
      list.addAll(GuaranteedCombinations.forSizes(s1080p, s1080p))
      list.addAll(GuaranteedCombinations.forSizes(s720p, maximum))
      list.addAll(GuaranteedCombinations.forSizes(s720p, uhd))
      list.addAll(GuaranteedCombinations.forSizes(s720p, s1080p))
      val xVga = StreamSize.X_VGA
      val maximum43 = StreamSize.MAXIMUM_4_3
      list.addAll(GuaranteedCombinations.forSizes(xVga, maximum43))
      list.addAll(GuaranteedCombinations.forSizes(StreamSize.S1080P_4_3, maximum43))
      list
    }

    // This branch ends with a PRIV 1080p plus 1440p pair, a PRIV 1080p plus UHD pair and a PRIV
    // plus YUV pair at 1080p, appended in that order.
    10 -> {
      val list = ArrayList<StreamCombination>()
      val first = StreamCombination()
      val priv = StreamFormat.PRIV
      val s1080p = StreamSize.S1080P_16_9
      val useCase: StreamUseCase = StreamDefaults.USE_CASE
      o_2.s(first, StreamConfigs.of(priv, s1080p, useCase), priv, s1080p, useCase)
      val second = o_2.f(list, first)
      second.add(StreamConfigs.of(priv, s1080p, useCase))
      second.add(StreamConfigs.of(priv, StreamSize.S1440P_16_9, useCase))
      list.add(second)
      val third = StreamCombination()
      third.add(StreamConfigs.of(priv, s1080p, useCase))
      third.add(StreamConfigs.of(priv, StreamSize.UHD, useCase))
      list.add(third)
      val fourth = StreamCombination()
      fourth.add(StreamConfigs.of(priv, s1080p, useCase))
      o_2.s(fourth, StreamConfigs.of(StreamFormat.YUV, s1080p, useCase), priv, s1080p, useCase)
      list.add(fourth)
      list
    }

    // The comparison is exact and case-sensitive, and the result is a Boolean.
    11 -> Build.BRAND == "google"

    12 -> {
      // Reads the backported-fix alias bit set from the system properties and
      // returns the indices of its set bits.
      var aliasList = ""
      // Any failure in the reflective lookup is swallowed, which leaves aliasList empty and makes
      // the branch return an empty set.
      try {
        val systemProperties = Class.forName("android.os.SystemProperties")
        val value = systemProperties.getMethod("get", String::class.java, String::class.java)
          .invoke(systemProperties, "ro.build.backported_fixes.alias_bitset.long_list", "")
        aliasList = value as String
      } catch (e: Exception) {
      }
      // Parsing stops at the first part that is not a long but keeps the earlier ones, so "3,x,1"
      // yields [3]. An empty property splits into [""], which fails at once and yields an empty
      // list.
      val aliases = buildList<Long>(10) {
        for (part in aliasList.split(',')) {
          try {
            add(part.toLong())
          } catch (e: NumberFormatException) {
            break
          }
        }
      }
      // Bit n of word k becomes index 64k+n, so the words [5, 1] set indices 0, 2 and 64.
      val bits = BitSet.valueOf(aliases.toLongArray())
      val size = bits.size()
      // An empty word array gives a BitSet of size 0, and that case returns emptySet directly.
      if (size != 0) {
        buildSet<Int>(size) {
          var index = 0
          // nextSetBit returns -1 once no set bit remains, which ends the loop. The initial get(0)
          // check is needed because index 0 is visited before any nextSetBit call.
          while (index >= 0) {
            if (bits.get(index)) {
              add(index)
            }
            // This stops before index + 1 can overflow to a negative start position.
            if (index == Int.MAX_VALUE) {
              break
            }
            index = bits.nextSetBit(index + 1)
          }
        }
      } else {
        emptySet<Int>()
      }
    }

    else -> DefaultState()
  }
}
