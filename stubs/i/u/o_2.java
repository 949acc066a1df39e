package i.u;

import androidx.room.RoomDatabase;

/** Obfuscated name kept from the first commit; hands on to Room's RoomDatabase transaction calls. */
public abstract class o_2 extends RoomDatabase {
    public void a() {
        assertNotSuspendingTransaction();
    }

    public void g() {
        beginTransaction();
    }

    public void k() {
        setTransactionSuccessful();
    }

    public void h() {
        endTransaction();
    }
}
