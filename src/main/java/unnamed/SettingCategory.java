/*
 * Value holding a setting category's id, title and description; equality, hashing and the string
 * form all use all three fields.
 */
package unnamed;

public final class SettingCategory {
    public final String id;
    public final String title;
    public final String description;

    public SettingCategory(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SettingCategory) {
            SettingCategory other = (SettingCategory) obj;
            // All three fields must be non-null, since both equals and hashCode call methods on
            // each.
            return this.id.equals(other.id) && this.title.equals(other.title) && this.description.equals(other.description);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.id.hashCode();
        // The id hash times 31 is combined with the title through MapUtils.combine with factor 31,
        // then the description's hash is added.
        return MapUtils.combine(this.title, hash * 31, 31) + this.description.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder res = CommonUtils.concatFive("SettingCategory(id=", this.id, ", title=", this.title, ", description=");
        return CommonUtils.concat2(res, this.description, ")");
    }
}
