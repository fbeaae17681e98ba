/*
 * Opens the SQLite database "vf5fs-frame-data", filling it on first creation by running a bundled
 * asset SQL script line by line, and answers queries on its moves and moves_groups tables as
 * Cursors. The fetch methods read mDb, which only open() sets, so callers must call open() first
 * and close() when done. fetch_moves builds raw SQL text with an optional numeric sort, while
 * fetch_moves_groups uses the structured query() call.
 */
package selrirex.vf5fs_frame_data.library;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class VfDbAdapter {

    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private final Context mCtx;


    public VfDbAdapter(Context ctx) {
        mCtx = ctx;
    }

    /**
     * getWritableDatabase runs the helper's onCreate when the database file does not exist yet.
     * Returning this lets callers chain open() onto the constructor.
     */
    public VfDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /** ***********************************
     *  Move list
     */
    public Cursor fetch_moves(String char_name, int moves_groups_id, String sort_col, int sort_direction) {

        // prepare the query
        String[] moves = {"name_cmd","lvl","dmg","exe","act","tot","grd","hit","ch","esc","sober","notes"};
        String query = "char_name=? and moves_groups_id=?";
        // rawQuery binds only strings, so the id is turned into text. The order must match the two
        // ? marks in sql: char_name first, then moves_groups_id.
        String[] query_args = {char_name, moves_groups_id+""};

        Log.d("VfDbAdapter", "query is: " + query);
        Log.d("VfDbAdapter", "args are: " + query_args[0] + "," + query_args[1]);

        String sort_hack;
        String str_order_by = "";
        
        // define the order of the columns
        String cols_names = 
        "name_cmd,lvl,dmg,exe,act,tot,grd,hit,ch,esc,sober,notes";
        
        String sql;
        
        // prepare the sql query
        sql = "select %s %s from %s where char_name = ? and moves_groups_id = ? %s";
        // A sort_direction of 0 means no ORDER BY, 2 means descending, and any other value means
        // ascending.
        if (sort_direction == 0) {
            // we do no sorting
            sort_hack = "";
        } else { 
            // This adds a numeric copy of the sort column aliased as sorting: for sort_col "dmg"
            // it gives ", cast(dmg  as number) as sorting".
            sort_hack = 
                String.format(", " +
                        "cast(%s  as number) as sorting", sort_col);
        	if (sort_direction == 2) {
        		// the sort with mixed values is kind of hacked
                str_order_by = String.format("order by sorting %%s, %s %%s", sort_col);
                str_order_by = String.format(str_order_by, " desc", " desc");
        	} else {
                str_order_by = String.format("order by sorting %%s, %s %%s", sort_col);
                str_order_by = String.format(str_order_by, "", "");       		
        	}
        }

        // With sort_direction 0 this yields "select name_cmd,...,notes  from moves where char_name
        // = ? and moves_groups_id = ? ". sort_col goes into the SQL text itself, not as a bound
        // argument, so it must be a valid column expression.
        sql = String.format(sql, cols_names, sort_hack, "moves", str_order_by);        
        
        Log.d("VfDbAdapter", "sql is: " +  sql);
        Cursor mCursor = mDb.rawQuery(sql, query_args);
        return mCursor;
    }
    

    /** ***********************************
     *  Move groups
     */
    public Cursor fetch_moves_groups(String char_name) {

        String[] columns_to_return = {"_id", "group_name", "char_name"};
        String query = "char_name = ?";
        String[] query_args = new String[1];

        query_args[0] = char_name;

        Log.d("VfDbAdapter", "query is: " + query);
        // The null orderBy leaves the row order to SQLite, and each group of the character comes
        // back with its _id, group_name and char_name.
        Cursor mCursor =
            mDb.query("moves_groups",
                    columns_to_return,
                    query,
                    query_args,
                    null,
                    null,
                    null);

        // we use the index, not the col name
        int[] columns_to_display = {1, 2};

        return mCursor;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        private Context context;

        DatabaseHelper(Context context) {
            // The version number 2 is compared with the stored one, and onUpgrade runs when an
            // existing file is older.
            super(context, "vf5fs-frame-data", null, 2);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("VfDbAdapter","in OnCreate");
            populate_db(db);
        }

        /**
         * execSQL runs one statement per call, so each line of the asset must hold one complete
         * SQL statement. On an IOException the loop stops and the error is only printed, and
         * statements already run stay in the database.
         */
        public void populate_db(SQLiteDatabase db) {

            try {

                String dbname = "vf5fs-frame-data";
                String f_sql_name = dbname + ".sql";

                InputStream is =
                        context.getAssets().open(f_sql_name);
                BufferedReader in =
                        new BufferedReader(new InputStreamReader(is, "UTF-8"));

                String line;

                Log.i("VfDbAdapter", "start move loop ");
                while ((line = in.readLine()) != null) {
                    db.execSQL(line);
                    Log.i("VfDbAdapter", "added line: " + line);
                }
                Log.i("VfDbAdapter", "end move loop ");

                in.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db,
                              int oldVersion,
                              int newVersion) {
            Log.w("VfDbAdapter",
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS chars");
            // Rerunning onCreate replays the whole asset script against the upgraded database.
            onCreate(db);
        }
    }

}
