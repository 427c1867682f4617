package app.util2;

/**
 * 颜色渐变（在线性空间中插值）
 */
public class ColorBlend {
    /**
     * ratio is expected in [0, 1], where 0 gives startColor and 1 gives endColor. RGB is raised to
     * gamma 2.2, interpolated, then raised back to 1/2.2, while alpha is interpolated directly.
     * Example: black to white at 0.5 gives 0.5^(1/2.2)≈0.73, which is channel 186, not 128.
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        // Shift binds before &, and the 0xFF mask removes the sign extension that >> adds for
        // colors with alpha ≥ 0x80.
        float a = (startColor >> 24 & 0xFF) / 255f;
        float r = (startColor >> 16 & 0xFF) / 255f;
        float g = (startColor >> 8 & 0xFF) / 255f;
        float b = (startColor & 0xFF) / 255f;
        float a2 = (endColor >> 24 & 0xFF) / 255f;
        float r2 = (endColor >> 16 & 0xFF) / 255f;
        float g2 = (endColor >> 8 & 0xFF) / 255f;
        float b2 = (endColor & 0xFF) / 255f;
        r = (float) Math.pow(r, 2.2);
        g = (float) Math.pow(g, 2.2);
        b = (float) Math.pow(b, 2.2);
        r2 = (float) Math.pow(r2, 2.2);
        g2 = (float) Math.pow(g2, 2.2);
        b2 = (float) Math.pow(b2, 2.2);
        float a3 = a + (a2 - a) * ratio;
        float r3 = r + (r2 - r) * ratio;
        float g3 = g + (g2 - g) * ratio;
        float b3 = b + ratio * (b2 - b);
        r3 = (float) Math.pow(r3, 1.0 / 2.2);
        g3 = (float) Math.pow(g3, 1.0 / 2.2);
        b3 = (float) Math.pow(b3, 1.0 / 2.2);
        // Each channel rounds to 0..255 only for ratio in [0, 1]. Larger values spill into the
        // neighbouring channel bits.
        return    Math.round(a3 * 255f) << 24 |
                Math.round(r3 * 255f) << 16 |
                Math.round(g3 * 255f) << 8 |
                Math.round(b3 * 255f);
    }

}
