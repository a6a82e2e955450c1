/*
 * Builds the scanner lazily from provider kind 1 and gives every caller the same instance.
 */
package i3;

import app.bridge.MultiProvider;
import barcode.ScanEngine;
import e3.SpeechEngineProvider;

/** Creates the barcode scanner on first use. */
public final class SpeechEngine implements SpeechEngineProvider {
    private Object engine;

    /**
     * Synchronized so that two threads arriving together cannot each build an engine.
     */
    @Override
    public synchronized Object getValue() {
        if (engine == null) engine = new MultiProvider(1).invoke();
        return engine;
    }

    /** Closes the scanner only if it was created. */
    public synchronized void close() {
        if (engine != null) ((ScanEngine) engine).close();
    }
}
