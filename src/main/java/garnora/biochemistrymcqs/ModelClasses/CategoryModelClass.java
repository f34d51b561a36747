/*
 * Holds one category name and its icon id, set only by the constructor and read back through the
 * two getters, with no setters.
 */
package garnora.biochemistrymcqs.ModelClasses;

/**
 * One row of the category list: the category's name and the drawable resource id of its icon.
 */
public class CategoryModelClass {
    String categoryName;
    int categoryImage;

    public CategoryModelClass(String categoryName, int categoryImage) {
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryImage() {
        return categoryImage;
    }
}
