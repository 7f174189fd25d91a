/*
 * Reads and writes the stored_file table through JdbcTemplate, using PostgreSQL syntax (jsonb
 * casts, ->>, on conflict). Each row becomes a StoredFile, and the metadata column is converted
 * between a Map and JSON text by the ObjectMapper. The filtered queries share one where-clause
 * builder. Every listing orders newest first, with id breaking ties.
 */
package self.research.ontology.common.db;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

import self.research.ontology.common.db.sql.Instants;
import self.research.ontology.common.db.sql.SqlLists;

/**
 * The information rows for stored files. The bytes are kept by {@link BlobStore}
 * under the same id.
 */
public class StoredFiles {

    /**
     * The anonymous subclass keeps the generic type, so Jackson reads metadata as a Map<String,
     * Object> rather than as an untyped Object.
     */
    private static final TypeReference<Map<String, Object>> MAP_TYPE =
            new TypeReference<Map<String, Object>>() {
            };

    private final JdbcTemplate jdbc;

    private final ObjectMapper mapper;

    private final RowMapper<StoredFile> rowMapper;

    public StoredFiles(JdbcTemplate jdbc, ObjectMapper mapper) {
        this.jdbc = jdbc;
        this.mapper = mapper;
        // Built once and shared by every select; because columns are read by name, each query
        // using it must return all nine columns, which is why they select *.
        this.rowMapper = (rs, rowNum) -> new StoredFile(
                rs.getString("id"),
                rs.getString("bucket"),
                rs.getString("filename"),
                rs.getString("content_type"),
                rs.getLong("length"),
                rs.getString("sha256"),
                Instants.read(rs, "upload_date"),
                readMetadata(rs.getString("metadata")),
                rs.getString("storage"));
    }

    /**
     * upload_date is left out of the column list, so the table's default for that column applies;
     * metadata is sent as JSON text and cast to jsonb.
     */
    public void insert(String id, String bucket, String filename, String contentType,
                       Map<String, Object> metadata, long length, String sha256, String storage) {
        jdbc.update("insert into stored_file(id, bucket, filename, content_type, length, sha256, metadata, storage)"
                        + " values (?, ?, ?, ?, ?, ?, ?::jsonb, ?)",
                id, bucket, filename, contentType, length, sha256, writeMetadata(metadata), storage);
    }

    /**
     * Inserts a file's row, or replaces every field of the row already under
     * {@code id}. A null {@code uploadDate} is recorded as the current time.
     */
    public void upsert(String id, String bucket, String filename, String contentType,
                       Map<String, Object> metadata, long length, String sha256,
                       String storage, Instant uploadDate) {
        // coalesce turns a null uploadDate into the database's now(). On conflict,
        // excluded.upload_date is that coalesced value, so replacing a row with a null date resets
        // its date to the current time.
        jdbc.update("insert into stored_file(id, bucket, filename, content_type, length,"
                        + " sha256, upload_date, metadata, storage)"
                        + " values (?, ?, ?, ?, ?, ?, coalesce(?, now()), ?::jsonb, ?)"
                        + " on conflict (id) do update set bucket = excluded.bucket,"
                        + " filename = excluded.filename, content_type = excluded.content_type,"
                        + " length = excluded.length, sha256 = excluded.sha256,"
                        + " upload_date = excluded.upload_date, metadata = excluded.metadata,"
                        + " storage = excluded.storage",
                id, bucket, filename, contentType, length, sha256, Instants.toDb(uploadDate),
                writeMetadata(metadata), storage);
    }

    /** Sets the length and digest of an existing row. */
    public void complete(String id, long length, String sha256) {
        // The update count is ignored, so an id with no row changes nothing and raises no error.
        jdbc.update("update stored_file set length = ?, sha256 = ? where id = ?",
                length, sha256, id);
    }

    public Optional<StoredFile> info(String id) {
        // A list query is used so that a missing id yields an empty Optional rather than an
        // exception.
        List<StoredFile> rows = jdbc.query("select * from stored_file where id = ?", rowMapper, id);
        return rows.isEmpty() ? Optional.empty() : Optional.of(rows.get(0));
    }

