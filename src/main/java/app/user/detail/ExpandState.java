package app.user.detail;

/**
 * Expand state; INTERMEDIATE covers anything between expanded and collapsed.
 */
public enum ExpandState {
    // 展开状态
    EXPEND,
    // 收起状态
    COLLAPSED,
    // 中间状态
    INTERMEDIATE
}
