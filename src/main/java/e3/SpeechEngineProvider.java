/*
 * getValue hands the engine back as a plain Object for callers to cast.
 */
package e3;

/** Holds the barcode-scanning engine. */
public interface SpeechEngineProvider {
    Object getValue();
}
