package app.scan;

/**
 * ScanItem starts every item at SCANNING; later states are set through setState.
 */
public enum ScanState {
    SCANNING,    // 扫描中
    SCANNED,     // 已扫描

    CLEANING,    // 清理中
    CLEANED      // 已清理
}
