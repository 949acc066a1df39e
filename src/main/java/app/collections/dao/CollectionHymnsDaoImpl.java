/*
 * Implements the collection data access on Room. Writes go through insert and delete adapters and
 * one shared delete statement, all built once in the constructor. Reads run SQL and map cursor
 * rows into HymnCollection, CollectionHymnCrossRef and CollectionHymns objects. Each overridden
 * DAO method runs its work through CoroutinesRoom inside a database transaction. getCollections
 * instead returns a Flow that re-queries when the collections, collectionHymnsRef or hymns tables
 * change. The three collection reads share one two-pass pattern: collect the ids from the cursor,
 * fill their hymn lists with one joined query in loadHymnsForCollections, then rewind and build
 * each result.
 */
package app.collections.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zenranex.fenrovio.data.model.Hymn;
import com.zenranex.fenrovio.data.model.collections.CollectionHymnCrossRef;
import com.zenranex.fenrovio.data.model.collections.CollectionHymns;
import com.zenranex.fenrovio.data.model.collections.HymnCollection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CollectionHymnsDaoImpl implements CollectionDao {
    /**
     * Every adapter, statement and query of this class runs against this database.
     * CollectionInsertCallable also opens its transaction through this field.
     */
    public final RoomDatabase database;

    /**
     * Writes one collection-to-hymn link row and is used by insertCrossRef.
     */
    public final EntityInsertionAdapter<CollectionHymnCrossRef> collectionHymnsRefInserter;

    /**
     * Writes a whole collection row and is used only through CollectionInsertCallable.
     */
    public final EntityInsertionAdapter<HymnCollection> collectionInserter;

    /**
     * Deletes the link row that matches both of its ids and is used by deleteCrossRef.
     */
    public final EntityDeletionOrUpdateAdapter<CollectionHymnCrossRef> collectionHymnsRefDeleter;

    /**
     * A single compiled delete-by-id statement. deleteCollection borrows it with acquire and must
     * hand it back with release.
     */
    public final SharedSQLiteStatement collectionDeleter;

    public CollectionHymnsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.collectionHymnsRefInserter = new EntityInsertionAdapter<CollectionHymnCrossRef>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                          CollectionHymnCrossRef _value) {
                // Placeholder 1 takes collectionId and placeholder 2 takes hymnId, matching the
                // column list in createQuery.
                statement.bindLong(1, _value.getCollectionId());
                statement.bindLong(2, _value.getHymnId());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint of the table replaces
                // the existing row instead of raising an error.
                return "INSERT OR REPLACE INTO `collectionHymnsRef` (`collectionId`,`hymnId`) VALUES (?,?)";
            }
        };
        this.collectionInserter = new EntityInsertionAdapter<HymnCollection>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                          HymnCollection _value) {
                statement.bindLong(1, _value.getCollectionId());
                // Null title and description are bound explicitly as NULL, so the string binder
                // only ever receives non-null values.
                if (_value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _value.getTitle());
                }
                if (_value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _value.getDescription());
                }
                // created is stored as a plain integer, exactly as the entity holds it.
                statement.bindLong(4, _value.getCreated());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of 0 for the id. HymnCollection(0, ...) is
                // inserted with a NULL collectionId, while id 5 is inserted as 5 and, under OR
                // REPLACE, overwrites a conflicting row.
                return "INSERT OR REPLACE INTO `collections` (`collectionId`,`title`,`description`,`created`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.collectionHymnsRefDeleter = new EntityDeletionOrUpdateAdapter<CollectionHymnCrossRef>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                          CollectionHymnCrossRef _value) {
                // The binding order must follow the WHERE clause below: collectionId first, hymnId
                // second.
                statement.bindLong(1, _value.getCollectionId());
                statement.bindLong(2, _value.getHymnId());
            }

            @Override
            public String createQuery() {
                // Matching on both ids removes only that exact pair; a pair with no row deletes
                // nothing and raises no error.
                return "DELETE FROM `collectionHymnsRef` WHERE `collectionId` = ? AND `hymnId` = ?";
            }
        };
        this.collectionDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Touches only the collections table; this statement does not remove that
                // collection's link rows.
                return "DELETE FROM collections WHERE collectionId = ?";
            }
        };
    }

    @Override
    public Object insert(final HymnCollection collection, Continuation<? super Unit> continuation) {
        // The write runs in CollectionInsertCallable, which reaches this instance's database and
        // collectionInserter. Passing true asks CoroutinesRoom to run it on Room's transaction
        // path.
        return CoroutinesRoom.execute(database, true, new CollectionInsertCallable(this, collection), continuation);
    }

    @Override
    public Object insertCrossRef(final CollectionHymnCrossRef crossRef,
                                Continuation<? super Unit> continuation) {
        // Same shape as CollectionInsertCallable, but written inline for the link table.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                // Room's guard against running this blocking transaction code while a suspending
                // transaction is in progress.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    collectionHymnsRefInserter.insert(crossRef);
                    // Reached only if the insert returns normally. If the insert throws,
                    // endTransaction in the finally block rolls the write back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        } ,continuation);
    }

    @Override
    public Object getCollection(int collectionId,
                             Continuation<? super CollectionHymns> continuation) {
        // LIMIT 1 allows at most one row, so the method yields either one CollectionHymns or null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM collections WHERE collectionId = ? LIMIT 1", 1);
        int _argIndex = 1;
        query.bindLong(_argIndex, collectionId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Reading inside a transaction means the collection row and the hymn rows loaded by
        // loadHymnsForCollections come from one consistent state of the database.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<CollectionHymns>() {
            @Override
            public CollectionHymns call() {
                CollectionHymns result;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, query, true, null);
                    try {
                        // Columns are looked up by name, so the mapping does not depend on the
                        // column order of SELECT *. A missing column throws here.
                        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        // First pass: one empty hymn list per distinct collectionId, keyed by that
                        // id, for loadHymnsForCollections to fill.
                        final LongSparseArray<ArrayList<Hymn>> _collectionHymns = new LongSparseArray<ArrayList<Hymn>>(
                                10);
                        while (_cursor.moveToNext()){
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfCollectionId);
                            // The null check skips ids already seen, so each id gets exactly one
                            // list.
                            if (_collectionHymns.get(_tmpKey) == null) {
                                _collectionHymns.put(_tmpKey, new ArrayList<Hymn>());
                            }
                        }
                        // Rewinds to before the first row, so moveToFirst below starts again from
                        // the top.
                        _cursor.moveToPosition(-1);
                        // Fills the lists in place. They stay in the map and are looked up below
                        // by the same id.
                        loadHymnsForCollections(_collectionHymns);
                        if (_cursor.moveToFirst()) {
                            final HymnCollection _tmpCollection;
                            // A row whose four columns are all NULL gives a null collection; any
                            // non-null column is enough to build one.
                            if (!(_cursor.isNull(_cursorIndexOfCollectionId)
                                    && _cursor.isNull(_cursorIndexOfTitle)
                                    && _cursor.isNull(_cursorIndexOfDescription)
                                    && _cursor.isNull(_cursorIndexOfCreated))) {
                                final int _tmpCollectionId;
                                // The entity takes the id as an int, while the map is keyed by the
                                // long read of the same column.
                                _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final long _tmpCreated;
                                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                                _tmpCollection = new HymnCollection(_tmpCollectionId, _tmpTitle,
                                        _tmpDescription, _tmpCreated);
                            } else {
                                _tmpCollection = null;
                            }
                            final ArrayList<Hymn> _tmpHymnsCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCollectionId);
                            // Reuses the list filled in the first pass. An id with no entry still
                            // gets a fresh empty list, so the hymn list is never null.
                            _tmpHymnsCollection = _collectionHymns.get(_tmpKey_1);
                            result = new CollectionHymns(_tmpCollection,
                                    _tmpHymnsCollection != null ? _tmpHymnsCollection : new ArrayList<Hymn>());
                        } else {
                            // When no row has that id, the whole result is null, not a
                            // CollectionHymns with an empty list.
                            result = null;
                        }
                        database.setTransactionSuccessful();
                    }finally {
                        // The cursor and the pooled query are both freed here even if the mapping
                        // throws, and the query is not reused after this call.
                        _cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getCrossRef(final int hymnId,
                                        final int collectionId, Continuation<? super
            CollectionHymnCrossRef> continuation) {
        // Placeholder 1 takes hymnId and placeholder 2 takes collectionId, the reverse of the
        // cross-ref constructor's argument order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM collectionHymnsRef WHERE hymnId = ? AND collectionId = ?"
                , 2);
        int _argIndex = 1;
        query.bindLong(_argIndex, hymnId);
        _argIndex = 2;
        query.bindLong(_argIndex, collectionId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<CollectionHymnCrossRef>() {
            @Override
            public CollectionHymnCrossRef call() {
                CollectionHymnCrossRef result;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Unlike the other reads, the cursor is never copied into memory first.
                    final Cursor _cursor = DBUtil.query(database, query, false, null);
                    try {
                        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                        final int _cursorIndexOfHymnId = CursorUtil.getColumnIndexOrThrow(_cursor, "hymnId");
                        // Only the first matching row is read; if nothing matches, the result is
                        // null.
                        if (_cursor.moveToFirst()) {
                            final int _tmpCollectionId;
                            _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                            final int _tmpHymnId;
                            _tmpHymnId = _cursor.getInt(_cursorIndexOfHymnId);
                            // The constructor takes collectionId first, then hymnId.
                            result = new CollectionHymnCrossRef(_tmpCollectionId, _tmpHymnId);
                        } else {
                            result = null;
                        }
                        database.setTransactionSuccessful();
                    }finally {
                        _cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Flow<List<CollectionHymns>> getCollections() {
        // Rows are sorted by created, highest value first.
        final String _sql = "SELECT * FROM collections ORDER BY created DESC";
        // The query has no arguments, so every re-run of the flow can execute it again without
        // rebinding.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // The flow re-runs call whenever Room reports a change to any of these three tables.
        // Adding a link, editing a hymn or changing a collection therefore each emit a fresh list.
        return CoroutinesRoom.createFlow(database, true, new String[]{"collectionHymnsRef",
                "hymns", "collections"}, new Callable<List<CollectionHymns>>() {
            @Override
            public List<CollectionHymns> call() {
                List<CollectionHymns> result;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, query, true, null);
                    try {
                        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        final LongSparseArray<ArrayList<Hymn>> _collectionHymns = new LongSparseArray<ArrayList<Hymn>>(
                                10);
                        // Same id-gathering pass as getCollection, but over every collection row.
                        while (_cursor.moveToNext()){
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfCollectionId);
                            if (_collectionHymns.get(_tmpKey) == null) {
                                _collectionHymns.put(_tmpKey, new ArrayList<Hymn>());
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // A single joined query loads the hymns for all listed collections at
                        // once, instead of one query per collection.
                        loadHymnsForCollections(_collectionHymns);
                        // Sized to the row count, since each row yields exactly one item.
                        final List<CollectionHymns> _result = new ArrayList<CollectionHymns>(_cursor.
                                getCount());
                        // Second pass: one CollectionHymns per row, kept in the order of the
                        // query.
                        while (_cursor.moveToNext()){
                            final CollectionHymns _item;
                            final HymnCollection _tmpCollection;
                            if (!(_cursor.isNull(_cursorIndexOfCollectionId)
                                    && _cursor.isNull(_cursorIndexOfTitle)
                                    && _cursor.isNull(_cursorIndexOfDescription)
                                    && _cursor.isNull(_cursorIndexOfCreated))) {
                                final int _tmpCollectionId;
                                _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final long _tmpCreated;
                                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                                _tmpCollection = new HymnCollection(_tmpCollectionId, _tmpTitle,
                                        _tmpDescription, _tmpCreated);
                            } else {
                                _tmpCollection = null;
                            }
                            final ArrayList<Hymn> _tmpHymnsCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCollectionId);
                            // Every id was put in the map in the first pass, so this lookup finds
                            // the list that loadHymnsForCollections filled.
                            _tmpHymnsCollection = _collectionHymns.get(_tmpKey_1);
                            _item = new CollectionHymns(_tmpCollection, _tmpHymnsCollection != null ?
                                    _tmpHymnsCollection : new ArrayList<Hymn>());
                            _result.add(_item);
                        }
                        result = _result;
                        database.setTransactionSuccessful();
                    }finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }

            // The query is reused by every emission, so it is released only here.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object deleteCrossRef(final CollectionHymnCrossRef crossRef,
                                Continuation<? super Unit> continuation) {
        // Runs the delete on Room's transaction path, matching the insert of a link.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // handle binds both ids from crossRef and executes the delete. A pair with no
                    // row removes nothing and returns normally.
                    collectionHymnsRefDeleter.handle(crossRef);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        } ,continuation);
    }

    @Override
    public Object deleteCollection(final int collectionId,
                                       Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                // The statement is acquired before the transaction opens and released after it
                // ends, inside finally, so an exception cannot leave it held.
                final SupportSQLiteStatement _stmt = collectionDeleter.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, collectionId);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Deleting an id that has no row changes nothing and returns normally.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Frees the shared statement for reuse.
                    collectionDeleter.release(_stmt);
                }
            }
        } ,continuation);
    }

    @Override
    public Object search(final String searchText,
                                            Continuation<? super List<CollectionHymns>> continuation) {
        // searchText is compared with LIKE exactly as given, and no wildcards are added here.
        // "grace" matches only a title or description equal to it (ignoring ASCII case), while
        // "%grace%" matches any that contains it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM collections WHERE title LIKE ? OR description LIKE ?"
                , 2);
        int _argIndex = 1;
        // A null searchText binds NULL. LIKE NULL is never true, so the result is an empty list.
        if (searchText == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, searchText);
        }
        _argIndex = 2;
        if (searchText == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, searchText);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The mapping matches getCollections but runs once. Rows come back in no defined order,
        // because the query has no ORDER BY.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<CollectionHymns>>() {
            @Override
            public List<CollectionHymns> call() {
                List<CollectionHymns> result;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, query, true, null);
                    try {
                        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        final LongSparseArray<ArrayList<Hymn>> _collectionHymns = new LongSparseArray<ArrayList<Hymn>>(
                                10);
                        // Collects each matching collection's id so its hymns can be loaded in one
                        // batch.
                        while (_cursor.moveToNext()){
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfCollectionId);
                            if (_collectionHymns.get(_tmpKey) == null) {
                                _collectionHymns.put(_tmpKey, new ArrayList<Hymn>());
                            }
                        }
                        // Rewinds so the building loop below sees every row again.
                        _cursor.moveToPosition(-1);
                        loadHymnsForCollections(_collectionHymns);
                        final List<CollectionHymns> _result = new ArrayList<CollectionHymns>(_cursor.
                                getCount());
                        while (_cursor.moveToNext()){
                            final CollectionHymns _item;
                            final HymnCollection _tmpCollection;
                            if (!(_cursor.isNull(_cursorIndexOfCollectionId)
                                    && _cursor.isNull(_cursorIndexOfTitle)
                                    && _cursor.isNull(_cursorIndexOfDescription)
                                    && _cursor.isNull(_cursorIndexOfCreated))) {
                                final int _tmpCollectionId;
                                _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final long _tmpCreated;
                                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                                _tmpCollection = new HymnCollection(_tmpCollectionId, _tmpTitle,
                                        _tmpDescription, _tmpCreated);
                            } else {
                                _tmpCollection = null;
                            }
                            final ArrayList<Hymn> _tmpHymnsCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCollectionId);
                            _tmpHymnsCollection = _collectionHymns.get(_tmpKey_1);
                            _item = new CollectionHymns(_tmpCollection, _tmpHymnsCollection != null ?
                                    _tmpHymnsCollection : new ArrayList<Hymn>());
                            _result.add(_item);
                        }
                        result = _result;
                        database.setTransactionSuccessful();
                    }finally {
                        _cursor.close();
                        // The query is used only once here, so it is released together with the
                        // cursor.
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Fills the hymn lists of map in place: each key is a collectionId, and each value is the list
     * that receives that collection's hymns. It opens no transaction itself, so callers run it
     * inside theirs.
     */
    public final void loadHymnsForCollections(final
                                                              LongSparseArray<ArrayList<Hymn>>
                                                                      map) {
        // An empty map returns before any SQL is built, which would otherwise produce an IN list
        // with no placeholders.
        if (map.isEmpty()) {
            return;
        }
        // Splits large key sets into batches of at most MAX_BIND_PARAMETER_CNT.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The batch maps hold the same list objects as map, so hymns added during the
            // recursive calls land in the caller's lists. With a limit of 999, for example, 2100
            // keys are loaded in batches of 999, 999 and 102.
            LongSparseArray<ArrayList<Hymn>> _tmpInnerMap = new LongSparseArray<ArrayList<Hymn>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < map.size()) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch is loaded at once and then replaced by a new empty map.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadHymnsForCollections(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<Hymn>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Loads the last, partly filled batch. A key count that is an exact multiple of the
            // limit leaves nothing to load here.
            if (_tmpIndex > 0) {
                loadHymnsForCollections(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Joins the link table to hymns, so each result row is one hymn together with the
        // collectionId that links it.
        _stringBuilder.append("SELECT `hymns`.`hymnId` AS `hymnId`,`hymns`.`book` AS `book`,`hymns`" +
                ".`number` AS `number`,`hymns`.`title` AS `title`,`hymns`.`content` AS `content`,`hymns`.`majorKey` AS `majorKey`,`hymns`.`editedContent` AS `editedContent`,_junction.`collectionId` FROM `collectionHymnsRef` AS _junction INNER JOIN `hymns` ON (_junction.`hymnId` = `hymns`.`hymnId`) WHERE _junction.`collectionId` IN (");
        final int _inputSize = map.size();
        // Adds one placeholder per key, separated by commas: 3 keys give IN (?,?,?).
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Keys are bound in the map's index order from placeholder 1 onward, matching the
        // placeholder count built above.
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Column 7 is the junction's collectionId.
            final int _cursorIndexOfItemKeyProperty = 7;
            final int _cursorIndexOfHymnId = CursorUtil.getColumnIndexOrThrow(_cursor, "hymnId");
            final int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMajorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "majorKey");
            final int _cursorIndexOfEditedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "editedContent");
            // A hymn linked to several requested collections comes back once per link and is added
            // as a separate Hymn to each list. Order within a list follows the query's row order,
            // which has no ORDER BY.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfItemKeyProperty);
                final ArrayList<Hymn> _tmpRelation = map.get(_tmpKey);
                // Rows whose collectionId is not a key of map are skipped.
                if (_tmpRelation != null) {
                    final Hymn _item_1;
                    final int _tmpHymnId;
                    _tmpHymnId = _cursor.getInt(_cursorIndexOfHymnId);
                    final String _tmpBook;
                    if (_cursor.isNull(_cursorIndexOfBook)) {
                        _tmpBook = null;
                    } else {
                        _tmpBook = _cursor.getString(_cursorIndexOfBook);
                    }
                    final int _tmpNumber;
                    _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    final String _tmpMajorKey;
                    if (_cursor.isNull(_cursorIndexOfMajorKey)) {
                        _tmpMajorKey = null;
                    } else {
                        _tmpMajorKey = _cursor.getString(_cursorIndexOfMajorKey);
                    }
                    final String _tmpEditedContent;
                    if (_cursor.isNull(_cursorIndexOfEditedContent)) {
                        _tmpEditedContent = null;
                    } else {
                        _tmpEditedContent = _cursor.getString(_cursorIndexOfEditedContent);
                    }
                    _item_1 = new Hymn(_tmpHymnId, _tmpBook, _tmpNumber, _tmpTitle, _tmpContent,
                            _tmpMajorKey, _tmpEditedContent);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
