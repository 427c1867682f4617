package app.garbage;

/**
 * 垃圾文件
 * 广告垃圾
 * 微信浏览垃圾
 */
public enum GarbageType {
    TYPE_Gb_FILE,
    TYPE_BROWSE_CACHE,
    TYPE_AD
}
