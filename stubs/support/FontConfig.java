// Stand-in for EmojiCompat's font-request config: its metadata loader.
package support;

public class FontConfig {
    public final L0.MetadataLoader a;

    public FontConfig(L0.MetadataLoader a) { this.a = a; }
}
