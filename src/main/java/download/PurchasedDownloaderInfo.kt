/*
 * Holds a download's progress and maximum, plus optional episode, comic and magazine ids, and
 * exposes the first two through DownloadProgress. equals, hashCode and toString cover all five
 * values the way a data class would. Two infos with the same progress but different ids are
 * therefore unequal.
 */
package download

class PurchasedDownloaderInfo(
    @JvmField
    val progress: Int,
    @JvmField
    val progressMax: Int
) : DownloadProgress {
    /**
     * All three ids are mutable and start null, and each one feeds equals and hashCode, so
     * changing them while the object sits in a hash set breaks lookups.
     */
    @JvmField
    var episodeId: Int? = null
    @JvmField
    var comicId: Int? = null
    @JvmField
    var magazineId: Int? = null

    override fun getProgressMax(): Int {
        return this.progressMax
    }

    override fun getProgress(): Int {
        return this.progress
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is PurchasedDownloaderInfo)) {
            return false
        }
        if (this.progress != other.progress) {
            return false
        }
        if (this.progressMax != other.progressMax) {
            return false
        }
        if (this.episodeId != other.episodeId) {
            return false
        }
        if (this.comicId != other.comicId) {
            return false
        }
        if (this.magazineId != other.magazineId) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Example: progress 1, max 10 and all ids null give 31, then 1271, 39401, 1221431, and
        // 1221431 as the result. Large values wrap silently on Int overflow.
        var iHashCode: Int = this.progress.hashCode() * 31
        iHashCode = (iHashCode + this.progressMax.hashCode()) * 31
        iHashCode = (iHashCode + (this.episodeId?.hashCode() ?: 0)) * 31
        iHashCode = (iHashCode + (this.comicId?.hashCode() ?: 0)) * 31
        return iHashCode + (this.magazineId?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        val p: Int = this.progress
        val pM: Int = this.progressMax
        val eI: Int? = this.episodeId
        val cI: Int? = this.comicId
        val mI: Int? = this.magazineId
        val sb: StringBuilder = StringBuilder()
        sb.append("PurchasedDownloaderInfo(progress=")
        sb.append(p)
        sb.append(", progressMax=")
        sb.append(pM)
        sb.append(", episodeId=")
        sb.append(eI)
        sb.append(", comicId=")
        sb.append(cI)
        sb.append(", magazineId=")
        sb.append(mI)
        sb.append(")")
        return sb.toString()
    }
}
