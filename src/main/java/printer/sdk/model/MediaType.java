package printer.sdk.model;

/**
 * Paper kinds; the black-mark entries differ by side, front or back, and by width, 2 or 3 inch.
 */
public enum MediaType {
    /** 连续纸 */
    CONTINUOUS,
    /** 标签纸 */
    LABEL,
    /** 黑标前面 2 寸 */
    BLACK_MARK_FRONT_2INCH,
    /** 黑标前面 3 寸 */
    BLACK_MARK_FRONT_3INCH,
    /** 黑标反面 2 寸 */
    BLACK_MARK_BACK_2INCH,
    /** 黑标反面 3 寸 */
    BLACK_MARK_BACK_3INCH,
}
