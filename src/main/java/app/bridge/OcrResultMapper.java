/*
 * One Function1 whose behaviour is chosen by kind, with three captured values in first, second and
 * third. Kind 0 turns text recognition output into maps whose coordinates are scaled by image
 * size, then sends them to a callback. Kind 1 updates a visit history inside a preference edit,
 * evicting one stored string when the count reaches its limit. Kind 2 registers a listener, and
 * kind 3 settles a CompletableDeferred from a finished Deferred. All other kinds apply options to
 * a session's controller and report success with null.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import calls.ResultCallback;

import config.Options;

import contexts.ContextHelper;

import control.Controller;

import history.HistoryStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;

import listeners.Listener;

import preferences.MutablePrefs;
import preferences.PrefKey;

import prefs.PreferenceKeys;
import prefs.PreferenceReader;

import registration.Registry;

import sessions.Session;

import textrecognition.RecognizedText;
import textrecognition.TextLine;
import textrecognition.TextRegion;

public final class OcrResultMapper implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a kind 1 mapper. The HistoryStore argument is not kept, and the other three arguments
     * become first, second and third in order.
     */
    public OcrResultMapper(HistoryStore unused, String packageName, String clsName, PrefKey preferences) {
        kind = 1;
        this.first = packageName;
        this.second = clsName;
        this.third = preferences;
    }

    public OcrResultMapper(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object result) {
        switch (kind) {
            case 0:
                Integer width = (Integer) this.first;
                Integer height = (Integer) this.second;
                ResultCallback callback = (ResultCallback) this.third;
                RecognizedText textResult = (RecognizedText) result;
                // Sizes become doubles so the divisions below give fractions, not integer
                // quotients. For example, a corner at x 320 in a 640-wide image yields 0.5.
                double imageWidth = width.intValue();
                double imageHeight = height.intValue();
                Iterable textBlocks = Collections.unmodifiableList(textResult.blocks);
                Intrinsics.checkNotNullExpressionValue(textBlocks, "getTextBlocks(...)");
                ArrayList blockMaps = new ArrayList();
                // Lines from every block go into one flat list, so the "blocks" entry ends up
                // holding line maps rather than per-block groups.
                for (TextRegion block : (Iterable<TextRegion>) textBlocks) {
                    Iterable lines;
                    synchronized (block) {
                        lines = block.lines;
                    }
                    Intrinsics.checkNotNullExpressionValue(lines, "getLines(...)");
                    ArrayList lineMaps = new ArrayList();
                    for (TextLine line : (Iterable<TextLine>) lines) {
                        Rect rect = line.bounds;
                        Map lineMap;
                        // A line with no bounds is dropped entirely instead of being sent with
                        // missing fields.
                        if (rect == null) {
                            lineMap = null;
                        } else {
                            Point[] corners = line.corners;
                            Object points;
                            // A line with bounds but no corner points still gets a points entry,
                            // holding an empty list.
                            if (corners != null) {
                                ArrayList cornerMaps = new ArrayList(corners.length);
                                points = cornerMaps;
                                for (int i = 0; i < corners.length; i++) {
                                    Point corner = corners[i];
                                    cornerMaps.add(MapsKt.mapOf(new Pair[]{
                                            new Pair<>("x", corner.x / imageWidth),
                                            new Pair<>("y", corner.y / imageHeight)
                                    }));
                                }
                            } else {
                                points = CollectionsKt.emptyList();
                            }
                            String text = line.text;
                            // Missing text is replaced so that a line map never carries a null
                            // text.
                            if (text == null) {
                                text = "";
                            }
                            // Each value is a fraction of the image size. For example, a rect with
                            // left 100 in a 400-wide image gives 0.25, and a height of 50 in a
                            // 200-tall image also gives 0.25.
                            lineMap = MapsKt.mapOf(new Pair[]{
                                    new Pair<>("text", text),
                                    new Pair<>("left", rect.left / imageWidth),
                                    new Pair<>("top", rect.top / imageHeight),
                                    new Pair<>("width", rect.width() / imageWidth),
                                    new Pair<>("height", rect.height() / imageHeight),
                                    new Pair<>("points", points)
                            });
                        }
                        if (lineMap != null) {
                            lineMaps.add(lineMap);
                        }
                    }
                    CollectionsKt.addAll(blockMaps, lineMaps);
                }
                Map resultMap = MapsKt.mapOf(new Pair[]{
                        new Pair<>("text", textResult.text),
                        new Pair<>("blocks", blockMaps)
                });
                callback.success(resultMap);
                break;
            case 1:
                String path = (String) this.first;
                String createdAt = (String) this.second;
                PrefKey timestampPrefName = (PrefKey) this.third;
                MutablePrefs editor = (MutablePrefs) result;
                PrefKey countKey = HistoryStore.countKey;
                PrefKey lastVisitedKey = HistoryStore.lastKey;

                // When the path is already the last visited one, the count stays as it is. The
                // record is only rewritten when a key found for the path has a name other than
                // createdAt; the old entry is then removed and the path added to the set under the
                // third key.
                if (((String) PreferenceReader.get(editor, lastVisitedKey, "")).equals(path)) {
                    PrefKey existingKey = HistoryStore.findKey(editor, path);
                    if (existingKey != null && !existingKey.name.equals(createdAt)) {
                        HistoryStore.removeEntry(editor, path);
                        Set paths = new HashSet((Collection) PreferenceReader.get(editor, timestampPrefName, new HashSet()));
                        paths.add(path);
                        editor.set(timestampPrefName, paths);
                    }
                } else {
                    // Otherwise this counts as a new visit: the count goes up by one and the path
                    // becomes the last visited.
                    long recentFileCount = (Long) PreferenceReader.get(editor, countKey, 0L);

                    // Once the count would reach 30, the entry with the smallest value is evicted first.
                    if (recentFileCount + 1L == 30) {
                        // Scans every set-valued preference and keeps the smallest string found,
                        // together with its key name and set. Equal values are skipped, so on a
                        // tie the first one found wins. Order is by string comparison, so "9"
                        // sorts after "10". If no set holds any string, dateMs stays null.
                        long numRecentFiles = (Long) PreferenceReader.get(editor, countKey, 0L);
                        String dateMs = null;
                        String oldPath = "";
                        Set timestamps = new HashSet();
                        for (Map.Entry entry : (Set<Map.Entry>) editor.asMap().entrySet()) {
                            if (entry.getValue() instanceof Set) {
                                Set existing = (Set) entry.getValue();
                                for (String oldTimestampMs : (Set<String>) existing) {
                                    if (dateMs != null && dateMs.compareTo(oldTimestampMs) <= 0) {
                                        continue;
                                    }
                                    dateMs = oldTimestampMs;
                                    oldPath = ((PrefKey) entry.getKey()).name;
                                    timestamps = existing;
                                }
                            }
                        }

                        // The chosen string is removed from a copy of its set, and the copy is
                        // written back under a key built from its name. The stored count then
                        // drops by one. For example, a count of 29 becomes 28 here and goes back
                        // to 29 below.
                        HashSet updated = new HashSet(timestamps);
                        updated.remove(dateMs);

                        editor.set(PreferenceKeys.keyFor(oldPath), updated);
                        recentFileCount = numRecentFiles - 1;
                        editor.set(countKey, recentFileCount);
                    }

                    Set paths = new HashSet((Collection) PreferenceReader.get(editor, timestampPrefName, new HashSet()));
                    paths.add(path);

                    editor.set(timestampPrefName, paths);
                    // Stores recentFileCount plus one. Without an eviction, a count of 5 becomes
                    // 6; after an eviction it stays at 29.
                    editor.set(countKey, recentFileCount + 1);
                    editor.set(lastVisitedKey, path);
                }
                // Kind 1 returns null, while kind 2 returns its input and the other kinds return
                // Unit.INSTANCE.
                return null;
            case 2:
                // Registers the listener with a helper built from the captured context, then
                // passes the Void input straight back.
                Registry registry = (Registry) this.first;
                Listener listener = (Listener) this.second;
                Context lifecycleContext = (Context) this.third;
                Void unused = (Void) result;
                registry.register(listener, ContextHelper.fromContext(lifecycleContext));
                return unused;
            case 3:
                // Cancellation is forwarded as cancellation, any other throwable completes the
                // continuation exceptionally, and success passes the completed value through
                // mapToResult. getCompleted throws on an unfinished Deferred, so this branch must
                // only run after scope has completed.
                Deferred scope = (Deferred) this.first;
                CompletableDeferred continuation = (CompletableDeferred) this.second;
                Function1 mapToResult = (Function1) this.third;
                Throwable thrown = (Throwable) result;
                Intrinsics.checkNotNullParameter(scope, "<this>");
                if (thrown != null) {
                    if (thrown instanceof CancellationException) {
                        continuation.cancel((CancellationException) thrown);
                    } else {
                        continuation.completeExceptionally(thrown);
                    }
                } else {
                    Object value = scope.getCompleted();
                    continuation.complete(mapToResult.invoke(value));
                }
                return Unit.INSTANCE;
            default:
                // The string input is not read. The session's controller must be non-null, and the
                // callback receives success with null once the options are applied.
                Session session = (Session) this.first;
                Options options = (Options) this.second;
                ResultCallback mediaResult = (ResultCallback) this.third;
                String stringValue = (String) result;
                Controller controller = session.controller;
                Intrinsics.checkNotNull(controller);
                controller.apply(options);
                mediaResult.success(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
