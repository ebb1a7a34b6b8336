/* Stand-in for MagicIndicator (not served by any registry): the bounds of one title and of its text, for the indicators. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }
}
