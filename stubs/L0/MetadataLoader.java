// Stand-in for EmojiCompat's MetadataRepoLoader: loads font metadata into a callback.
package L0;

public interface MetadataLoader { void a(m callback); }
