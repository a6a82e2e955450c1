// Stand-in for CameraX's AudioStream.AudioStreamCallback: silence changes.
package a4;

public interface k_2 { void a(boolean silenced); }
