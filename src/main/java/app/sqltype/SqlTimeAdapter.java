/*
 * Converts java.sql.Time values to and from 12-hour clock text in the "hh:mm:ss a" pattern. b
 * parses the string read from the input, and c formats a time for out.M. As in the date adapter,
 * one SimpleDateFormat is shared, and each use holds this instance's lock.
 */
package app.sqltype;

import g5.a0_2;
import g5.q;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends a0_2 {
    public static final j5.a_2 FACTORY = new j5.a_2(4);
    /**
     * hh gives hours 01 to 12, so the a marker alone tells morning from afternoon: one in the
     * afternoon is written "01:00:00 PM". The marker text follows the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object b(o5.a_2 in) {
        Time time;
        // 9 marks a JSON null as the next token
        if (in.S() == 9) {
            in.O();
            time = null;
        } else {
            String str = in.Q();
            try {
                // Unlike the date adapter, the Time object is also built inside the lock.
                synchronized (this) {
                    Date parse = this.format.parse(str);
                    time = new Time(parse.getTime());
                }
                return time;
            } catch (ParseException e) {
                // Non-matching text is reported with the input and the reader path, and the
                // ParseException is kept as the cause.
                throw new q("Failed parsing '" + str + "' as SQL Time; at path " + in.E(true), e);
            }
        }
        return time;
    }

    @Override
    public final void c(o5.b_2 out, Object value) {
        Time time = (Time) value;
        // A null value goes to out.F() and is not formatted.
        if (time == null) {
            out.F();
            return;
        }
        String format;
        synchronized (this) {
            format = this.format.format(time);
        }
        out.M(format);
    }
}
