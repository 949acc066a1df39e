package i.t;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Obfuscated name kept from the first commit; hands on to Room's CursorUtil. */
public final class a {
    public static int A(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
