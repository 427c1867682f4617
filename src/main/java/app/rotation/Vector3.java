/*
 * Mutable 3D vector of doubles with in-place operations and static helpers that write into a
 * result object supplied by the caller, so the rotation code can reuse objects. orthogonalTo
 * combines dominantAxis, setComponent and cross to build a unit perpendicular.
 */
package app.rotation;

public class Vector3 {
    public double x;
    public double y;
    public double z;

    public Vector3() {
    }

    public void set(double xNew, double yNew, double zNew) {
        x = xNew;
        y = yNew;
        z = zNew;
    }

    public void setZero() {
        x = y = z = 0;
    }

    public void normalize() {
        double length = length();
        // A zero vector is left as it is rather than divided by zero.
        if (length != 0) {
            scale(1 / length);
        }
    }

    public void scale(double alpha) {
        x *= alpha;
        y *= alpha;
        z *= alpha;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    // result = a - b
    public static void subtract(Vector3 a, Vector3 b, Vector3 result) {
        result.set(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    // result = a + b
    public static void add(Vector3 a, Vector3 b, Vector3 result) {
        result.set(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    public void setComponent(int i, double value) {
        // Any index other than 0 or 1 writes z.
        if (i == 0) x = value; else if (i == 1) y = value; else z = value;
    }

    // self = a x b
    public static void cross(Vector3 a, Vector3 b, Vector3 self) {
        // All three components are computed before set assigns them, so self may be the same
        // object as a or b, which orthogonalTo relies on.
        self.set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public static double dot(Vector3 a, Vector3 b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public void copyFrom(Vector3 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    @Override
    public String toString() {
        return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }";
    }

    public static int dominantAxis(Vector3 vector) {
        double xAbs = Math.abs(vector.x);
        double yAbs = Math.abs(vector.y);
        double zAbs = Math.abs(vector.z);
        // Ties go to the later axis: (1,1,0) gives 1, and the zero vector gives 2.
        if (xAbs > yAbs) {
            return (xAbs > zAbs) ? 0 : 2;
        } else {
            return (yAbs > zAbs) ? 1 : 2;
        }
    }

    /**
     * Creates an arbitrary vector that is (1) orthogonal to the input argument and (2) will not
     * be (nearly) zero.
     */
    public static void orthogonalTo(Vector3 vector, Vector3 result) {
        // Use the cross product of vector and a unit axis other than its dominant one.
        int axis = Vector3.dominantAxis(vector) - 1;
        // Shifting down by one with wraparound picks z for a dominant x, x for a dominant y and y
        // for a dominant z. For a nonzero vector, that unit axis is never parallel to it.
        if (axis < 0) {
            axis = 2;
        }
        result.setZero();
        result.setComponent(axis, 1);
        // Example: (3,0,0) picks z, and the cross product gives (0,−3,0), which normalises to
        // (0,−1,0). A zero input gives a zero result.
        Vector3.cross(vector, result, result);
        result.normalize();
    }
}
