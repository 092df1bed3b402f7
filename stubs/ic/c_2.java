package ic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for one of Google datatransport's cursor readers under its renamed name: an
 * ob.u_2.a_2 function that turns the rows of a query into a list. Kind 1 reads transport
 * contexts (id, backend name, priority, extras) as one String[] per row.
 */
public final class c_2 implements ob.u_2.a_2<Cursor, Object> {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        List<String[]> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            rows.add(row);
        }
        return rows;
    }
}
