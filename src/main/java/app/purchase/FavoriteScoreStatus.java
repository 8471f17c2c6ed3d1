/*
 * Immutable pair of a favorite state and a score with value equality, so instances holding the
 * same state and score compare equal and hash alike.
 */
package app.purchase;

import app.comic.model.FavoriteState;

public final class FavoriteScoreStatus {

    public final FavoriteState status;

    public final int score;

    public FavoriteScoreStatus(FavoriteState status, int score) {
        this.status = status;
        this.score = score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteScoreStatus)) {
            return false;
        }
        FavoriteScoreStatus favoriteScoreStatus = (FavoriteScoreStatus) obj;
        // FavoriteState is an enum, as its ordinal() use in TicketStatusLoader shows, so ==
        // compares the constant directly.
        return this.status == favoriteScoreStatus.status && this.score == favoriteScoreStatus.score;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the status hash plus the score; a null status would throw a
        // NullPointerException here.
        return Integer.hashCode(this.score) + (this.status.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FavoriteScoreStatus(status=");
        sb2.append(this.status);
        sb2.append(", score=");
        return sb2.append(this.score).append(")").toString();
    }
}
