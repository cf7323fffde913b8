/*
 * Stores favourite scenes in a local SQLite table keyed by scene id, each row holding the
 * Java-serialized Scene object. saveScene serializes with ObjectOutputStream and writes with
 * replace, so saving an id that already exists overwrites its row; deleteScene removes a row by
 * id.
 */
package me.melrania.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import me.melrania.app.bean.Scene;

/**
 * 收藏的场景，表Scene：id为场景id，scene为序列化的Scene
 */
public class SceneDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "scene.db";
    private static final int DB_VERSION = 1;

    public SceneDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists Scene (id integer primary key, scene blob)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so raising DB_VERSION discards every saved scene.
        db.execSQL("drop table if exists Scene");
        onCreate(db);
    }

    /**
     * 收藏场景，已收藏的覆盖
     */
    public void saveScene(Scene scene) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(scene);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If serialization fails, for example because an object in the graph is not
            // Serializable, nothing is written.
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", scene.id);
        values.put("scene", bytes.toByteArray());
        getWritableDatabase().replace("Scene", null, values);
    }

    /**
     * 取消收藏
     */
    public void deleteScene(int id) {
        getWritableDatabase().delete("Scene", "id = ?", new String[]{String.valueOf(id)});
    }
}
