package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.time.ZonedDateTime;
import java.util.Set;
import java.util.UUID;

/**
 * One post seen in the host: adds a view to the day, its hour, type, author and topics, keeps the
 * post's hash for the day and opens a visit (with its topics) that later events can end.
 */
public final class ObservationEvent implements DatabaseMigration {
    public final LocalAnalysisStore store;
    /** The visit's token; a new one is made when null. */
    public final String token;
    public final String workHash;
    public final String workType;
    public final ZonedDateTime time;
    public final long timestamp;
    public final Set topics;
    /** A visit row is opened for the view. */
    public final boolean openVisit;
    public final boolean isAd;
    public final long contentDuration;
    public final String authorHash;
    public final String authorLabel;

    public ObservationEvent(LocalAnalysisStore store, String token, String workHash, String workType, ZonedDateTime time, long timestamp, Set topics, boolean openVisit, boolean isAd, long contentDuration, String authorHash, String authorLabel) {
        this.store = store;
        this.token = token != null ? token : UUID.randomUUID().toString();
        this.workHash = workHash;
        this.workType = workType;
        this.time = time;
        this.timestamp = timestamp;
        this.topics = topics;
        this.openVisit = openVisit;
        this.isAd = isAd;
        this.contentDuration = contentDuration;
        this.authorHash = authorHash;
        this.authorLabel = authorLabel;
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        String day = time.toLocalDate().toString();
        int hour = time.getHour();
        LocalAnalysisStore.upsertDaily(db, time.toLocalDate(), 1L, 0L, isAd ? 1L : 0L, Math.max(0L, contentDuration));
        db.execSQL("INSERT OR IGNORE INTO hours VALUES (?,?,0)", new Object[]{day, hour});
        db.execSQL("UPDATE hours SET count=count+1 WHERE day=? AND hour=?", new Object[]{day, hour});
        db.execSQL("INSERT OR IGNORE INTO work_days(day,work_hash) VALUES (?,?)", new Object[]{day, workHash});
        LocalAnalysisStore.upsertRank(db, day, "type", workType, LocalAnalysisStore.typeLabel(workType));
        LocalAnalysisStore.upsertRank(db, day, "author", authorHash, authorLabel);
        for (Object topic : topics) {
            LocalAnalysisStore.upsertRank(db, day, "topic", (String) topic, (String) topic);
        }
        db.execSQL("INSERT OR IGNORE INTO meta(key,value) VALUES ('first_seen',?)", new Object[]{timestamp});
        db.execSQL("INSERT INTO recent(ts,label,kind) VALUES (?,?,?)", new Object[]{timestamp, LocalAnalysisStore.typeLabel(workType), "view"});
        db.execSQL("DELETE FROM recent WHERE id NOT IN (SELECT id FROM recent ORDER BY id DESC LIMIT 30)");
        if (openVisit) {
            db.execSQL("INSERT OR REPLACE INTO visits(token,work_hash,type,day,hour,source,started,visible_ms,ended,end_reason) VALUES (?,?,?,?,?,?,?,0,0,'')",
                    new Object[]{token, workHash, workType, day, hour, "unknown", timestamp});
            for (Object topic : topics) {
                db.execSQL("INSERT OR IGNORE INTO visit_topics(token,topic) VALUES (?,?)", new Object[]{token, topic});
            }
            store.dirty = true;
        }
    }
}
