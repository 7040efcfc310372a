/*
 * Converts java.sql.Date values to and from text in the "MMM d, yyyy" pattern. b reads a string
 * and parses it, and c formats a date and passes the text to out.M. Both use one shared
 * SimpleDateFormat, whose mutable state is why every parse and format runs under this adapter's
 * lock.
 */
package app.sqltype;

import g5.a0_2;
import g5.q;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends a0_2 {
    public static final j5.a_2 FACTORY = new j5.a_2(3);
    /**
     * Built with the default locale, so month names in both read and written text follow the
     * device language at construction time.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object b(o5.a_2 in) {
        Date date;
        // 9 marks a JSON null as the next token
        if (in.S() == 9) {
            in.O();
            date = null;
        } else {
            String str = in.Q();
            try {
                java.util.Date parsed;
                synchronized (this) {
                    parsed = this.format.parse(str);
                }
                // The parsed java.util.Date is rewrapped as a java.sql.Date over the same
                // millisecond count.
                date = new Date(parsed.getTime());
            } catch (ParseException e) {
                // Any text that does not match the pattern ends here. The message carries the raw
                // input and the reader's path from E(true), and the ParseException is kept as the
                // cause.
                throw new q("Failed parsing '" + str + "' as SQL Date; at path " + in.E(true), e);
            }
        }
        return date;
    }

    @Override
    public final void c(o5.b_2 out, Object value) {
        Date date = (Date) value;
        // A null value goes to out.F() and never reaches the formatter.
        if (date == null) {
            out.F();
            return;
        }
        String format;
        synchronized (this) {
            format = this.format.format(date);
        }
        out.M(format);
    }
}
