package im.zego.ktv.chorus.model;

/**
 * One tab of the KTV song list: a category's name and id (custom tags and copyrighted-music tags).
 */
public class SongCategoryBean {

    private String categoryName;
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public SongCategoryBean setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public SongCategoryBean setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }
}
