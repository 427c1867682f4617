/*
 * Turns an axis-angle vector into a 3x3 rotation matrix with the Rodrigues formula R = I + a·K +
 * c·K², where K is the cross-product matrix of w, |w| is the angle and w/|w| the axis. expMap
 * picks a and c from |w|, and fillExpMatrix writes all nine entries into result.
 */
package app.rotation;

public class ExpMap {
    /**
     * Uses K² = w·wᵀ − |w|²·I, so each diagonal entry is 1 minus c times the other two squares.
     * Each off-diagonal pair shares c·wᵢwⱼ, and ±a·wₖ supplies the antisymmetric part.
     */
    public static void fillExpMatrix(Vector3 w, double a, double c, AdLoaderBase result) {
        double x2 = w.x * w.x;
        double y2 = w.y * w.y;
        double z2 = w.z * w.z;

        result.set(0, 0, 1 - (y2 + z2) * c);
        result.set(1, 1, 1 - (z2 + x2) * c);
        result.set(2, 2, 1 - (x2 + y2) * c);

        double wpz = w.z * a;
        double xy = w.x * w.y * c;
        result.set(0, 1, xy - wpz);
        result.set(1, 0, xy + wpz);

        double wpy = w.y * a;
        double xz = w.x * w.z * c;
        result.set(0, 2, xz + wpy);
        result.set(2, 0, xz - wpy);

        double wpx = w.x * a;
        double yz = w.y * w.z * c;
        result.set(1, 2, yz - wpx);
        result.set(2, 1, yz + wpx);
    }

    public static Vector3 tmpRot = new Vector3();
    public static Vector3 tmpAxis = new Vector3();
    public static Vector3 tmpCross = new Vector3();
    public static Vector3 tmpDelta = new Vector3();
    public static Vector3 tmpOmega = new Vector3();
    public static AdLoaderBase tmpMatrix = new AdLoaderBase();
    public static AdLoaderBase tmpMatrix2 = new AdLoaderBase();
    public static Vector3 tmpAxis2 = new Vector3();
    public static Vector3 tmpOmega2 = new Vector3();

    // result = exp(w)
    public static void expMap(Vector3 w, AdLoaderBase result) {
        double a, c;
        double phi2 = Vector3.dot(w, w);
        double phi = Math.sqrt(phi2);
        // For tiny angles, a = sin φ/φ and c = (1 − cos φ)/φ² come from series, which avoids
        // dividing by a near-zero φ. phi2 < 1e-8 means φ is below 1e-4.
        if (phi2 < 1e-8) {
            // Taylor 展开
            a = 1 - 1.0f / 6 * phi2;
            c = .5f;
        } else if (phi2 < 1e-6) {
            // Taylor 展开
            c = .5f - 1.0f / 24 * phi2;
            double t = 1.0f / 6 * phi2;
            a = 1 - t * (1 - t);
        } else {
            // Example: w = (0,0,π/2) gives a = 2/π and c = 4/π². Then entry (0,1) = −1, (1,0) = 1,
            // (0,0) = (1,1) = 0 and (2,2) = 1, which is a quarter turn about z.
            double invPhi = 1 / phi;
            a = Math.sin(phi) * invPhi;
            c = invPhi * invPhi * (1 - Math.cos(phi));
        }

        fillExpMatrix(w, a, c, result);
    }
}
