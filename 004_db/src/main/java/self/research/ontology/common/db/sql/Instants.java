package self.research.ontology.common.db.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Instants are handed to and from the driver as {@link OffsetDateTime} in UTC
 * rather than as {@link Instant}.
 */
public final class Instants {

    private Instants() {
    }

    public static OffsetDateTime toDb(Instant instant) {
        // Null passes through in both directions, so nullable columns need no separate handling.
        return instant == null ? null : OffsetDateTime.ofInstant(instant, ZoneOffset.UTC);
    }

    public static Instant fromDb(OffsetDateTime value) {
        return value == null ? null : value.toInstant();
    }

    public static Instant read(ResultSet rs, String column) throws SQLException {
        return fromDb(rs.getObject(column, OffsetDateTime.class));
    }

    /**
     * The instant {@code local} denotes in the system default zone, expressed
     * in UTC.
     */
    public static OffsetDateTime toDb(LocalDateTime local) {
        // In a daylight-saving overlap the earlier offset is used, and a time inside a gap is
        // moved forward by the gap's length.
        return local == null ? null
                : local.atZone(ZoneId.systemDefault()).toOffsetDateTime()
                .withOffsetSameInstant(ZoneOffset.UTC);
    }

    public static LocalDateTime readLocal(ResultSet rs, String column) throws SQLException {
        OffsetDateTime value = rs.getObject(column, OffsetDateTime.class);
        // Converted to the system default zone, so the result depends on the JVM's zone setting.
        return value == null ? null
                : value.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
    }
}
