package app.util2;

import java.util.Random;

/**
 * 随机数工具类
 */
public class RandomUtils {
    /**
     * 返回 [min, max] 范围内的随机数
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * 随机拆分数字
     *
     * @param money 随机的数字
     * @param count 拆分的数量
     */
    public static int[] randomPartition(int money, int count) {
        // count must be at least 1, or amount[count - 1] throws. Each part takes 1..money-1 while
        // money > 1, so the parts always sum to the input. Once money reaches 1, that part takes
        // it and the rest get 0.
        Random random = new Random();
        int[] amount = new int[count];
        int i = 0;
        for (; i < count - 1; i++) {
            int max = money > 1 ? random.nextInt(money - 1) + 1 : money;
            money -= max;
            amount[i] = max;
        }
        // 最后一个红包大小
        amount[count - 1] = money;
        return amount;
    }
}
