package app.rotation;

/**
 * A 3x3 matrix of doubles, stored row-major, for the rotation helpers here.
 */
public class AdLoaderBase {
    public final double[] m = new double[9];

    public double get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(int row, int col, double value) {
        m[row * 3 + col] = value;
    }

    public void setIdentity() {
        for (int i = 0; i < 9; i++) {
            m[i] = (i % 4 == 0) ? 1 : 0;
        }
    }

    public void setColumn(int col, Vector3 v) {
        m[col] = v.x;
        m[3 + col] = v.y;
        m[6 + col] = v.z;
    }

    public void transpose() {
        for (int r = 0; r < 3; r++) {
            for (int c = r + 1; c < 3; c++) {
                double t = m[r * 3 + c];
                m[r * 3 + c] = m[c * 3 + r];
                m[c * 3 + r] = t;
            }
        }
    }

    /** result = a * b; result may be a or b. */
    public static void multiply(AdLoaderBase a, AdLoaderBase b, AdLoaderBase result) {
        double[] out = new double[9];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                out[r * 3 + c] = a.get(r, 0) * b.get(0, c) + a.get(r, 1) * b.get(1, c) + a.get(r, 2) * b.get(2, c);
            }
        }
        System.arraycopy(out, 0, result.m, 0, 9);
    }
}
