/*
 * Immutable record of a title id, a magazine category, gained points and an ignore-dialog flag,
 * with field-by-field equality, hashing and a readable toString.
 */
package app.purchase;

public final class SupportPopupData {

    public final int titleId;

    public final int magazineCategory;

    public final int gainPoint;

    public final boolean ignoreDialog;

    public SupportPopupData(int titleId, int magazineCategory, int gainPoint, boolean ignoreDialog) {
        this.titleId = titleId;
        this.magazineCategory = magazineCategory;
        this.gainPoint = gainPoint;
        this.ignoreDialog = ignoreDialog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupportPopupData)) {
            return false;
        }
        SupportPopupData supportPopupData = (SupportPopupData) obj;
        if (this.titleId != supportPopupData.titleId) {
            return false;
        }
        if (this.magazineCategory != supportPopupData.magazineCategory) {
            return false;
        }
        if (this.gainPoint != supportPopupData.gainPoint) {
            return false;
        }
        return this.ignoreDialog == supportPopupData.ignoreDialog;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as result * 31 + field, with the flag counted as 1 or 0. For
        // titleId 1, magazineCategory 2, gainPoint 3 and ignoreDialog true: 1*31+2 = 33, 33*31+3 =
        // 1026, 1026*31 = 31806, plus 1 gives 31807.
        int result = ((Integer.hashCode(this.titleId) * 31 + Integer.hashCode(this.magazineCategory)) * 31 + Integer.hashCode(this.gainPoint)) * 31;
        return result + (this.ignoreDialog ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SupportPopupData(titleId=");
        sb2.append(this.titleId);
        sb2.append(", magazineCategory=");
        sb2.append(this.magazineCategory);
        sb2.append(", gainPoint=");
        sb2.append(this.gainPoint);
        sb2.append(", ignoreDialog=");
        sb2.append(this.ignoreDialog);
        sb2.append(")");
        return sb2.toString();
    }
}
