package app.util2;

/**
 * 文件大小工具类
 */
public final class FileSizeUtils {

    /**
     * 短文本形式
     */
    public static final int FLAG_SHORTER = 1 << 0;
    /**
     * 返回 formatted 时的近似 byte 值
     */
    public static final int FLAG_CALCULATE_ROUNDED_BYTES = 1 << 1;
    /**
     * 使用 1000 进制计算（默认）
     */
    public static final int FLAG_SI = 1 << 2;
    /**
     * 使用 1024 进制计算
     */
    public static final int FLAG_IEC_UNITS = 1 << 3;

    /**
     * 格式化后的文件大小换算，默认千
     */
    public static String formatSizeDefault(long sizeBytes) {
        // Example: 1,234,567 bytes gives "1.2MB".
        return toDisplayString(formatSizeParts(sizeBytes, FLAG_SI | FLAG_SHORTER));
    }

    /**
     * 格式化后的文件大小换算
     */
    public static String formatSizeFixed(long sizeBytes) {
        return formatSizeWithFlags(sizeBytes, FLAG_SI);
    }

    /**
     * Any flag set without FLAG_IEC_UNITS divides by 1000. FLAG_SI is never tested.
     */
    public static String formatSizeWithFlags(long sizeBytes, int flags) {
        return toDisplayString(formatSizeParts(sizeBytes, flags));
    }

    public static FormattedSize getFormattedSize(long sizeBytes) {
        return formatSizeParts(sizeBytes, FLAG_SI);
    }

    public static String toDisplayString(FormattedSize fs) {
        return String.format("%s%s", fs.value, fs.unit);
    }

    /**
     * 按 flags 将字节数拆分为格式化后的数值与单位
     *
     * @param sizeBytes 字节数
     * @param flags     FLAG_* 的组合
     * @return 数值、单位（PB、TB、GB、MB、KB 或 B）及近似字节数
     */
    public static FormattedSize formatSizeParts(long sizeBytes, int flags) {
        long result = 0;
        boolean useShorter = (flags & FLAG_SHORTER) != 0;
        boolean useIec = (flags & FLAG_IEC_UNITS) != 0;
        int roundTo = 100; // two digits after the dot
        int unitDivisor;
        String unitString;
        boolean isNegative = sizeBytes < 0;

        if (useIec) {
            unitDivisor = 1024;
        } else {
            unitDivisor = 1000;
        }
        long sizeOfNextUnit = 1;

        float count = isNegative ? -sizeBytes : sizeBytes;
        // A unit steps up only above 900, so 950 bytes becomes 0.95 of the next unit. Unit labels
        // stay KB, MB and so on even in 1024 mode.
        if (count > 900) {
            sizeOfNextUnit *= unitDivisor;
            count /= unitDivisor;
            unitString = "KB";
        } else {
            unitString = "B";
        }
        if (count > 900) {
            sizeOfNextUnit *= unitDivisor;
            count /= unitDivisor;
            unitString = "MB";
        }
        if (count > 900) {
            sizeOfNextUnit *= unitDivisor;
            count /= unitDivisor;
            unitString = "GB";
        }
        if (count > 900) {
            sizeOfNextUnit *= unitDivisor;
            count /= unitDivisor;
            unitString = "TB";
        }
        if (count > 900) {
            sizeOfNextUnit *= unitDivisor;
            count /= unitDivisor;
            unitString = "PB";
        }

        String format;
        // Plain byte counts and values of 100 or more get no decimals.
        if (sizeOfNextUnit == 1 || count >= 100) {
            format = "%.0f";
            roundTo = 1;
        } else if (count < 1) {
            format = "%.2f";
        } else if (count < 10) {
            if (useShorter) {
                format = "%.1f";
                roundTo = 10;
            } else {
                format = "%.2f";
            }
        } else { // count < 100
            if (useShorter) {
                format = "%.1f";
                roundTo = 10;
            } else {
                format = "%.2f";
            }
        }

        // The sign is restored only after the format is chosen, so negative sizes are formatted
        // the same way as positive ones.
        if (isNegative) {
            count = -count;
        }

        String roundedString = String.format(format, count);

        if ((flags & FLAG_CALCULATE_ROUNDED_BYTES) != 0) {
            // Multiplies before dividing to keep precision. Example: 1,234,567 bytes in SI gives
            // 1,000,000 × round(123.46) / 100, which is 1,230,000.
            result = sizeOfNextUnit * Math.round(count * roundTo) / roundTo;
        }
        return new FormattedSize(roundedString, unitString, result);
    }

    /**
     * For string of decimal digits displayed to users
     */
    public static class FormattedSize {
        /**
         * 格式化后的数值
         */
        public final String value;
        /**
         * PB, TB, GB, MB, KB or B
         */
        public final String unit;
        /**
         * 近似字节数（未要求计算时为 0）
         */
        public final long bytes;

        public FormattedSize(String value, String unit, long bytes) {
            this.value = value;
            this.unit = unit;
            this.bytes = bytes;
        }
    }
}
