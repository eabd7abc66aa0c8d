package org.cocos2dx.lib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Cocos2d-x game's local storage: an in-memory key/value map. */
public class Cocos2dxLocalStorage {

    private static final Map<String, String> ITEMS =
            Collections.synchronizedMap(new HashMap<String, String>());

    public static String getItem(String key) {
        return ITEMS.get(key);
    }

    public static void setItem(String key, String value) {
        ITEMS.put(key, value);
    }
}
