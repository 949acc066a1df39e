/*
 * Runs one collection insert for CollectionHymnsDaoImpl.insert. It opens a transaction on the
 * DAO's database and writes the collection through the DAO's collectionInserter. The write is
 * committed only if it returns normally; otherwise endTransaction rolls it back.
 */
package app.collections.dao;

import com.zenranex.fenrovio.data.model.collections.HymnCollection;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class CollectionInsertCallable implements Callable<Unit> {
    public final CollectionHymnsDaoImpl dao;
    public final HymnCollection collection;

    public CollectionInsertCallable(CollectionHymnsDaoImpl dao, HymnCollection collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call(){
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            dao.collectionInserter.insert(collection);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
