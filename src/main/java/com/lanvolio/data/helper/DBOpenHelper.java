package com.lanvolio.data.helper;

import android.content.Context;

import com.mobius.icartoon.model.DaoMaster;

/**
 * Opens the app's database file and creates its tables on first use.
 */
public class DBOpenHelper extends DaoMaster.OpenHelper {

    public DBOpenHelper(Context context, String name) {
        super(context, name);
    }
}
