// Stand-in for ML Kit's TextRecognizerOptions (Latin script, here Tesseract's English data).
package recognizeroptions;

public final class RecognizerOptions {
    public static final RecognizerOptions DEFAULT = new RecognizerOptions("eng");
    /** Tesseract language code. */
    public final String language;

    private RecognizerOptions(String language) {
        this.language = language;
    }

    public String libraryName() {
        return "text-recognition";
    }
}
