package app.util2;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

/**
 * 二元组
 */
public class Pair<F, S> {
    @Nullable
    public F first;
    @Nullable
    public S second;

    /**
     * Both fields are mutable. Changing them after the pair is put in a hash set or map key breaks
     * lookups.
     */
    public Pair(@Nullable F first, @Nullable S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        // Type arguments are erased, so any Pair with equal elements counts as equal.
        Pair<F, S> pair = (Pair) o;
        return ObjectsCompat.equals(pair.first, first) && ObjectsCompat.equals(pair.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of element hashes, consistent with equals. Swapped pairs like (a, b) and (b, a)
        // collide.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
