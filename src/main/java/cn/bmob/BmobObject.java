/*
 * Holds one record of a named class as a map of field values, built from JSON that was either read
 * from a cache file or returned by the server. loadFromCache reads the file through readJsonFile
 * and picks the Java type with createFor from the stored class name. Then applyJson copies the id,
 * timestamps and typed data fields into the object. getInt and getString read the field map back,
 * returning a default instead of failing when a key is missing or holds another type.
 */
package cn.bmob;

import cn.bmob.init.BmobSdk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BmobObject
{
    private String objectId;
    private String createdAt;
    private String updatedAt;
    private String className;

    private HashMap relations;
    /**
     * Maps each field name to its parsed value: a GeoPoint, a BmobFile, a date string, a
     * JSONObject, a JSONArray, or whatever convertValue yields, falling back to the raw JSON
     * value.
     */
    private HashMap fields;

    private HashMap pending;

    /**
     * Runs once when the class is loaded, before any object is built or read from cache.
     */
    static
    {
        BmobSdk.createGmtDateFormat();
    }

    public BmobObject(String name)
    {
        this.className = name;
        this.relations = new HashMap();
        this.fields = new HashMap();
        this.pending = new HashMap();
    }

    /**
     * A null name throws NullPointerException from equals; any name other than "_User" keeps the
     * class name on a plain BmobObject.
     */
    static BmobObject createFor(String name)
    {
        // 根据className返回的object类型
        if (name.equals("_User"))
        {
            return new BmobUser();
        }
        return new BmobObject(name);
    }

    /**
     * Returns null when the cache file is absent, unreadable or not valid JSON, or when it has no
     * class name under "c". applyJson swallows its own errors, so only that lookup can fail here.
     */
    static BmobObject loadFromCache(String filename)
    {
        BmobObject obj = null;
        JSONObject jsObj = readJsonFile(filename);
        if (jsObj != null)
        {
            try
            {
                String className = jsObj.getString("c");
                obj = createFor(className);
                obj.applyJson(jsObj);
            }
            catch (JSONException e)
            {
                obj = null;
            }
        }
        return obj;
    }

    /**
     * Synchronized on the class, so concurrent cache reads run one at a time. The file is resolved
     * inside the cache directory, read whole into a buffer sized from its length and decoded as
     * UTF-8. A missing file, an I/O error or a parse error each yields null.
     */
    private static synchronized JSONObject readJsonFile(String filename)
    {
        JSONObject jo = null;
        String tmp = "";

        File file = new File(BmobConfig.getCacheDirectory(), filename);
        if (file.exists())
        {
            try
            {
                RandomAccessFile accessFile = new RandomAccessFile(file, "r");
                byte[] bytes = new byte[(int)accessFile.length()];
                accessFile.readFully(bytes);
                accessFile.close();

                tmp = new String(bytes, "UTF-8");
            }
            catch (IOException e)
            {
                return jo;
            }

            JSONTokener jsonParser = new JSONTokener(tmp);
            try
            {
                jo = new JSONObject(jsonParser);
            }
            catch (JSONException e)
            {
                jo = null;
            }

        }

        return jo;
    }

    /**
     * Yields null until an object id is known, because a pointer needs both the class name and the
     * id.
     */
    final BmobPointer toPointer()
    {
        return this.objectId == null ? null :
            new BmobPointer(this.className, this.objectId);
    }

    /**
     * A top-level "_id" is taken only while no id is set, but an "_id" inside "data" always
     * overwrites it. Keys under "pointers" are dropped from fields. Every other "data" key except
     * "__type" and "className" replaces its old value. Any JSONException stops the merge and is
     * swallowed, so keys applied before it stay applied.
     */
    @SuppressWarnings("unchecked")
    final void applyJson(JSONObject object)
    {
        try
        {
            if (object.has("_id") && this.objectId == null)
            {
                this.objectId = object.getString("_id");
            }
            if (object.has("createdAt"))
            {
                String createdAt = object.getString("createdAt");
                if (createdAt != null)
                {
                    this.createdAt = createdAt;
                }
            }
            if (object.has("updatedAt"))
            {
                String updatedAt = object.getString("updatedAt");
                if (updatedAt != null)
                {
                    this.updatedAt = updatedAt;
                }
            }

            if (object.has("pointers"))
            {
                JSONObject items = object.getJSONObject("pointers");
                Iterator<String> keys = items.keys();
                while (keys.hasNext())
                {
                    String key = keys.next();
                    this.fields.remove(key);
                }
            }

            if (object.has("data"))
            {
                JSONObject items = object.getJSONObject("data");
                Iterator<String> keys = items.keys();
                while (keys.hasNext())
                {
                    String key = keys.next();

                    if (key.equals("_id"))
                    {
                        this.objectId = items.getString(key);
                    }
                    else if (key.equals("createdAt"))
                    {
                        this.createdAt = items.getString(key);
                    }
                    else if (key.equals("updatedAt"))
                    {
                        this.updatedAt = items.getString(key);
                    }
                    else if (!key.equals("__type") && !key.equals("className"))
                    {
                        // The old value is removed first, so a nested object with an unlisted
                        // __type, or a value that converts to a BmobPointer, leaves the key absent
                        // rather than stale.
                        this.fields.remove(key);
                        Object value = items.get(key);

                        if ((value instanceof JSONObject))
                        {
                            JSONObject newItem = (JSONObject)value;

                            String type;
                            // getString throws when "__type" is missing, which ends the whole
                            // merge through the outer catch.
                            type = newItem.getString("__type");
                            // 数据类型特殊处理
                            if ("GeoPoint".equals(type))
                            {
                                GeoPoint gp = new GeoPoint(newItem
                                    .getDouble("latitude"), newItem
                                    .getDouble("longitude"));
                                this.fields.put(key, gp);
                            }
                            else if ("File".equals(type))
                            {
                                BmobFile file = new BmobFile();
                                file.setFilename(newItem
                                    .getString("filename"));
                                file.setGroup(newItem.getString("group"));
                                file.setUrl(newItem.getString("url"));
                                this.fields.put(key, file);
                            }
                            else if ("Date".equals(type))
                            {
                                // Dates are kept as their ISO string, so getString returns them.
                                this.fields.put(key, newItem
                                    .getString("iso"));
                            }
                            else if ("Objects".equals(type))
                            {
                                this.fields.put(key, newItem
                                    .getJSONObject("obj"));
                            }
                            else if ("Arrays".equals(type))
                            {
                                this.fields.put(key, newItem
                                    .getJSONArray("arr"));
                            }

                        }
                        else
                        {
                            // A null conversion keeps the raw JSON value; a BmobPointer result is
                            // not stored at all.
                            Object val = BmobConfig.convertValue(value);//根据类型对返回数据做处理
                            if (val == null)
                            {
                                this.fields.put(key, value);
                            }
                            else if (!(val instanceof BmobPointer))
                            {
                                this.fields.put(key, val);
                            }
                        }
                    }
                }
            }
        }
        catch (JSONException e) {
        }
    }

    /**
     * Returns 0 when the key is missing or its value is not a Number; a stored Double of 3.7 gives
     * 3 through intValue.
     */
    public final int getInt(String key)
    {
        Number n = this.fields.containsKey(key) ? 
            this.fields.get(key) instanceof Number ? (Number)this.fields
                .get(key) : null : null;
        return n == null ? 0 : n.intValue();
    }

    /**
     * Returns null when the key is missing or its value is not a String, for example a GeoPoint.
     */
    public final String getString(String key)
    {
        String s = this.fields.containsKey(key) ? 
            this.fields.get(key) instanceof String ? (String)this.fields
                .get(key) : null : null;
        return s;
    }
}
