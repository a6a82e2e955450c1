/*
 * Builds the recognizer lazily from provider kind 0 and shares that one instance among callers.
 */
package k3;

import app.bridge.MultiProvider;
import l3.EngineProvider;
import textrecognition.OcrEngine;

/** Creates the text recognizer on first use. */
public final class TranslationEngine implements EngineProvider {
    private Object engine;

    /**
     * Synchronized, like close, so the null check and the creation happen as one step.
     */
    @Override
    public synchronized Object getValue() {
        if (engine == null) engine = new MultiProvider(0).invoke();
        return engine;
    }

    /** Closes the recognizer only if it was created. */
    public synchronized void close() {
        if (engine != null) ((OcrEngine) engine).close();
    }
}
