/*
 * Works with rotation matrices held in AdLoaderBase. fillRotationMatrix builds one from an
 * axis-angle vector, and matrixToAxisAngle turns such a matrix back into an axis-angle vector.
 * interpolate finds the rotation that carries one direction onto another and falls back to
 * setFromRotationVector for opposite directions. The instance methods use the vector and matrix
 * fields as scratch space, so all calls on one Orientation object share that state.
 */
package app.rotation;

/**
 * Conversions between rotation matrices, axis-angle vectors and pairs of vectors.
 */
public class Orientation {
    /**
     * Same Rodrigues fill as ExpMap.fillExpMatrix: result = I + a·K + c·K², where K is the
     * cross-product matrix of w.
     */
    public static void fillRotationMatrix(Vector3 w, double a, double c, AdLoaderBase result) {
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

    public void matrixToAxisAngle(AdLoaderBase spinAB, Vector3 result) {
        // The trace of a rotation by θ is 1 + 2cos θ, so this recovers cos θ.
        double cosAngle = 0.5f * (spinAB.get(0, 0) + spinAB.get(1, 1) + spinAB.get(2, 2) - 1.0f);

        // Half the antisymmetric part of R equals sin θ times the unit axis, so result first holds
        // that vector and sinAngle holds its length.
        result.x = 0.5f * (spinAB.get(2, 1) - spinAB.get(1, 2));
        result.y = 0.5f * (spinAB.get(0, 2) - spinAB.get(2, 0));
        result.z = 0.5f * (spinAB.get(1, 0) - spinAB.get(0, 1));

        double sinAngle = result.length();

        // asin is used below 45° (cos > √½), acos between 45° and 135°, and the symmetric part
        // above 135°. Each case thus avoids the flat region of its inverse function.
        if (cosAngle > 0.7071067811865476) {
            // An identity matrix gives sinAngle 0 and leaves result as the zero vector.
            if (sinAngle > 0) {
                double scale = Math.asin(sinAngle) / sinAngle;
                result.scale(scale);
            }
        } else if (cosAngle > -0.7071067811865476) {
            // Example: a quarter turn about z has trace 1, so cosAngle = 0, result = (0,0,1),
            // angle = π/2, and the output is (0,0,π/2).
            double angle = Math.acos(cosAngle);
            double scale = angle / sinAngle;
            result.scale(scale);
        } else {
            // Near 180°, sin θ is small and carries little of the axis. angle comes from π − asin,
            // and each diagonal entry minus cos θ equals (1 − cos θ)·uᵢ².
            double angle = Math.PI - Math.asin(sinAngle);
            double dx = spinAB.get(0, 0) - cosAngle;
            double dy = spinAB.get(1, 1) - cosAngle;
            double dz = spinAB.get(2, 2) - cosAngle;

            Vector3 r = halfAxis;
            // Takes the row with the largest diagonal term, since its uᵢ is farthest from zero.
            // That row is proportional to u, because its off-diagonal parts are (1 − cos θ)·uᵢuⱼ.
            if (dx * dx > dy * dy && dx * dx > dz * dz) {
                r.set(
                        dx,
                        0.5f * (spinAB.get(1, 0) + spinAB.get(0, 1)),
                        0.5f * (spinAB.get(0, 2) + spinAB.get(2, 0)));
            } else if (dy * dy > dz * dz) {
                r.set(
                        0.5f * (spinAB.get(1, 0) + spinAB.get(0, 1)),
                        dy,
                        0.5f * (spinAB.get(2, 1) + spinAB.get(1, 2)));
            } else {
                r.set(
                        0.5f * (spinAB.get(0, 2) + spinAB.get(2, 0)),
                        0.5f * (spinAB.get(2, 1) + spinAB.get(1, 2)),
                        dz);
            }

            // The symmetric part fixes the axis only up to sign, so r is flipped to agree with the
            // sin θ·u vector still held in result.
            if (Vector3.dot(r, result) < 0) {
                r.scale(-1);
            }

            // r is the halfAxis field, so it is overwritten on every call that reaches this
            // branch.
            r.normalize();
            r.scale(angle);
            result.copyFrom(r);
        }
    }

    // result = rotation by pi about the axis w
    public final void setFromRotationVector(Vector3 w, AdLoaderBase result) {
        // Scale the axis to length pi
        omega.copyFrom(w);
        // w must be nonzero, since a zero length makes this scale divide by zero.
        omega.scale(Math.PI / omega.length());
        // sin(pi) / pi and (1 - cos(pi)) / pi^2
        double a = 0;
        double b = 0.20264236728467558;
        fillRotationMatrix(omega, a, b, result);
    }

    /**
     * Scratch objects reused across calls by the instance methods.
     */
    public Vector3 axis = new Vector3();
    public Vector3 crossProduct = new Vector3();
    public Vector3 tmpVector = new Vector3();
    public Vector3 vectorB = new Vector3();
    public Vector3 vectorE = new Vector3();
    public AdLoaderBase rotation = new AdLoaderBase();
    public AdLoaderBase tempMatrix = new AdLoaderBase();
    public Vector3 halfAxis = new Vector3();
    public Vector3 omega = new Vector3();

    /**
     * Computes the rotation that turns vector a into vector b.
     * Return the result in result.
     */
    public void interpolate(Vector3 a, Vector3 b, AdLoaderBase result) {
        Vector3.cross(a, b, crossProduct);
        // An exact zero cross product means a and b are parallel. A zero a or b also lands here,
        // with dot 0, and yields the identity.
        if (crossProduct.length() == 0) {
            if (Vector3.dot(a, b) >= 0) {
                result.setIdentity();
            } else {
                // Vectors pointing in opposite direction.
                Vector3.orthogonalTo(a, vectorE);
                // Opposite vectors need a half turn about some axis orthogonal to a.
                setFromRotationVector(vectorE, result);
            }
            return;
        }

        tmpVector.copyFrom(a);
        vectorB.copyFrom(b);

        // Normalising the copies leaves the caller's a and b unchanged.
        crossProduct.normalize();
        tmpVector.normalize();
        vectorB.normalize();

        // The columns (â, n, n×â) form an orthonormal frame for a, and (b̂, n, n×b̂) the matching
        // frame for b; both share the unit normal n.
        rotation.setColumn(0, tmpVector);
        rotation.setColumn(1, crossProduct);
        Vector3.cross(crossProduct, tmpVector, axis);
        rotation.setColumn(2, axis);

        tempMatrix.setColumn(0, vectorB);
        tempMatrix.setColumn(1, crossProduct);
        Vector3.cross(crossProduct, vectorB, axis);
        tempMatrix.setColumn(2, axis);

        // Transposing the orthonormal frame of a inverts it. Multiplying it with b's frame then
        // maps â to b̂ and keeps n fixed.
        rotation.transpose();
        AdLoaderBase.multiply(tempMatrix, rotation, result);
    }
}