    public List<StoredFile> find(String bucket, String filename, Map<String, String> metadataEquals) {
        Where where = where(bucket, filename, metadataEquals);
        // Ordering by id after upload_date keeps the order stable when two files share an upload
        // time.
        return jdbc.query("select * from stored_file where " + where.sql
                        + " order by upload_date desc, id desc",
                rowMapper, where.args.toArray());
    }

    public Optional<StoredFile> findLatest(String bucket, String filename, Map<String, String> metadataEquals) {
        Where where = where(bucket, filename, metadataEquals);
        // Uses the same ordering as find, so the result equals the first element find would return
        // for the same filter.
        List<StoredFile> rows = jdbc.query("select * from stored_file where " + where.sql
                        + " order by upload_date desc, id desc limit 1",
                rowMapper, where.args.toArray());
        return rows.isEmpty() ? Optional.empty() : Optional.of(rows.get(0));
    }

    public List<StoredFile> recent(String bucket, int limit) {
        // The limit is bound as a parameter like the bucket; there is no filename or metadata
        // filter here.
        return jdbc.query("select * from stored_file where bucket = ?"
                + " order by upload_date desc, id desc limit ?", rowMapper, bucket, limit);
    }

    public boolean deleteRow(String id) {
        // Only the row is removed; true means at least one row matched.
        return jdbc.update("delete from stored_file where id = ?", id) > 0;
    }

    public List<StoredFile> findAllWhere(String bucket, String filename, Map<String, String> metadataEquals) {
        // Returns exactly find's rows, in the same newest-first order.
        return find(bucket, filename, metadataEquals);
    }

    /** The subset of {@code ids} that has a row. */
    public Set<String> existing(List<String> ids) {
        Set<String> found = new HashSet<>();
        // Returning early is required because SqlLists.placeholders throws for a count of zero.
        if (ids.isEmpty()) return found;
        // All ids go into one IN list with one marker each; ids that have no row are simply absent
        // from the result, and repeated ids collapse in the set.
        jdbc.query("select id from stored_file where id in ("
                        + SqlLists.placeholders(ids.size()) + ")",
                (RowCallbackHandler) rs -> found.add(rs.getString(1)),
                ids.toArray());
        return found;
    }

    private record Where(String sql, List<Object> args) {
    }

    /**
     * bucket is always constrained; a null filename or null metadata map adds no condition. For
     * example, bucket "b", no filename and {"kind": "owl"} gives "bucket = ? and metadata ->> ? =
     * ?" with the arguments [b, kind, owl]. The metadata key is bound as a parameter, not spliced
     * into the SQL.
     */
    private Where where(String bucket, String filename, Map<String, String> metadataEquals) {
        StringBuilder sql = new StringBuilder("bucket = ?");
        List<Object> args = new ArrayList<>();
        args.add(bucket);
        if (filename != null) {
            sql.append(" and filename = ?");
            args.add(filename);
        }
        if (metadataEquals != null) {
            for (Map.Entry<String, String> e : metadataEquals.entrySet()) {
                // ->> returns the value as text, so comparisons are string comparisons: a stored
                // number 5 matches "5", and a key missing from the JSON never matches.
                sql.append(" and metadata ->> ? = ?");
                args.add(e.getKey());
                args.add(e.getValue());
            }
        }
        return new Where(sql.toString(), args);
    }

    private String writeMetadata(Map<String, Object> metadata) {
        try {
            // A null map is written as an empty JSON object, so the column never receives a JSON
            // null from here.
            return mapper.writeValueAsString(metadata == null ? Map.of() : metadata);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Map<String, Object> readMetadata(String json) {
        try {
            // A null column reads as an empty map; unreadable JSON surfaces as
            // UncheckedIOException while the row is being mapped.
            return json == null ? Map.of() : mapper.readValue(json, MAP_TYPE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
