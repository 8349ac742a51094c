/*
 * Joins a LikeData and a Long into a kotlin Pair for MatchLikeFragment's combined observer. Either
 * value may be null and is passed through as is.
 */
package app.match;

public final class ResponsePairer extends l0.t.d.k<kotlin.Pair<? extends LikeData, ? extends Long>> implements l0.t.c.p<LikeData, Long, kotlin.Pair<? extends LikeData, ? extends Long>> {
    public static final ResponsePairer INSTANCE = new ResponsePairer();

    public ResponsePairer() {
        super(2);
    }

    @Override // l0.t.c.p
    public kotlin.Pair<? extends LikeData, ? extends Long> y(LikeData likeData, Long l) {
        return new kotlin.Pair<>(likeData, l);
    }
}
