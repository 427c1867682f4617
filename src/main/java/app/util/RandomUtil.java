/*
 * Returns a random int from min inclusive to max exclusive, for example 3 to 6 for (3, 7), or 0
 * when max is not above min.
 */
package app.util;

import java.util.Random;

public class RandomUtil {

    public static int randomInRange(int min, int max) {
        return max > min ? new Random().nextInt(max - min) + min : 0;
    }
}
