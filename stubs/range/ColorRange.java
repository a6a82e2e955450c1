// Stand-in for CameraX's DynamicRange: the dynamic ranges video can be encoded in.
package range;

public enum ColorRange {
    SDR, HLG, HDR10, HDR10_PLUS, DOLBY_VISION_8_BIT, DOLBY_VISION_10_BIT
}
