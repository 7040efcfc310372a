/*
 * Handles java.sql.Timestamp by wrapping another adapter that works on java.util.Date. Reads turn
 * the delegate's Date into a Timestamp with the same milliseconds. Writes pass the Timestamp
 * straight through, because Timestamp is a subclass of java.util.Date.
 */
package app.sqltype;

import g5.a0_2;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends a0_2 {
    public static final j5.a_2 FACTORY = new j5.a_2(5);
    public final a0_2 delegate;

    public SqlTimestampAdapter(a0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object b(o5.a_2 in) {
        Date date = (Date) this.delegate.b(in);
        // A null from the delegate stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public final void c(o5.b_2 out, Object value) {
        Timestamp timestamp = (Timestamp) value;
        this.delegate.c(out, timestamp);
    }
}
