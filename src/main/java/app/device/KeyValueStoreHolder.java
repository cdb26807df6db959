/*
 * Hands out one MMKV store opened in multi-process mode (2) under a fixed ID. The holder is
 * created with double-checked locking, while the store itself is opened on the first getKvStore
 * call and shared through a static field.
 */
package app.device;

import com.tencent.mmkv.MMKV;

public class KeyValueStoreHolder {
    public static KeyValueStoreHolder instance;
    public static MMKV kvStore;

    public static KeyValueStoreHolder getInstance() {
        if (instance == null) {
            synchronized (KeyValueStoreHolder.class) {
                if (instance == null) {
                    instance = new KeyValueStoreHolder();
                }
            }
        }
        return instance;
    }

    public MMKV getKvStore() {
        if (kvStore == null) {
            kvStore = MMKV.mmkvWithID("InterProcessKV", 2);
        }
        return kvStore;
    }
}
