package lib.biz.feature.echo.api.util;

import android.graphics.Color;

/**
 * The tags under an echo (its author's sign and interest tags): each tag's text, icon, text size
 * and colours, and the colour of each echo topic.
 */
public final class TagItem {

    private TagItem() {
    }

    /** One tag. */
    public static class Item {
        private String text;
        private String picture;
        private int textSize;
        private int textColor;
        private int background;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setIcon(String icon) {
            setPicture(icon);
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setSize(int size) {
            setTextSize(size);
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setColor(int color) {
            setTextColor(color);
        }

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
        }
    }

    /** A tag, under the names the screens build it by. */
    public static class Tag extends Item {
    }

    public static class Builder extends Item {
    }

    /**
     * The colour of an echo topic (0 想恋爱, 1 找玩伴, 2 树洞倾诉, 3 闲聊), as the wall's reply dialog
     * shows them; null for another type.
     */
    public static Integer getTagColor(int type) {
        switch (type) {
            case 0:
                return Color.parseColor("#FF769E");
            case 1:
                return Color.parseColor("#FF9D02");
            case 2:
                return Color.parseColor("#979DFF");
            case 3:
                return Color.parseColor("#33DEDC");
            default:
                return null;
        }
    }

    public static Integer getTypeColor(int type) {
        return getTagColor(type);
    }
}
