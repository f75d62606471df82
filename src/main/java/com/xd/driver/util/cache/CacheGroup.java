/*
 * Process-wide store of answer bodies shared between request threads and the screens that read
 * them.
 */
package com.xd.driver.util.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CacheGroup {
    /**
     * Answer bodies by the key the screen reads; requests put them from their own threads.
     */
    public static Map<String, String> cacheList = Collections.synchronizedMap(new HashMap<>());
}
